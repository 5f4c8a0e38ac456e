/*
 * Loads a native advanced ad for one placement id and, on request, inflates a layout with title,
 * description, click button and media area for it into a FrameLayout. The constructor fixes the
 * container, building one if none was given, and starts the first load. onAdSuccess stores the
 * first result. showAd binds it to the view and forwards show, click, close and error events to
 * the caller's CommonAdListener. Every path that removes the ad from view (the close button, a
 * click, an SDK error, hideAd) also calls loadAd, so a fresh ad is requested each time.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.hhek.niqyai.nearme.gamecenter.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceVideo implements INativeAdvanceLoadListener {
    private static final String TAG = "NativeAdvanceVideo";
    private Activity mActivity;
    private String adPosId = "";
    private NativeAdvanceAd mNativeAd;
    private INativeAdvanceData mINativeAdvanceData;
    private LayoutInflater layoutInflater;
    private CommonAdListener mCommonAdListener;
    private int nativeBannerPos = 0;
    private boolean isShowed = false;
    private FrameLayout view_root_nativeVideo;
    private NativeAdvanceVideo() {
    }
    public NativeAdvanceVideo(Activity act,String posId,FrameLayout frameLayout) {
        // The container must be stored before onCreate runs, because initView builds its own
        // container only while this field is still null.
        view_root_nativeVideo = frameLayout;
        onCreate(act,posId);
    }
    private void onCreate(Activity act,String posId) {
        mActivity = act;
        adPosId = posId;
        layoutInflater = LayoutInflater.from(mActivity);
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(act);
        ImageLoader.getInstance().init(configuration);
        initView();
        loadAd();
    }

    private void initView() {
        // nativeBannerPos is 0 and is never changed in this class, so a created container is
        // always pinned to the top centre of the activity's content.
        if (view_root_nativeVideo == null) {
            FrameLayout.LayoutParams banner_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            view_root_nativeVideo = new FrameLayout(mActivity);
            view_root_nativeVideo.bringToFront();
            mActivity.addContentView(view_root_nativeVideo, banner_params);
            if(nativeBannerPos ==0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_root_nativeVideo.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                view_root_nativeVideo.setLayoutParams(layoutParams);
            }else{
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_root_nativeVideo.getLayoutParams();
                layoutParams.bottomMargin = 0;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                view_root_nativeVideo.setLayoutParams(layoutParams);
            }

        }
    }

    private void loadAd() {
        // The previous data is released and cleared before a new request, so showAd sees null and
        // reports onAdError until onAdSuccess delivers the next ad.
        if (mINativeAdvanceData != null) {
            mINativeAdvanceData.release();
        }
        mINativeAdvanceData = null;
        // A new NativeAdvanceAd is created for every load instead of reusing mNativeAd; the
        // results arrive later in onAdSuccess or onAdFailed.
        mNativeAd = new NativeAdvanceAd(mActivity, adPosId, this);
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    public void hideAd(){
        if(view_root_nativeVideo != null){
            view_root_nativeVideo.removeAllViews();
        }
        loadAd();
    }
    public void showAd(CommonAdListener _listener){
        // With no usable data, the caller gets onAdError and a reload starts, so a retry after
        // that load finishes can succeed.
        if (mINativeAdvanceData == null || !mINativeAdvanceData.isAdValid()) {
            logMsg("原生广告为空");
            if (_listener != null){
                _listener.onAdError();
            }
            loadAd();
            return;
        }
       // The listener is kept in a field because the close button and the SDK callbacks fire
       // later; they report to the listener stored by the latest showAd that passed the validity
       // check.
       mCommonAdListener = _listener;

        logMsg("创意类型getCreativeType：" + mINativeAdvanceData.getCreativeType());
        View tempView;
        AQuery mAQuery;
        // The view is inflated without being attached, so it is added only at the end, after every
        // binding is done.
        tempView = layoutInflater.inflate(R.layout.activity_native_advance_text_video, view_root_nativeVideo, false);
        if (mINativeAdvanceData.getLogoFile() != null && mINativeAdvanceData.getLogoFile().getUrl() != null) {
            showImage(mINativeAdvanceData.getLogoFile().getUrl(), tempView.findViewById(R.id.logo_iv));
        }
        mAQuery = new AQuery(tempView);
        ((TextView) tempView.findViewById(R.id.title_tv)).setText(mINativeAdvanceData.getTitle() != null ? mINativeAdvanceData.getTitle() : "");
        ((TextView) tempView.findViewById(R.id.desc_tv)).setText(mINativeAdvanceData.getDesc() != null ? mINativeAdvanceData.getDesc() : "");
        mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad view is removed before the listener is notified and the reload starts, so
                // the listener sees an empty container.
                view_root_nativeVideo.removeAllViews();
                if (mCommonAdListener != null){
                    mCommonAdListener.onAdClose();
                }
                loadAd();
            }
        });
        mAQuery.id(R.id.click_bn).text(mINativeAdvanceData.getClickBnText() != null ? mINativeAdvanceData.getClickBnText() : "");
        mINativeAdvanceData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onClick() {
                logMsg("原生广告点击");
                // On a click, the view is removed and a new load starts before the listener is
                // told; onError does the reverse and notifies first.
                view_root_nativeVideo.removeAllViews();
                loadAd();
                if (mCommonAdListener != null){
                    mCommonAdListener.onAdClick();
                }
            }

            @Override
            public void onShow() {
                logMsg("原生广告展示");
                if (mCommonAdListener != null){
                    mCommonAdListener.onAdShow();
                }
            }

            @Override
            public void onError(int ret, String msg) {
                logMsg("原生广告出错，ret:" + ret + ",msg:" + msg);
                if (mCommonAdListener != null){
                    mCommonAdListener.onAdError();
                }
                view_root_nativeVideo.removeAllViews();
                loadAd();
            }
        });
        NativeAdvanceContainer container = tempView.findViewById(R.id.native_ad_container);
        MediaView mediaContainer = container.findViewById(R.id.video_container);
        // bindToView registers the container with the SDK and passes the click button as the only
        // clickable view; the interact listener set above receives the resulting events.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(tempView.findViewById(R.id.click_bn));
        mINativeAdvanceData.bindToView(mActivity, container, clickViewList);
        // 创意类型为13时，绑定视频容器信息
        if (mINativeAdvanceData.getCreativeType() == 13) {
            mINativeAdvanceData.bindMediaView(mActivity, mediaContainer, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {
                    Log.d(TAG, "onVideoPlayStartReport");
                }

                @Override
                public void onVideoPlayComplete() {

                    Log.d(TAG, "onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(int code, String msg) {
                    Log.d(TAG, "onVideoPlayError :code = " + code + ",msg = " + msg);
                }
            });
            Log.d(TAG, "getVideoDuration  = " + mINativeAdvanceData.getVideoDuration());
        }
        // Clearing first keeps at most one ad view in the container, even when showAd is called
        // twice.
        view_root_nativeVideo.removeAllViews();
        view_root_nativeVideo.addView(tempView);

    }

    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Destroys the ad object from the most recent loadAd; the data held in mINativeAdvanceData is
     * not released here.
     */
    protected void onDestroy() {
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
    }

    void logMsg(String msg) {
        Log.e(TAG, adPosId + msg);
    }

    @Override
    public void onAdSuccess(List<INativeAdvanceData> iNativeAdDataList) {
        // A null or empty list leaves mINativeAdvanceData null after loadAd cleared it, so the
        // next showAd reports onAdError.
        if (iNativeAdDataList == null || iNativeAdDataList.size() <= 0) {
            return;
        }
        isShowed = false;
        mINativeAdvanceData = iNativeAdDataList.get(0);
        logMsg("加载原生广告成功" + mINativeAdvanceData.getCreativeType());
    }

    @Override
    public void onAdFailed(int ret, String msg) {
        // A failure is only logged and no retry is scheduled here; the next showAd or hideAd
        // starts another load.
        logMsg("加载原生广告失败,错误码：" + ret + "msg:"+msg);
    }
}
