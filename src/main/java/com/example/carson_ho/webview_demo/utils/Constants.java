/*
 * Holds mutable static state shared by the ad classes: credentials, position IDs, the label key,
 * six Timer slots and busy flags.
 */
package com.example.carson_ho.webview_demo.utils;

import java.util.Timer;

public final class Constants {

    public static ADManager adManager;
    public static String APP_SECRET = "";
    public static String APP_ID = "";
    /**
     * 广告位ID
     */
    public static String BANNER_POS_ID = "";
    public static String NEW_INTER_HALF_POS_ID = "";
    /**
     * An empty value makes ADManager choose its old timer strategy.
     */
    public static String NEW_INTER_FULL_POS_ID = "";

    //原生广告位
    public static String NATIVE_VIDEO_POS_ID = "";
    public static String NATIVE_ICON_POS_ID = "";
    public static String NATIVE_GROUP_POS_ID = "";
    public static String NATIVE_BIG_IMG_640X320_TEXT_IMG_POS_ID = "";
    public static String NATIVE_SMALL_IMG_POS_ID = "";
    //原生模板
    public static final String NativeTempletNormal_ID = "";
    public static String LAND_SPLASH_POS_ID = "";
    public static String NATIVE_640X320_TEXT_IMG_POS_ID = "";
    public static String REWARD_VIDEO_POS_ID = "";
    /**
     * ADManager's ticks skip while isReward or isShowNative is true; reward ticks also skip on
     * isNative.
     */
    public static boolean isShowNative = false;
    public static int gailv = 0;
    public static String url = "";
    public static String logoUrl = "";
    public static String biaoqian = "";
    public static String Company = "";
    public static String Email = "";
    public static String Date = "";
    public static Timer t1 = null;
    public static Timer t2 = null;
    /**
     * ADManager cancels and replaces t3 to t6 rather than reusing them.
     */
    public static Timer t3 = null;
    public static Timer t4 = null;
    public static Timer t5 = null;
    public static Timer t6 = null;
    public static boolean isReward = false;
    public static boolean isNative = false;
    /**
     * Set while an interstitial is up; ADManager skips the hot-start splash then.
     */
    public static boolean hotSplashShowing=false;
}
