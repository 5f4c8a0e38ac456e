/*
 * Callbacks that showBanner forwards from its BannerAd listener: click, show, user close, failure
 * message and ready.
 */
package com.example.carson_ho.webview_demo.utils;

public interface OppoBannerAdListener {

    /**
     * 广告被点击
     */
    void onAdClick();
    /**
     * 广告展示成功
     */
    void onAdShow();
    /**
     * 用户点击关闭按钮关掉广告
     */
    void onAdClose();
    /**
     * 广告展示失败
     */
    void onAdFailed(String msg);
    /**
     * 广告物料加载结束回调方法
     */
    void onAdReady();

}
