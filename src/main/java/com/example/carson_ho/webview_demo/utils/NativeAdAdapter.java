/*
 * Holds one wrapper for each native ad format (icon, small image, big image with icon, image group
 * and video) behind one shared object, and routes show, hide and test requests to the matching
 * wrapper. initAdapter must run before any show call. Until then every wrapper field is null, and
 * each show method reports onAdError to the caller instead of showing.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class NativeAdAdapter {
    private static NativeAdAdapter mAdapter;
    private int nativeBannerPos = 0;

    private FrameLayout view_root_native_layout;
    private NativeAdvanceVideo nativeAdvanceVideo;
    private Native512X512 nativeIconAd;
    private Native320X210 nativeSmallImgAd,nativeBigImgIconAd;
    private Native320X210 nativeGroupImgAd;
    private Activity mActivity;

    private NativeAdAdapter(){
    }
    /**
     * The instance is created on the first call and reused afterwards, so every caller shares the
     * same ad wrappers.
     */
    public static NativeAdAdapter getInstance(){
        if(mAdapter == null){
            mAdapter = new NativeAdAdapter();
        }
        return mAdapter;
    }

    public void initAdapter(Activity activity){
        mActivity = activity;
        // Calling initAdapter again replaces every wrapper with a new one built for the given
        // activity.
        nativeIconAd = new Native512X512(activity, Constants.NATIVE_ICON_POS_ID, view_root_native_layout);
        nativeIconAd.setScale(0.6f);
        nativeSmallImgAd = new Native320X210(activity, Constants.NATIVE_SMALL_IMG_POS_ID, view_root_native_layout);
        nativeSmallImgAd.setIsRightIcon();
        nativeSmallImgAd.setScale(0.6f);
        nativeBigImgIconAd = new Native320X210(activity, Constants.NATIVE_BIG_IMG_640X320_TEXT_IMG_POS_ID, view_root_native_layout,10);
        //原生图标大广告
        nativeBigImgIconAd.setIsRightIcon();
        nativeBigImgIconAd.setScale(0.6f);
        nativeGroupImgAd = new Native320X210(activity, Constants.NATIVE_GROUP_POS_ID, view_root_native_layout);
        nativeGroupImgAd.setScale(0.8f);

        // view_root_native_layout is never assigned in this class, so the video wrapper receives
        // null and its initView adds its own full-screen container to the activity.
        nativeAdvanceVideo = new NativeAdvanceVideo(activity, Constants.NATIVE_VIDEO_POS_ID, view_root_native_layout);

    }

    //显示原生图标广告
    public  void showNativeIconAd(CommonAdListener _adListener){
        // The null check covers calls made before initAdapter; the caller still gets a callback
        // through onAdError, so it is not left waiting.
        if(nativeIconAd != null) {
            nativeIconAd.showAd(_adListener);
        }else{
            _adListener.onAdError();
        }
    }

    public void hideNativeIconAd(){
        if(nativeIconAd != null) {
            nativeIconAd.hideAd();
        }
    }


    //显示原生图片小图广告
    public  void showNativeSmallImgAd(CommonAdListener _adListener){
        if(nativeSmallImgAd != null) {
            nativeSmallImgAd.showAd(_adListener);
        }else{
            _adListener.onAdError();
        }
    }

    public void hideNativeSmallImgAd(){
        if(nativeSmallImgAd != null) {
            nativeSmallImgAd.hideAd();
        }
    }
    //显示原生图片组
    public  void showNativeGroupImgAd(CommonAdListener _adListener){
        if(nativeGroupImgAd != null) {
            nativeGroupImgAd.showAd(_adListener);
        }else{
            _adListener.onAdError();
        }
    }

    public void hideNativeGroupImgAd(){
        if(nativeGroupImgAd != null) {
            nativeGroupImgAd.hideAd();
        }
    }
    //显示原生图标大广告
    public  void showNativeBigImgIconAd(CommonAdListener _adListener){
        if(nativeBigImgIconAd != null) {
            nativeBigImgIconAd.showAd(_adListener);
        }else{
            _adListener.onAdError();
        }
    }
    public void test(int type,ClickAdListener _listener){
        // Type codes map to formats: 1 is the icon, 2 the big image with icon, 3 the small image
        // and 4 the image group. Any other value, or a wrapper that is still null, calls failed.
        if (type == 1){
            if(nativeIconAd != null) {
                nativeIconAd.test(_listener);
            }else{
                _listener.failed();
            }
        }else if (type == 3){
            if(nativeSmallImgAd != null) {
                nativeSmallImgAd.test(_listener);
            }else{
                _listener.failed();
            }
        }else if (type == 4){
            if(nativeGroupImgAd != null) {
                nativeGroupImgAd.test(_listener);
            }else{
                _listener.failed();
            }
        }else if (type == 2){
            if(nativeBigImgIconAd != null) {
                nativeBigImgIconAd.test(_listener);
            }else{
                _listener.failed();
            }
        }else{
            _listener.failed();
        }

    }

    public void showNativeVideo(CommonAdListener _adListener){
        if(nativeAdvanceVideo != null) {
            nativeAdvanceVideo.showAd(_adListener);
        }else{
            _adListener.onAdError();
        }
    }
    /**
     * Bound to the looper of the thread that first calls getInstance; each message it handles asks
     * the big-image-with-icon ad to show.
     */
    private  Handler testHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            nativeBigImgIconAd.showAd(new CommonAdListener() {
                @Override
                public void onAdError() {
                    // When a show fails, the same message is posted again after 3000 ms, so
                    // showing is retried every three seconds until a show call no longer reports
                    // an error.
                    testHandler.sendEmptyMessageDelayed(1,3000);
                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void showNext() {

                }
            });
        }
    };

    /**
     * Only the small-image, icon and group ads are hidden here; the big-image-with-icon and video
     * ads are not touched.
     */
    public void hideAllAd(){
        if(nativeSmallImgAd != null) {
            nativeSmallImgAd.hideAd();
        }
        if(nativeIconAd != null) {
            nativeIconAd.hideAd();
        }
        if(nativeGroupImgAd != null) {
            nativeGroupImgAd.hideAd();
        }
    }
}
