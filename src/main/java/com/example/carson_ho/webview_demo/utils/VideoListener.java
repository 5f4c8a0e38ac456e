package com.example.carson_ho.webview_demo.utils;

/**
 * Outcome of one reward video request.
 */
public interface VideoListener {
    void onReward();

    void onError();

    void onCancel();
}
