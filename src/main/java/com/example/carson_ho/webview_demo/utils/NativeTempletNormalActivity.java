/*
 * Loads one native template ad from the ad SDK and shows it over the activity's content in a
 * floating FrameLayout. showAd starts a load unless the shared Constants.isShowNative flag says an
 * ad is already on screen. The SDK then reports to onAdSuccess, which attaches the first returned
 * view and asks it to render. onAdShow and onAdClose set and clear that flag, so another load can
 * proceed only after the shown ad closes. Screen size and density are read once, in the
 * constructor, and used to compute the margins that centre the ad.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.List;

/**
 * Acts as its own listener: the instance handed to NativeTempletAd receives every load, show,
 * close and render callback.
 */
public class NativeTempletNormalActivity implements INativeTempletAdListener {
    public static final String EXTRA_KEY_POS_ID = "posId";
    private static final String TAG = "NTempletNormalActivity";

    private ViewGroup mAdContainer;

    private Activity activity;
    private NativeTempletAd mNativeTempletAd;
    private INativeTempletAdView mINativeTempletAdView;
    /**
     * Static, but each constructor replaces it, so every instance fills and clears the frame made
     * by the most recent one.
     */
    private static FrameLayout frameLayout = null;
    /**
     * Requested ad size in dp; multiplied by the screen density it gives the pixel size used for
     * centring.
     */
    private int mWidth = 320;
    private int mHeight = 300;
    /**
     * Screen size in pixels; the constructor overwrites these defaults through setScreenSize.
     */
    private int ScreenWidth = 1280;
    private int ScreenHeight = 720;
    private float ScreenDensity = 1;
    private boolean banben = false;


    public NativeTempletNormalActivity(Activity activity, boolean banben) {
        this.activity = activity;
        this.banben = banben;

        frameLayout = new FrameLayout(activity);
        //获取屏幕信息
        final DisplayMetrics dpm = this.activity.getResources().getDisplayMetrics();
        ScreenDensity = dpm.density;
        Log.e(TAG, "ScreenDensity:" + ScreenDensity);
        setScreenSize(dpm.widthPixels, dpm.heightPixels);

        // A bare ViewGroup whose onLayout only logs and places no children; onAdSuccess and
        // onAdClose empty it and toggle its visibility.
        mAdContainer = new ViewGroup(this.activity) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                Log.e(TAG, "onLayout: changed：" + changed + " l:" + l + " t:" + t
                        + " r:" + r + " b：" + b);
            }
        };
    }


    public void setScreenSize(int ScreenWidth, int ScreenHeight) {
        Log.e(TAG, "ScreenWidth:" + ScreenWidth + " ScreenHeight:" + ScreenHeight);
        this.ScreenWidth = ScreenWidth;
        this.ScreenHeight = ScreenHeight;
    }

    public int getScreenWidth() {
        return this.ScreenWidth;
    }

    public int getScreenHeight() {
        return this.ScreenHeight;
    }

    public void showAd() {
        // True from onAdShow until onAdClose, so while an ad is on screen this returns without
        // loading.
        if (Constants.isShowNative) {
            Log.e(TAG,"有原生广告显示");
            return;
        }
        // dp
        NativeAdSize nativeAdSize = new NativeAdSize.Builder().setWidthInDp(mWidth).setHeightInDp(mHeight).build();
        // This object is the listener, so the result is reported to onAdSuccess or onAdFailed.
        mNativeTempletAd = new NativeTempletAd(activity, "", nativeAdSize, this);
        mNativeTempletAd.loadAd();
    }

    @Override
    public void onAdSuccess(List<INativeTempletAdView> iNativeTempletAdViewList) {
        Log.d(TAG, "onAdSuccess size=" + (iNativeTempletAdViewList != null ? iNativeTempletAdViewList.size() : "null"));
        // A null or empty list does nothing; only the first view in the list is used.
        if (iNativeTempletAdViewList != null && iNativeTempletAdViewList.size() > 0) {

            // The earlier view is destroyed before the field is overwritten with the new one.
            if (mINativeTempletAdView != null) {
                mINativeTempletAdView.destroy();
            }

            if (mAdContainer.getVisibility() != View.VISIBLE) {
                mAdContainer.setVisibility(View.VISIBLE);
            }

            if (mAdContainer.getChildCount() > 0) {
                mAdContainer.removeAllViews();
            }
            Log.e(TAG, "frameLayout: " + frameLayout.getChildCount());

            mINativeTempletAdView = iNativeTempletAdViewList.get(0);
            View adView = mINativeTempletAdView.getAdView();
            if (adView != null) {

                final FrameLayout.LayoutParams banner_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                frameLayout.bringToFront();
                // center the ad on screen
                banner_params.topMargin = getScreenHeight() / 2 - (int) ((mHeight * ScreenDensity) / 2);
                banner_params.leftMargin = getScreenWidth() / 2 - (int) ((mWidth * ScreenDensity) / 2);

                frameLayout.addView(adView);
                // After a close the frame is still in the content view, and is only filled again.
                if (frameLayout.getParent() == null) {
                    // The margins take effect only here, on first attach; later ads keep the
                    // frame's first placement.
                    activity.addContentView(frameLayout, banner_params);
                }

                // Render is requested once the view is in the hierarchy; its outcome goes to
                // onRenderSuccess or onRenderFailed, which only log.
                mINativeTempletAdView.render();
            }
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        Log.d(TAG, "onAdFailed nativeAdError=" + (nativeAdError != null ? nativeAdError.toString() : "null"));
    }

    @Override
    public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
        Log.d(TAG, "onAdClick iNativeTempletAdView=" + (iNativeTempletAdView != null ? iNativeTempletAdView : "null"));
    }

    @Override
    public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
        Log.d(TAG, "onAdShow iNativeTempletAdView=" + (iNativeTempletAdView != null ? iNativeTempletAdView : "null"));
        // The flag is set on show, not on load success, so a load that never shows leaves showAd
        // free to load again.
        Constants.isShowNative = true;
    }

    @Override
    public void onAdClose(final INativeTempletAdView iNativeTempletAdView) {
        Log.d(TAG, "onAdClose iNativeTempletAdView=" + (iNativeTempletAdView != null ? iNativeTempletAdView : "null"));
        if (mAdContainer != null && mAdContainer.getChildCount() > 0) {
            mAdContainer.removeAllViews();
            mAdContainer.setVisibility(View.GONE);
        }
        // Children are cleared so the next onAdSuccess starts from an empty frame; clearing the
        // flag lets showAd load again.
        frameLayout.removeAllViews();
        Constants.isShowNative = false;
    }

    @Override
    public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
        Log.d(TAG, "onRenderSuccess iNativeTempletAdView=" + (iNativeTempletAdView != null ? iNativeTempletAdView : "null"));

    }

    @Override
    public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
        Log.d(TAG, "onRenderFailed nativeAdError=" + (nativeAdError != null ? nativeAdError.toString() : "null")
                + ",iNativeTempletAdView=" + (iNativeTempletAdView != null ? iNativeTempletAdView : "null"));
    }
}
