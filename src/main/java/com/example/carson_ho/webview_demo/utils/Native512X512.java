/*
 * Builds the icon ad on NativeImgAd with pos 0, so any layer it creates over the activity sits at
 * the top.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The native icon ad.
 */
public class Native512X512 extends NativeImgAd {
    public Native512X512(Activity activity, String posId, FrameLayout root) {
        super(activity, posId, root, 0);
    }
}
