/*
 * Runs when the process starts, before any activity, and fills the static Constants fields from
 * string resources, including the url that MainActivityWebkit loads. It then calls init(0) on a
 * series of singletons and decides whether the QbSdk environment needs initializing. On API 23 and
 * later, x5Load is set true at once. On older versions, initialization runs and retries through a
 * shared callback.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import code.obscure.ANtrQTDvbNUbd;
import code.obscure.BabEXFPaGzzyZH;
import code.obscure.CNWPRmDqaEdwKKtb;
import code.obscure.HzIofFaZljcIzGv;
import code.obscure.IgjsxhfyqWkjvZsi;
import code.obscure.MoDaLqdFnsjEFn;
import code.obscure.NpqPqGtXufJHUF;
import code.obscure.OQOEssThYPq;
import code.obscure.OlKffHKNVGLKxA;
import code.obscure.RhdzEiRGPoWbV;
import code.obscure.SJXJwjfNYAF;
import code.obscure.SfKmnykxjARa;
import code.obscure.TTOZSILfoise;
import code.obscure.XRppPueGGaci;
import code.obscure.ZRKmBpoqVuVglxPa;

import com.example.carson_ho.webview_demo.utils.Constants;
import com.hhek.niqyai.nearme.gamecenter.R;
import com.tencent.smtt.sdk.QbSdk;

public class MainApplication extends Application {

    public static Application application;
    public static Activity activity;

    public static boolean x5Load = false;
    public static Context context;
    QbSdk.PreInitCallback cb;
    @Override
    public void onCreate() {
        super.onCreate();

        // The application and context statics are set before anything else in onCreate, so later
        // code in the process can reach them.
        application = this;


        context = this;
        Constants.APP_SECRET = getString(R.string.APP_SECRET);
        Constants.APP_ID = getString(R.string.APP_ID);
        Constants.LAND_SPLASH_POS_ID = getString(R.string.LAND_SPLASH_POS_ID);
        Constants.NATIVE_640X320_TEXT_IMG_POS_ID = getString(R.string.NATIVE_1280X720_TEXT_IMG_POS_ID);
        Constants.REWARD_VIDEO_POS_ID = getString(R.string.REWARD_VIDEO_POS_ID);
        Constants.url = getString(R.string.url);
        Constants.logoUrl = getString(R.string.logoUrl);
        Constants.biaoqian = getString(R.string.biaoqian);
        Constants.Company = getString(R.string.Company);
        Constants.Email = getString(R.string.Email);
        Constants.Date = getString(R.string.Date);
        Constants.NEW_INTER_FULL_POS_ID = getString(R.string.InterstitialVideo_POS_ID);

        Constants.NATIVE_VIDEO_POS_ID = getString(R.string.videoNative_POS_ID);
        Constants.NATIVE_ICON_POS_ID = getString(R.string.NATIVE_512X512_TEXT_IMG_POS_ID);
        Constants.NATIVE_GROUP_POS_ID = getString(R.string.NATIVE_320X210X3_TEXT_IMG_POS_ID);
        Constants.NATIVE_BIG_IMG_640X320_TEXT_IMG_POS_ID = getString(R.string.NATIVE_1280X720_TEXT_IMG_POS_ID);
        Constants.NATIVE_SMALL_IMG_POS_ID = getString(R.string.NATIVE_320X210_TEXT_IMG_POS_ID);
        NpqPqGtXufJHUF.getInstance().init(0);
        ZRKmBpoqVuVglxPa.getInstance().init(0);
        MoDaLqdFnsjEFn.getInstance().init(0);
        ANtrQTDvbNUbd.getInstance().init(0);
        BabEXFPaGzzyZH.getInstance().init(0);
        SJXJwjfNYAF.getInstance().init(0);
        IgjsxhfyqWkjvZsi.getInstance().init(0);
        XRppPueGGaci.getInstance().init(0);
        HzIofFaZljcIzGv.getInstance().init(0);
        SfKmnykxjARa.getInstance().init(0);
        TTOZSILfoise.getInstance().init(0);
        OQOEssThYPq.getInstance().init(0);
        RhdzEiRGPoWbV.getInstance().init(0);
        CNWPRmDqaEdwKKtb.getInstance().init(0);
        OlKffHKNVGLKxA.getInstance().init(0);
        // cb must be assigned before loadX5 runs, because loadX5(false) passes it to
        // initX5Environment.
        cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean finished) {
                loadX5(finished);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            x5Load = true;
        } else {
            loadX5(false);
        }
    }
    /**
     * With finished true, x5Load is set. With false, initialization starts again with cb. On older
     * API levels this gives a loop: loadX5(false) starts init, and a callback with finished=false
     * calls loadX5(false) again. This repeats until the callback reports true.
     */
    public void loadX5(boolean finished) {
        if (finished) {
            x5Load = true;

        } else {
            QbSdk.initX5Environment(getApplicationContext(), cb);

        }
    }
}
