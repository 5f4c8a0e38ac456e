/*
 * Hosts the H5 game in a WebView built in code; the splash screen opens it on devices below
 * Android 6.0. onCreate sets up JavaScript, DOM storage and caching, and registers H5Bridge as the
 * page object androidBridge. It loads Constants.url with a time-based query and adds a floating
 * button whose menu opens privacy, support-email, reward-ad and more-games actions. Lifecycle
 * callbacks forward pause and resume to the WebView and ADManager. The back key goes through the
 * game center SDK's exit flow, and loginCallBack pushes the device ID into the page once a game is
 * loaded.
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
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.carson_ho.webview_demo.utils.ADManager;
import com.example.carson_ho.webview_demo.utils.Constants;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import game.happy.afloat.FloatBtn;
import game.happy.afloat.Listener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;


public class MainActivity extends Activity {
    /**
     * Static references to the latest instance, overwritten in each onCreate; loginCallBack and
     * showBtn use activity rather than this.
     */
    public static Activity activity;
    public static Context context;
    public static boolean iconFlag = true;
    private static WebView mW;
    String TAG = "adsdk-open-";
    /**
     * Set once loginCallBack has sent the login to the page; later calls return early while it is
     * true.
     */
    public boolean isCallback = false;

    public String loginUID = "";
    public boolean isLoadGame = false;
    WebSettings mWebSettings;
    WebView mWebview;
    TextView tishi;
    ViewGroup vg;
    AudioMngHelper audio;



    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
            activity = this;
            context = this;
            // The WebView is built in code and later becomes the whole content view through
            // setContentView.
            mWebview = new WebView(this);
                mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setAllowUniversalAccessFromFileURLs(true);
            mWebview.getSettings().setDomStorageEnabled(true);//打开本地缓存提供JS调用
            mWebview.getSettings().setAppCacheEnabled(true);//必须开启，才会本地存储
            mWebview.setFocusableInTouchMode(true);
            mWebview.setFocusable(true);
            String cacheDirPath = getApplication().getCacheDir().getAbsolutePath();//缓存路径
            getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
            mWebview.getSettings().setAppCachePath(cacheDirPath);
            mWebview.getSettings().setDatabaseEnabled(true);
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
            mWebview.getSettings().setAllowFileAccess(true);   //设置可以访问文件 
            mWebSettings = mWebview.getSettings();
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The bridge singleton is given this activity and WebView before the page load starts
            // and before it is exposed to JavaScript as androidBridge below.
            H5Bridge.getInstance().setActivity(this);
            H5Bridge.getInstance().setWebView(mWebview);


            // The query value is milliseconds divided by 10000, so it changes once every 10
            // seconds. For example, 123,456,789 ms and 123,459,999 ms both give 12345, so loads
            // within the same window use the same URL.
            mWebview.loadUrl(Constants.url
                    + "?t="
                    + System.currentTimeMillis() / 10000);
            setContentView(mWebview);
            // Constants.adManager is assigned here, before onGameActivity, so later callbacks such
            // as onClickDaoJu and onResume can call through it.
            Constants.adManager = ADManager.getInstance();
            ADManager.getInstance().onGameActivity(activity, context, false);

            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });

            // Exposes the H5Bridge singleton to page scripts as the global object androidBridge.
            mWebview.addJavascriptInterface(H5Bridge.getInstance(), "androidBridge");

            mWebview.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {


                    System.out.println("标题在这里");


                }

                /**
                 * 进度变化的时候进行回调
                 * @param view
                 * @param newProgress
                 */
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress < 100) {
                        String progress = newProgress + "%";

                        System.out.println("加载进度" + progress);

                    } else if (newProgress == 100) {
                        String progress = newProgress + "%";

                        System.out.println("加载进度" + progress);
                    }
                }
            });

                    mWebview.setWebViewClient(new WebViewClient() {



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

            mW = mWebview;
            // The floating button is initialized with the static activity that was set at the top
            // of onCreate.
            showBtn();


    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebview.saveState(outState);//保存WebView状事
    }



    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mWebview.restoreState(savedInstanceState);//恢复WebView状态
    }

    private void login() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * Builds the floating button and its menu listener; the four boolean flags are passed to
     * FloatBtn.init as they are.
     */
    public void showBtn() {


        FloatBtn floatBtn = new FloatBtn();
        floatBtn.init(activity, true, false,true, true, new Listener() {
            @Override
            public void onClickBtnUser() {

            }

            @Override
            public void onClickYinSi() {
                Intent i = new Intent(MainActivity.this, Yssm_main.class);
                startActivity(i);
            }

            @Override
            public void onClickKeFu() {
                // The support entry opens the E_mail screen, which shows Constants.Email.
                Intent i = new Intent(MainActivity.this, E_mail.class);
                startActivity(i);
            }

            @Override
            public void onClickDaoJu() {
                Constants.adManager.showReward();
            }

            @Override
            public void onClickMoreGame() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
        });
        floatBtn.show();

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("-------------onKeyDown--------keyCode" + keyCode);
        // Back does not finish the activity directly. The game center SDK runs its exit flow, and
        // the process ends with System.exit(0) only when the SDK calls exitGame.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "用户点击返回按钮");
            GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
                @Override
                public void exitGame() {

                    System.exit(0);
                }
            });


        }
        // Each volume key passes the helper's adjusted value back to setVoice100.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.setVoice100(audio.subVoice100());
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.setVoice100(audio.addVoice100());
        }
        // Returning false reports every key as unhandled, so default handling still runs after the
        // branches above.
        return false;
    }


    /***************
     ADManager 游戏声明周期管理
     ****************/
    @Override
    protected void onPause() {
        // The WebView is paused first, and the ad manager is told the game activity paused only
        // after super.onPause.
        mWebview.onPause();
        super.onPause();
        Log.e("Game", "onPause");

        SDKDemoUtils.hideBottomUIMenu(activity);

        ADManager.getInstance().onGameActivityPause(this);
    }

    @Override
    protected void onResume() {
        mWebview.onResume();
        mWebview.resumeTimers();
        super.onResume();
        SDKDemoUtils.hideBottomUIMenu(activity);

        // isNative is a one-shot flag: when it is set, setTimer_t4 runs once and the flag is
        // cleared, so later resumes skip it.
        if (Constants.isNative) {
            Constants.adManager.setTimer_t4();
            Constants.isNative = false;
        }
        Log.e("Game", "onResume");

        ADManager.getInstance().onGameActivityResume(this);
        // Cleared on every resume, after the ad manager has been notified.
        Constants.hotSplashShowing = false;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: blank the page and clear history, detach the WebView from its parent
        // (the content view set in onCreate), then destroy it. Detaching first keeps the view tree
        // from holding a destroyed view.
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }


    /**
     * 检查当前网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when the connectivity service exists, an active network is reported,
        // and that network is both connected and in state CONNECTED. A null service or no active
        // network gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // 当前网络是连接的
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    // 当前所连接的网络可用
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * ping测试网络状况
     *
     * @return 如果连接正常则返回<code>true</code>,否则返回<code>false</code>
     */
    public static final boolean ping() {
        // Runs the system ping binary against a fixed host with three packets and a -w 100
        // deadline. The output is read to the end before waitFor, so the child cannot block on a
        // full pipe. Exit status 0 returns true; any other status, an IOException or an
        // InterruptedException returns false after the finally block logs the result label.
        String result = null;
        try {
            String ip = "www.baidu.com";
            Process p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);// ping3次
            // 读取ping的内容
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            in.close();
            System.out.println("------ping-----result content : "
                    + stringBuffer.toString());
            // ping的状态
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


    // 返回设备的 ANDROID_ID
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Sends the device ID to the page as SDK.LoginFinish at most once, and only when a game is
     * loaded; each guard below returns silently.
     */
    public void loginCallBack() {

        loginUID = getIMEI(activity);


        Log.d("qygad", loginUID);
        Log.d("qygad", "loadgame" + isLoadGame + "   loginuid = " + loginUID + "   isCallback ==" + isCallback);
        if (!isLoadGame) {
            return;//当前页面没有加载游戏 返回
        }

        if ("".equals(loginUID)) {
            return;//id没有得到 返回
        }

        if (isCallback) {
            return;//当前已经回调激活 返回
        }
        // The flag is set before posting to the UI thread, so a second call that arrives before
        // the script runs still returns at the guard above.
        isCallback = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ID is wrapped in double quotes inside the script string; the result callback
                // ignores the returned value.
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
}
