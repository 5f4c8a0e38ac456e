/*
 * Listens to the small-image ad requested when the group-image ad fails. Its own failure retries
 * the group ad through RetryGroupImgAdListener, which ends the chain.
 */
package com.example.carson_ho.webview_demo.utils;

class SmallImgAdListener implements CommonAdListener {
    final GroupImgAdListener groupListener;


    SmallImgAdListener(GroupImgAdListener groupListener) {
        this.groupListener = groupListener;
    }

    @Override
    public void onAdError() {
        //失败后试次组图
        groupListener.owner.showNativeGroupImgAd(new RetryGroupImgAdListener(this));
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdClick() {
        //点击后切换下一轮
        groupListener.owner.showNextTiePian();
        groupListener.owner.showTiePian();
    }

    @Override
    public void onAdShow() {
        //显示后切换下一轮 并关闭之前的
        groupListener.owner.showNextTiePian();
        // Hides the group and icon ads so the small-image ad is the one left on screen.
        NativeAdAdapter.getInstance().hideNativeGroupImgAd();
        NativeAdAdapter.getInstance().hideNativeIconAd();
    }

    @Override
    public void showNext() {

    }
}
