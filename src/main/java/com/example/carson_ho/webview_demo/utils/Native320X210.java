package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The native small-image, group and big-image-icon ads.
 */
public class Native320X210 extends NativeImgAd {
    public Native320X210(Activity activity, String posId, FrameLayout root) {
        super(activity, posId, root, 0);
    }

    /**
     * pos 0 shows the ad at the top of the screen, any other value at the bottom.
     */
    public Native320X210(Activity activity, String posId, FrameLayout root, int pos) {
        super(activity, posId, root, pos);
    }
}
