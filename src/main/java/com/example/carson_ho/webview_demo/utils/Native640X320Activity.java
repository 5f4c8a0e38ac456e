/*
 * Shows one loaded native ad's title and description in a dialog and forwards a click to both the
 * ad data and the listener. Each show sets Constants.isShowNative, reports the impression on the
 * window's decor view and tells the listener. The close control dismisses the dialog, clears the
 * flag and reports the close. test reopens the same dialog only while it is hidden.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.hhek.niqyai.nearme.gamecenter.R;

/**
 * Dialog with the big native ad. Only its close control closes it.
 */
public class Native640X320Activity extends Dialog {
    private final INativeAdData adData;
    private final CommonAdListener adListener;

    public Native640X320Activity(Activity activity, final INativeAdData adData, final CommonAdListener adListener) {
        super(activity, R.style.app_dialog);
        this.adData = adData;
        this.adListener = adListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.native_ad);
        // Back presses and outside taps can't dismiss it, so within the dialog only the close
        // control ends it and clears isShowNative.
        setCancelable(false);
        ((TextView) findViewById(R.id.ad_title)).setText(adData.getTitle());
        ((TextView) findViewById(R.id.ad_desc)).setText(adData.getDesc());
        findViewById(R.id.ad_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adData.onAdClick(v);
                adListener.onAdClick();
            }
        });
        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Constants.isShowNative = false;
                adListener.onAdClose();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Constants.isShowNative = true;
        // The impression is reported after super.show, once the decor view is on screen.
        adData.onAdShow(getWindow().getDecorView());
        adListener.onAdShow();
    }

    /**
     * Shows the ad again when it is not showing.
     */
    public void test() {
        // Without this guard a second show would report the impression and notify the listener
        // again.
        if (!isShowing()) {
            show();
        }
    }
}
