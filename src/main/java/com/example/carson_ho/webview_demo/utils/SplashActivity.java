/*
 * Launch screen that, once the stored "yssm" flag is set or Yssm has called back, initialises the
 * ad SDKs, asks for runtime permissions and shows a splash ad before moving on to FirstActivity.
 * Control runs onCreate, initSdk, initAD, then checkAndRequestPermissions (or fetchSplashAd
 * directly on older systems), onRequestPermissionsResult and fetchSplashAd. A failed SDK init, an
 * exception while creating the ad, the two-argument onAdFailed and a denied phone-state permission
 * all go to goMainActivity. The ad's dismissal and the activity's pause and resume meet in next(),
 * which leaves only once the ad is done and the activity is in the foreground.
 */
package com.example.carson_ho.webview_demo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.example.carson_ho.webview_demo.FirstActivity;
import com.example.carson_ho.webview_demo.MainApplication;
import com.example.carson_ho.webview_demo.Yssm;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.hhek.niqyai.nearme.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements ISplashAdListener {
    private static final String TAG = "LandSplashActivity";

    private LandSplashAd mLandSplashAd;
    private SplashAd mSplashAd;
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final int FETCH_TIME_OUT = 3000;

    private static final String APP_TITLE = " ";
    private static final String APP_DESC = " ";

    private boolean mCanJump = false;
    /**
     * Hold the most recently created instance; onCreate sets them before any SDK work starts.
     */
    public static Activity activity;
    public static Context context;
    SharedPreferences person;//本地存储

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The cutout mode is written before super.onCreate so that, on Android P and later, the
        // window lays out into the display cutout from the start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        super.onCreate(savedInstanceState);
        MainApplication.activity = this;
        activity = this;
        context=this;


        person = context.getSharedPreferences("person", Context.MODE_PRIVATE);
        // Defaults to false when nothing is stored yet, so a first launch takes the Yssm branch.
        boolean yssm = person.getBoolean("yssm",false);
        new MainApplication();

        // When the flag is unset, Yssm opens first and this activity finishes. initSdk later runs
        // from Yssm's callback on this finished instance, which only sets the SDKs up; the splash
        // that Yssm opens asks the permissions and shows the ad.
        if (yssm) {

            initSdk();
        } else {

            Intent intent = new Intent();
            Yssm.authCallback = new Yssm.authCallback() {
                @Override
                public void callback(boolean isGo) {
                    initSdk();
                }
            };
            intent.setClass(this, Yssm.class);
            startActivity(intent);
            finish();
        }


        // This also runs on the branch that has just called finish, so the layout is set even on
        // an instance that is closing.
        setContentView(R.layout.activity_splash);


    }

    private void initSdk() {
        // initEnd is a static flag set as soon as init starts, so any later call in the same
        // process goes straight to initAD without waiting for the SDK's callback.
        if (ADManager.initEnd) {
            initAD();
        } else {
            ADManager.initEnd = true;
            ADManager.getInstance().init(MainApplication.application);

            InitParams initParams = new InitParams.Builder()
                    .setDebug(true) // 开启调试日志
                    .build();
            MobAdManager.getInstance().init(this, Constants.APP_ID, initParams,new IInitListener() {
                @Override
                public void onSuccess() {
                    Log.d("MobAdDemoApp", "IInitListener onSuccess");
                    // The SDK reports back asynchronously; an instance that has already finished,
                    // as on the Yssm path, does not go on to the ad or open FirstActivity.
                    if (!isFinishing()) {
                        initAD();
                    }
                }

                @Override
                public void onFailed(String reason) {
                    Log.d("MobAdDemoApp", "IInitListener onFailed");
                    if (!isFinishing()) {
                        goMainActivity();
                    }
                }
            });

        }

    }

    private void initAD() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            // Hides the status and navigation bars in sticky immersive mode so the splash ad
            // covers the whole screen.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // Runtime permissions exist only above Lollipop MR1 (API 22), so older systems fetch the
        // ad directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //手动检查并请求权限
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    private void fetchSplashAd() {
        try {
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC)
                    .build();
            // The requested orientation picks the ad class: any of the four landscape variants
            // gets LandSplashAd, and everything else gets SplashAd; both use the same position id
            // and report to this activity.
            int orientation = getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                mLandSplashAd = new LandSplashAd(this, Constants.LAND_SPLASH_POS_ID, this, splashAdParams);
            } else {
                mSplashAd = new SplashAd(this, Constants.LAND_SPLASH_POS_ID, this, splashAdParams);
            }
        } catch (Exception e) {
            Log.w(TAG, "", e);
            goMainActivity();
        }
    }

    /**
     * Two-step gate: the first call only arms mCanJump, and the second leaves. Example: the user
     * taps the ad, onPause clears the flag, onAdDismissed arms it, and the following onResume
     * calls next again, which opens FirstActivity. If the ad is dismissed while the activity is in
     * front, onResume has already armed the flag and the dismissal leaves at once.
     */
    private void next() {
        if (mCanJump) {
            goMainActivity();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }
    @Override
    public void onAdShow(String s) {
        Log.d(TAG, "onAdShow:"+s);
    }
    @Override
    public void onAdFailed(String msg) {
    }
    @Override
    public void onAdFailed(int code, String msg) {
        Log.d(TAG, "onAdFailed code:" + code + ",msg:" + msg);
        goMainActivity();
    }


    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }


    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
        next();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // Coming back with an armed flag means the ad finished while the activity was paused, so
        // the screen moves on now.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
        if (mSplashAd!=null) {
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed so the splash cannot be left through them while the ad is
        // pending.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //拦截返回键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void checkAndRequestPermissions() {
        // READ_PHONE_STATE is requested only below Android Q; from Q on, hasNecessaryPMSGranted
        // treats it as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }

        if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            // The list becomes an array for requestPermissions, and the answer arrives in
            // onRequestPermissionsResult under REQUEST_PERMISSIONS_CODE.
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only READ_PHONE_STATE decides the outcome, so storage and location may be denied and
            // the ad is still fetched. If it is granted, the ad SDK is initialised again with a
            // log-only listener, and the fetch runs without waiting for that init.
            if (hasNecessaryPMSGranted()) {
                InitParams rewardInitParams = new InitParams.Builder().setDebug(true).build();
                //广告初始化
                MobAdManager.getInstance().init(this, Constants.APP_ID, rewardInitParams, new IInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "IInitListener onSuccess");
                    }

                    @Override
                    public void onFailed(String reason) {
                        Log.d(TAG, "IInitListener onFailed");
                    }
                });
                fetchSplashAd();
            } else {
                goMainActivity();
            }
        }
    }


    /**
     * Public so that SplashHotStartActivity can replace it with a plain finish.
     */
    public void goMainActivity() {
        Intent intent = new Intent(this, FirstActivity.class);
        startActivity(intent);
        finish();
    }

    private boolean hasNecessaryPMSGranted() {
        // Returns true on Android Q and later whatever was granted, matching the request side,
        // which skips READ_PHONE_STATE there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
