/*
 * Ad callback for shown, error, closed, clicked and next-step events.
 */
package com.example.carson_ho.webview_demo.utils;

public interface CommonAdListener {
    public void onAdShow();
    public void onAdError();
    public void onAdClose();
    public void onAdClick();
    public void showNext();
}
