package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;

/**
 * The object that the game page reaches as androidBridge. The page calls loadGame once its game
 * has loaded, and the game activity then sends the login to the page.
 */
public class H5Bridge {
    private static H5Bridge h5Bridge;
    private Activity activity;
    private View webView;

    private H5Bridge() {
    }

    public static H5Bridge getInstance() {
        if (h5Bridge == null) {
            h5Bridge = new H5Bridge();
        }
        return h5Bridge;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the system WebView as well as the X5 one, both being views.
     */
    public void setWebView(View webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void loadGame() {
        // The page calls in on a background thread; the activity's state belongs to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof MainActivityWebkit) {
                    ((MainActivityWebkit) activity).isLoadGame = true;
                    ((MainActivityWebkit) activity).loginCallBack();
                } else if (activity instanceof MainActivity) {
                    ((MainActivity) activity).isLoadGame = true;
                    ((MainActivity) activity).loginCallBack();
                }
            }
        });
    }
}
