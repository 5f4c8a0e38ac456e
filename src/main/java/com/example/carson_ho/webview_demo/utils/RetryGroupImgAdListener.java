/*
 * Listens to the group-image request made after the small-image fallback fails, which is the last
 * step of that chain. On error it only re-arms tiePianTimer, so the next round comes after tpjg.
 * Show and click behave as in GroupImgAdListener, reaching the owner through the small-image
 * listener's groupListener.
 */
package com.example.carson_ho.webview_demo.utils;

class RetryGroupImgAdListener implements CommonAdListener{
    private final SmallImgAdListener smallListener;

    RetryGroupImgAdListener(SmallImgAdListener smallListener) {
        this.smallListener = smallListener;
    }

    @Override
    public void onAdError() {
        smallListener.groupListener.owner.showNextTiePian();
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdClick() {
        //点击后切换下一轮
        smallListener.groupListener.owner.showNextTiePian();
        smallListener.groupListener.owner.showTiePian();
    }

    @Override
    public void onAdShow() {
        //显示后切换下一轮 并关闭之前的
        smallListener.groupListener.owner.showNextTiePian();
        NativeAdAdapter.getInstance().hideNativeIconAd();
        NativeAdAdapter.getInstance().hideNativeSmallImgAd();
    }

    @Override
    public void showNext() {

    }
}
