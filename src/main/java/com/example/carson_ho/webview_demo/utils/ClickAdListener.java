/*
 * Callback with one success and one failure method.
 */
package com.example.carson_ho.webview_demo.utils;

public interface ClickAdListener {
    public void success();
    public void failed();
}
