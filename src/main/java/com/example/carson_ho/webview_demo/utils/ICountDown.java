/*
 * Package-private countdown contract: start, stop, pause, resume, tick and finish hooks.
 */
package com.example.carson_ho.webview_demo.utils;

interface ICountDown {

    void start();

    void start(long second);

    void stop();

    void onTick(long second);

    void finish();

    void pause();

    void resume();

}
