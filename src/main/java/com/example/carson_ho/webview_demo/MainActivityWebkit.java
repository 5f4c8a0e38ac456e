/*
 * Hosts a web game in a full-screen WebView and connects it to the game-center SDK, the ad manager
 * and a floating button menu. onCreate configures storage and caching, hands the WebView to the
 * H5Bridge singleton, loads Constants.url and attaches the page clients, the volume helper and the
 * floating button. The lifecycle callbacks forward pause and resume to the WebView, the ad manager
 * and the bottom-UI helper, and onDestroy tears the WebView down. loginCallBack pushes the
 * device's ANDROID_ID into the page's SDK.LoginFinish once, and only after the game has been
 * flagged as loaded. Static activity and context fields hold the most recently created instance
 * for other code to reach.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.carson_ho.webview_demo.utils.ADManager;
import com.example.carson_ho.webview_demo.utils.Constants;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

import game.happy.afloat.FloatBtn;
import game.happy.afloat.Listener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivityWebkit extends Activity {

    WebView mWebview;
    WebSettings mWebSettings;
    private static WebView mW;

    ViewGroup vg;
    public static boolean iconFlag = true;

    public static Activity activity;
    public static Context context;

    AudioMngHelper audio; //音量

    String TAG = "adsdk-open-";

    private boolean daoju = false;
    TextView tishi;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, and each message runs there. Every message sets the same text,
     * whatever its what field.
     */
    Handler handlertishi = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tishi.setText("网络不给力，请检查网络后重试");
        }
    };
    /**
     * These three fields gate loginCallBack: isLoadGame must be true and isCallback still false
     * for the page to be notified.
     */
    public boolean isCallback = false;
    public String loginUID = "";
    public boolean isLoadGame = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            activity = this;
            context = this;
            mWebview = new WebView(this);


            //----------------
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setAllowUniversalAccessFromFileURLs(true);
            mWebview.getSettings().setDomStorageEnabled(true);
            //启用 Application Caches
            mWebview.getSettings().setAppCacheEnabled(true);

            mWebview.setFocusableInTouchMode(true);
            mWebview.setFocusable(true);

            String appCacheDir = this.getApplication().getCacheDir().getAbsolutePath();
            this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
//设置  Application Caches 缓存目录

            mWebview.getSettings().setAppCachePath(appCacheDir);
            //启用数据库
            mWebview.getSettings().setDatabaseEnabled(true);
            // The later setCacheMode call is the one in effect, so cached copies are served when
            // present and the network is used otherwise.
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebview.getSettings().setAllowFileAccess(true);
            //----------------


            mWebSettings = mWebview.getSettings();
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            H5Bridge.getInstance().setActivity(MainActivityWebkit.this);
            H5Bridge.getInstance().setWebView(mWebview);

            // The t parameter is the time in 10-second units, for example 25,000 ms gives t=2.
            // Loads within one 10-second window request the same URL, and later loads request a
            // new URL that has no cached entry.
            mWebview.loadUrl(Constants.url + "?t=" + (System.currentTimeMillis() / 10000));

            setContentView(mWebview);

            Constants.adManager = ADManager.getInstance();
            ADManager.getInstance().onGameActivity(activity, context, false);
            // Each link is loaded again in this same WebView, and returning true stops the system
            // from handing the URL to another app.
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true; // 返回true 事件不向外传递
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            // Page scripts reach the H5Bridge singleton under the global name androidBridge.
            mWebview.addJavascriptInterface(H5Bridge.getInstance(), "androidBridge");

            mWebview.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onReceivedTitle(WebView view, String title){
                    System.out.println("标题在这里");
                }
                //load加载进度
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress < 100) {
                        String progress = newProgress + "%";
                        System.out.println("加载进度" + progress);
                    } else if (newProgress == 100) {
                        String progress = newProgress + "%";
                        System.out.println("加载进度" + progress);
                        Log.i("qygad", vg + "");
                    }
                }
            });
            // This client replaces the one set above on the same WebView.
            mWebview.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    System.out.println("开始加载了");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    System.out.println("结束加载了");
                }

            });

            audio = new AudioMngHelper(this);
            // The static mW keeps a reference to this instance's WebView after onCreate returns.
            mW = mWebview;
            showBtn();



    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward list into the same bundle, so onRestoreInstanceState
        // can rebuild it.
        mWebview.saveState(outState);
    }



    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mWebview.restoreState(savedInstanceState);
    }

    /**
     * If login fails, a oppoLogin dialog is shown, and its callback calls this method again to
     * start a new login attempt.
     */
    public void oppoLogin() {


        GameCenterSDK.getInstance().doLogin(MainActivityWebkit.context, new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                Log.e("js", "onSuccess: ");
            }

            @Override
            public void onFailure(String msg, int code) {
                oppoLogin oppo = new oppoLogin(MainActivityWebkit.activity, new oppoLogin.authCallback() {
                    @Override
                    public void callback() {
                        oppoLogin();
                    }
                });
                oppo.show();

Log.e("js", "onFailure: ");
            }

        });
    }


    protected void initAdParamsb() {
    }

    protected void loadBanner() {
    }

    public void showB() {

    }

    protected void initAdParams() {
    }

    protected void rewardAdShow() {
    }

    protected void initAdParamsc() {

    }

    private void loadVieoAd() {
    }
    private void showVideoAd() {
    }
    protected void showAdf() {
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("-------------onKeyDown--------keyCode" + keyCode);


        // The back key does not close the activity here. The SDK's exit flow runs instead, and
        // exitGame ends the whole process with System.exit(0).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "用户点击返回按钮");
            GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
                @Override
                public void exitGame() {
                    System.exit(0);
                }
            });
        }


        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.setVoice100(audio.subVoice100());
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.setVoice100(audio.addVoice100());
        }

        // Returning false for every key leaves the event unconsumed.
        return false;
    }

    @Override
    protected void onPause() {

        // The WebView is paused before super.onPause, and onResume resumes it in the same order.
        mWebview.onPause();
        super.onPause();

        SDKDemoUtils.hideBottomUIMenu(activity);
        ADManager.getInstance().onGameActivityPause(this);
    }

    @Override
    protected void onResume() {
        mWebview.onResume();
        // resumeTimers restarts JavaScript timers for all WebViews in the process, not only this
        // one.
        mWebview.resumeTimers();
        super.onResume();
        // isNative works as a one-shot flag: each time it is set, the next resume calls
        // setTimer_t4 once and then clears the flag.
        if (Constants.isNative) {
            Constants.adManager.setTimer_t4();
            Constants.isNative = false;
        }
        SDKDemoUtils.hideBottomUIMenu(activity);
        ADManager.getInstance().onGameActivityResume(this);
        Constants.hotSplashShowing = false;
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // Blank content and cleared history stop the page before teardown. The view is removed
            // from its parent before destroy, and the field is nulled so later calls cannot reach
            // a destroyed WebView.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();

    }


/**
 * Returns true only when a connectivity service exists, there is an active network, and that
 * network reports itself connected. Otherwise it returns false.
 */
public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connect = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connect != null) {
        // 获取当前活动网络的连接信息
        NetworkInfo info = connect.getActiveNetworkInfo();
        // 判断当前网络状态是否为连接状态
        if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
    }
    return false;
}
    /**
     * Runs the system ping command with 3 packets and a 100-second deadline against a fixed host,
     * and blocks until the process exits. All output is read before waitFor, so the process does
     * not stall on a full pipe. The method returns true only for exit status 0. A non-zero status,
     * an IOException or an interruption all give false, and result is used only for logging.
     */
    public final static boolean ping() {
        String result = null;
        try {
            String ip = "www.baidu.com";
            //模拟 ping 命令
            Process p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            in.close();
            System.out.println("------ping-----result content : " + stringBuffer.toString());
            int status = p.waitFor();
            p.destroy();
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            System.out.println("------result-----result =  " + result);
        }

        return false;
    }



    /**
     * Returns the Settings.Secure ANDROID_ID string despite the method name.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
    }

    public void loginCallBack() {
        loginUID = getIMEI(activity);
        Log.d("qygad", "loadgame" + isLoadGame + "   loginuid = " + loginUID + "   isCallback ==" + isCallback);
        // The guards run in order: the game must be loaded, the ID must not be empty, and the call
        // must not already have been made. isCallback is set before the script is posted, so
        // repeated calls send SDK.LoginFinish only once.
        if (isLoadGame == false) return;
        if ("".equals(loginUID)) return;
        if (isCallback) return;
        isCallback = true;
        Log.d("qygad","callback js login == " + loginUID);
        Log.d("qygad","SDK.LoginFinish(" + loginUID + ");");

        // evaluateJavascript must run on the UI thread, so the call is posted there. The ID goes
        // into the script as a double-quoted string argument.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebview.evaluateJavascript("SDK.LoginFinish(\"" + loginUID + "\");", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }
    public void tanchuan() {

    }
    /**
     * Creates the floating button with fixed init flags and maps its menu items. More games opens
     * the SDK's leisure page, the privacy item opens Yssm_main, the contact item opens E_mail, and
     * the daoju item shows a reward ad through Constants.adManager. show is called only after
     * init.
     */
    public void showBtn() {
        FloatBtn btn = new FloatBtn();
        btn.init(activity, true, false,true,true, new Listener() {
            @Override
            public void onClickMoreGame() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
            @Override
            public void onClickBtnUser() {
            }

            @Override
            public void onClickYinSi() {


                Intent intent = new Intent(MainActivityWebkit.this, Yssm_main.class);
                startActivity(intent);
            }

            @Override
            public void onClickKeFu() {
                Intent intent = new Intent(MainActivityWebkit.this, E_mail.class);
                startActivity(intent);

            }

            @Override
            public void onClickDaoJu() {

                Constants.adManager.showReward();

            }
        });

        btn.show();
    }
}
