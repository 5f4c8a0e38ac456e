/*
 * Wraps the SDK full-screen interstitial video for NEW_INTER_FULL_POS_ID. The constructor loads an
 * ad, and onAdReady marks it ready. Showing works only when ready; otherwise it reloads and
 * reports onAdError at once. One caller listener is held from show until close or failure.
 * hotSplashShowing is set on show and cleared on failure or a second after close, so the resume
 * from closing the video skips the hot-start splash. Each close preloads the next ad.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoActivity implements IInterstitialVideoAdListener {
    private static final String TAG = "InterstitialVideo广告";
    private Activity activity;
    private InterstitialVideoAd mInterstitialVideoAd;
    private boolean daoju = false;
    private CommonAdListener adListener;
    private boolean banben = false;

    public InterstitialVideoActivity(Activity activity, boolean banben) {
        this.activity = activity;
        this.banben = banben;
        mInterstitialVideoAd = new InterstitialVideoAd(activity, Constants.NEW_INTER_FULL_POS_ID, this);
        mInterstitialVideoAd.loadAd();
    }

    protected void onDestroy() {
        if (null != mInterstitialVideoAd) {
            mInterstitialVideoAd.destroyAd();
        }
    }


    public void showInterstitialVideoActivity(final CommonAdListener commonAdListener) {

        // When not ready, this call shows nothing; the reload only prepares a later call.
        if (adLoadEnd) {
            // Stored before showAd because its results arrive through the SDK callbacks below.
            adListener = commonAdListener;
            Constants.hotSplashShowing = true;
            mInterstitialVideoAd.showAd();
        } else {
            Log.e(TAG, "全屏视频空 没加载成功");
            mInterstitialVideoAd.loadAd();
            if (commonAdListener != null) {
                commonAdListener.onAdError();
            }
        }


    }

    private boolean adLoadEnd = false;

    /**
     * OppoMobAd广告物料准备完成
     */
    @Override
    public void onAdReady() {
        adLoadEnd = true;
        Log.e(TAG, "onAdReady");
    }

    /**
     * OppoMobAd广告曝光回调
     */
    @Override
    public void onAdShow() {

        // Cleared on show, so a second show before the next onAdReady takes the reload path.
        adLoadEnd = false;
        Log.e(TAG, "onAdShow");
        if (adListener != null)
            adListener.onAdShow();
    }

    /**
     * OppoMobAd广告点击回调
     */
    @Override
    public void onAdClick() {
        Log.e(TAG, "onAdClick");
    }

    /**
     * OppoMobAd广告关闭回调
     */
    @Override
    public void onAdClose() {
        Log.e(TAG, "onAdClose");
        if (daoju) {
            daoju = false;
        }

        if (adListener != null) {
            adListener.onAdClose();
            adListener = null;
        }

        // Delayed one second so the resume that follows closing the video still sees the flag set.
        new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                Constants.hotSplashShowing = false;
            }
        }.sendEmptyMessageDelayed(1, 1000);
        // Preloads the next ad so a later show can succeed.
        mInterstitialVideoAd.loadAd();
    }

    /**
     * OppoMobAd广告错误回调
     */
    @Override
    public void onAdFailed(int code, String msg) {
        Log.e(TAG, "onAdFailed code:" + code + ", msg:" + msg);
        adLoadEnd = false;
        // Both failure overloads act alike; the flag is reset only when a listener was pending.
        if (adListener != null) {
            adListener.onAdError();
            adListener = null;
            Constants.hotSplashShowing = false;
        }
    }

    /**
     * 视频广告播放完成
     */
    @Override
    public void onVideoPlayComplete() {
        Log.e(TAG, "onVideoPlayComplete");
        daoju = true;
    }

    /**
     * OppoMobAd广告加载失败回调
     *
     * @param msg 错误码信息
     */
    @Override
    public void onAdFailed(String msg) {
        adLoadEnd = false;
        Log.e(TAG, "onAdFailed:errMsg=" + (msg != null ? msg : ""));
        if (adListener != null) {
            adListener.onAdError();
            adListener = null;
            Constants.hotSplashShowing = false;
        }
    }

}
