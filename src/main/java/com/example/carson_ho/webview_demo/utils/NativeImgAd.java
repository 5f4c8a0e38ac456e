package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.hhek.niqyai.nearme.gamecenter.R;

import java.util.List;

/**
 * What the icon ad (Native512X512) and the image ads (Native320X210) share: one NativeAd, loaded
 * when built and again after each show (a shown ad is used up) or failed show, shown as a plain
 * view in root, or, when root is null, in a layer added over the activity's content as
 * NativeAdvanceVideo.initView does.
 */
abstract class NativeImgAd implements INativeAdListener {
    private final Activity mActivity;
    private final NativeAd mNativeAd;
    private FrameLayout root;
    /** 0 puts the layer at the top, anything else at the bottom, as NativeAdvanceVideo's nativeBannerPos. */
    private final int pos;
    private INativeAdData mINativeAdData;
    private View adView;
    private float scale = 1f;
    private boolean rightIcon = false;

    NativeImgAd(Activity activity, String posId, FrameLayout root, int pos) {
        mActivity = activity;
        this.root = root;
        this.pos = pos;
        mNativeAd = new NativeAd(activity, posId, this);
        mNativeAd.loadAd();
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setIsRightIcon() {
        rightIcon = true;
    }

    /**
     * Puts the loaded ad on the screen, loads the next one and reports the show. With no valid ad
     * the listener, which may be null, gets onAdError and a new load starts.
     */
    public void showAd(final CommonAdListener listener) {
        if (!loaded()) {
            if (listener != null) {
                listener.onAdError();
            }
            mNativeAd.loadAd();
            return;
        }
        final INativeAdData data = mINativeAdData;
        removeView();
        adView = LayoutInflater.from(mActivity).inflate(R.layout.native_ad, getRoot(), false);
        adView.setScaleX(scale);
        adView.setScaleY(scale);
        ((TextView) adView.findViewById(R.id.ad_title)).setText(data.getTitle());
        ((TextView) adView.findViewById(R.id.ad_desc)).setText(data.getDesc());
        adView.findViewById(R.id.ad_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.onAdClick(v);
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        adView.findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAd();
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        getRoot().addView(adView);
        data.onAdShow(adView);
        mNativeAd.loadAd();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void hideAd() {
        removeView();
    }

    /**
     * Shows the loaded ad and answers success, or failed when there is none.
     */
    public void test(ClickAdListener listener) {
        boolean ready = loaded();
        showAd(null);
        if (ready) {
            listener.success();
        } else {
            listener.failed();
        }
    }

    private boolean loaded() {
        return mINativeAdData != null && mINativeAdData.isAdValid();
    }

    private void removeView() {
        if (adView != null) {
            ((FrameLayout) adView.getParent()).removeView(adView);
            adView = null;
        }
    }

    private FrameLayout getRoot() {
        if (root == null) {
            root = new FrameLayout(mActivity);
            int vertical = pos == 0 ? Gravity.TOP : Gravity.BOTTOM;
            int horizontal = rightIcon ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
            mActivity.addContentView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, vertical | horizontal));
        }
        return root;
    }

    @Override
    public void onAdSuccess(List<INativeAdData> iNativeAdDataList) {
        if (iNativeAdDataList != null && iNativeAdDataList.size() > 0) {
            mINativeAdData = iNativeAdDataList.get(0);
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        mINativeAdData = null;
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
    }
}
