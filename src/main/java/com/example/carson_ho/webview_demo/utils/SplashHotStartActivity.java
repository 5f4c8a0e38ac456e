/*
 * Runs the same splash flow for a return to the app, but goMainActivity only finishes, dropping
 * back to the screen beneath instead of opening FirstActivity. Constants.hotSplashShowing is set
 * true after the parent's onCreate and false once the activity is destroyed.
 */
package com.example.carson_ho.webview_demo.utils;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class SplashHotStartActivity extends SplashActivity {
    @Override
    public void goMainActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.hotSplashShowing = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.hotSplashShowing = true;
    }
}
