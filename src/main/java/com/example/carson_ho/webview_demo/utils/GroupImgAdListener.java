/*
 * Listens to the group-image ad that NewCeLue2.showTiePian requests. Failure falls back to a
 * small-image ad, and a show or click re-arms tiePianTimer through owner.showNextTiePian.
 */
package com.example.carson_ho.webview_demo.utils;

class GroupImgAdListener implements CommonAdListener{
    final NewCeLue2 owner;

    GroupImgAdListener(NewCeLue2 owner) {
        this.owner = owner;
    }

    // 失败后试次小图 小图接着试次组图
    @Override
    public void onAdError() {
        owner.showNativeSmallImgAd(new SmallImgAdListener(this));
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdClick() {
        //点击后切换下一轮
        owner.showNextTiePian();
        // Starts a fresh round at once, while the timer just re-armed brings another after tpjg.
        owner.showTiePian();

    }

    @Override
    public void onAdShow() {
        //显示后切换下一轮 并关闭之前的
        owner.showNextTiePian();
        NativeAdAdapter.getInstance().hideNativeIconAd();
        NativeAdAdapter.getInstance().hideNativeSmallImgAd();
    }

    @Override
    public void showNext() {

    }
}
