/*
 * Loads one native text-and-image ad through the ad SDK as soon as it is constructed, and shows it
 * later on demand in a Native640X320Activity. The constructor starts the load. onAdSuccess keeps
 * the first result in mINativeAdData. showNativeAD checks the shared Constants flags before showAd
 * either reports an error or builds the view. Closing a shown ad forwards onAdClose to the
 * caller's listener and starts the next load.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class NativeActivity implements INativeAdListener{
    private String TAG = "NativeActivity";
    private NativeAd mNativeAd;
    private Activity activity;
    private INativeAdData mINativeAdData;
    private int type = 0;
    private CommonAdListener mAdListener;
    Native640X320Activity native640X320Activity;
    public NativeActivity(Activity act){
        activity = act;

        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(act);
        ImageLoader.getInstance().init(configuration);

        mNativeAd = new NativeAd(activity, Constants.NATIVE_640X320_TEXT_IMG_POS_ID,this);
        // Loading starts right away so an ad may be ready by the time showNativeAD is called; the
        // result arrives later in onAdSuccess or onAdFailed.
        loadAd();
    }
    public void setType(int type){
        this.type = type;
    }
    public int getType(){
        return type;
    }
    public void showNativeAD(CommonAdListener _adListener) {
        // If either flag is set, the display is skipped and control goes straight to showNext; the
        // stored listener is left unchanged in that case.
        if(Constants.isReward) {
            _adListener.showNext();
            return;
        }
        if(Constants.isShowNative) {
            _adListener.showNext();
            Log.e(TAG,"当前有原生显示");
            return;
        }
            mAdListener = _adListener;
            showAd();


    }
    private void loadAd(){
        if(mNativeAd != null) {
            mNativeAd.loadAd();
        }else{
            againLoadAd();
        }
    }

    /**
     * Recreates the ad object and loads. After the reassignment, loadAd sees a non-null mNativeAd,
     * so these two methods call each other only once.
     */
    private void againLoadAd(){
        mNativeAd = new NativeAd(activity, Constants.NATIVE_640X320_TEXT_IMG_POS_ID,this);
        loadAd();
    }
    private void showAd(){
        // The data is never cleared after a show, so an earlier ad that is still valid can be
        // shown again until onAdSuccess replaces it.
        if (mINativeAdData == null || !mINativeAdData.isAdValid()){
            Log.e(TAG,"显示失败");
            if (mAdListener != null){
                mAdListener.onAdError();
            }
            return;
        }else{
            Log.e(TAG,"显示插屏:"+mINativeAdData.getCreativeType());
            native640X320Activity = new Native640X320Activity(activity, mINativeAdData, new CommonAdListener() {
                @Override
                public void onAdError() {

                }

                @Override
                public void onAdClose() {
                    if(mAdListener != null){
                        mAdListener.onAdClose();
                    }
                    loadAd();
                }

                @Override
                public void onAdShow() {
                    if(mAdListener != null){
                        mAdListener.onAdShow();
                    }
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void showNext() {

                }
            });
            native640X320Activity.show();


        }

    }
    public void closeAD(){
        // Clears the shared flag even when no view was ever created, so a later showNativeAD is no
        // longer blocked by it.
        Constants.isShowNative = false;
        if(native640X320Activity != null) {
            native640X320Activity.dismiss();
        }
    }

    @Override
    public void onAdSuccess(List<INativeAdData> iNativeAdDataList) {
        // A null or empty result keeps whatever ad data was loaded before.
        if(iNativeAdDataList == null || iNativeAdDataList.size() <= 0){
            return;
        }
        mINativeAdData = iNativeAdDataList.get(0);
        Log.e(TAG,"广告加载成功"+Constants.gailv);

    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        Log.e(TAG,"加载原生广告失败,错误码：" + nativeAdError.toString()+"               "+Constants.gailv);

        // A failed load clears both shared flags, so showNativeAD goes on to showAd, which reports
        // onAdError if no valid data exists.
        Constants.isShowNative = false;
        Constants.isNative = false;
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        Log.e(TAG,"调用原生广告统计方法出错,错误码：" + nativeAdError.toString());
    }
    public void test() {
        Log.e(TAG,"test大图失败1 1"+(mINativeAdData != null));
        Log.e(TAG,"test大图失败1 2"+(mINativeAdData != null && mINativeAdData.isAdValid()));
        Log.e(TAG,"test大图失败1 3"+(native640X320Activity != null));
        // Delegates to the view's test only when valid data and a created view both exist;
        // otherwise it only logs the failure.
        if (mINativeAdData != null && mINativeAdData.isAdValid()){
            if(native640X320Activity != null) {
                native640X320Activity.test();
                return;
            }
        }
        Log.e(TAG,"test大图失败1");
    }
}
