/*
 * Keeps one shared ad controller that binds ad wrappers to the game activity and runs one of two
 * ad-pacing strategies. onGameActivity must come first: it stores the activity and context, starts
 * GameCenterSDK, builds the ad wrappers, then calls initLabel. initLabel picks the strategy from
 * whether NEW_INTER_FULL_POS_ID is empty. Two seconds later it either reads label values and
 * starts the Timer chains in setTimer, or hands pacing to NewCeLue2. Timers and busy flags are
 * statics in Constants, and each timer tick moves to the UI thread and skips its ad while a busy
 * flag is set.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.example.carson_ho.webview_demo.oppoLogin;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告管理
 * 1.插屏（全屏视频）广告
 * 2.原生广告（大图广告）
 * 3.原生模板广告
 * 4.激励视频
 */
public class ADManager {
    public static boolean initEnd = false;
    private Activity mActivity;
    private Context mContext;
    private boolean banben;
    private static ADManager adManager;

    private ADManager() {

    }

    /**
     * Creates the instance on the first call, and on every call stores it in Constants.adManager
     * so other classes reach the same object through that field.
     */
    public static ADManager getInstance() {
        if (adManager == null)
            adManager = new ADManager();
        Constants.adManager = adManager;
        return adManager;
    }

    /**
     * These stay null until onGameActivity runs, so the show and close methods need that call
     * first. nativeActivity also stays null when nativeBigIsIcon was true at setup, which is why
     * its callers check that flag.
     */
    private InterstitialVideoActivity interstitialVideoActivity;
    private NativeActivity nativeActivity;
    private NativeTempletNormalActivity nativeTempletNormalActivity;
    private RewardVideoActivity rewardVideoActivity;

    /**
     * Every labelValue read in this class goes through the LabelUtil singleton set up here with
     * Constants.biaoqian.
     */
    public void init(Application context) {
        LabelUtil.getInstance().init(context, Constants.biaoqian);
    }

    /**
     * mActivity and mContext must be stored before initLabel, because its delayed task and every
     * timer tick read them.
     */
    public void onGameActivity(Activity activity, Context context, boolean banben) {
        this.mActivity = activity;
        this.mContext = context;
        this.banben = banben;
        GameCenterSDK.init(Constants.APP_SECRET, mActivity);
        if (!NewCeLue2.getInstance().nativeBigIsIcon)
            nativeActivity = new NativeActivity(activity);
        interstitialVideoActivity = new InterstitialVideoActivity(activity, banben);
        nativeTempletNormalActivity = new NativeTempletNormalActivity(activity, banben);
        rewardVideoActivity = new RewardVideoActivity(activity, banben);
        NativeAdAdapter.getInstance().initAdapter(activity);
        // Called last, so label reads and strategy choice start only after every wrapper exists.
        initLabel();
    }

    //解压web文件夹
    public void unZipWeb() {
        try {
            // Extracts the web.zip asset into the external cache directory. getExternalCacheDir
            // can return null; that error and any unzip failure are only printed, so the caller
            // gets no signal.
            ZipUtil.UnZipAssetsFolder(mContext, "web.zip", mContext.getExternalCacheDir().toString(), mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示原生大图广告，大图被图标替代时直接回调onAdError
    public void showNative(final CommonAdListener commonAdListener) {
        if (NewCeLue2.getInstance().nativeBigIsIcon) {
            if (commonAdListener != null)
                commonAdListener.onAdError();
        } else
            nativeActivity.showNativeAD(commonAdListener);
    }

    /**
     * Does nothing in icon mode, where nativeActivity was never created.
     */
    public void testNative() {
        if (NewCeLue2.getInstance().nativeBigIsIcon) {

        } else
            nativeActivity.test();
    }

    /**
     * The reward dialogs call this to clear a native ad before the reward video.
     */
    public void closeNative() {
        if (NewCeLue2.getInstance().nativeBigIsIcon) {
        } else
            nativeActivity.closeAD();
    }

    //展示全屏视频
    public void showInterstitialVideo(final CommonAdListener commonAdListener) {
        // If no interstitial is loaded, the wrapper calls onAdError back at once.
        interstitialVideoActivity.showInterstitialVideoActivity(commonAdListener);
    }

    /**
     * Both showReward overloads set this and nothing in this class clears it, so it must be reset
     * from outside before another reward video can start.
     */
    public boolean rewardVideoShowing = false;

    /**
     * Listener-free form used by the timer dialogs; a call while busy is dropped silently.
     */
    public void showReward() {
        if (rewardVideoShowing)
            return;
        rewardVideoShowing = true;
        rewardVideoActivity.initData();
    }

    //展示激励视频
    public void showReward(final VideoListener videoListener) {
        // A busy call answers onCancel at once so the caller is not left waiting; videoListener
        // must not be null.
        if (rewardVideoShowing) {
            videoListener.onCancel();
            return;
        }
        rewardVideoShowing = true;
        rewardVideoActivity.initData(videoListener);
    }

    //模板广告
    public void showNativeTemple() {
        nativeTempletNormalActivity.showAd();
    }


    /**
     * Makes initLabel one-shot for the singleton, so a repeated onGameActivity posts no second
     * label read or second set of timers.
     */
    private boolean labelInit = false;

    //整体入口，进行标签初始化
    public void initLabel() {
        if (labelInit)
            return;
        labelInit = true;
        //---新旧策略controller
        if (TextUtils.isEmpty(Constants.NEW_INTER_FULL_POS_ID)) {
            // TextUtils.isEmpty also treats null as empty, so a null or empty ID selects the old
            // timer strategy.
            isNewCeLue = false;
            Log.e("AdManager", "旧策略");
        } else {
            isNewCeLue = true;
            Log.e("AdManager", "新策略");
        }

        // The Handler below binds to the calling thread's Looper, so initLabel must run on a
        // thread that has one, such as the main thread.
        Log.e("计时器", "初始化标签");
        Constants.isShowNative = false;
        Constants.isNative = false;

        //--等待两秒后读取标签
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isNewCeLue) { //--旧策略
                    // Nothing is scheduled unless label cp is true, since setTimer is only called
                    // from here; the values are seconds, multiplied by 1000 in setTimer.
                    boolean cp = LabelUtil.getInstance().labelValue(mContext, "cp");
                    if (cp) {
                        tlsj = LabelUtil.getInstance().labelValue(mContext, "cptlsj", 30);
                        sj = LabelUtil.getInstance().labelValue(mContext, "cpsj", 10);
                        sptlsj = LabelUtil.getInstance().labelValue(mContext, "sptlsj", 30);
                        spsj = LabelUtil.getInstance().labelValue(mContext, "spsj", 10);
                        cshTime = LabelUtil.getInstance().labelValue(mContext, "csh", 30);
                        Constants.gailv = LabelUtil.getInstance().labelValue(mContext, "gailv", 0);
                        Log.e("套路时间", "套路： " + "      " + tlsj + "        间隔时间：   " + sj + "          视频套路    " + sptlsj + "          视频间隔：       " + spsj);

                        setTimer();
                    }
                } else {  //--新策略
                    // From here on isNewCeLue is true, so setTimer and the t4/t6 helpers return
                    // early.
                    NewCeLue2.getInstance().init(mActivity);
                }
            }
        }, 2000);
    }

    /**
     * Seconds read from labels; they stay 0 until the old-strategy read. java.util.Timer rejects a
     * zero period, so sj or spsj of 0 makes its repeating schedule throw.
     */
    int tlsj, sj, sptlsj, spsj, cshTime;

    /**
     * t3 fires once after tlsj seconds and starts t4, which tries a native ad at once and then
     * every sj seconds. If label sp is true, t5 fires after sptlsj seconds and starts t6, which
     * offers a reward dialog at once and then every spsj seconds. Example: tlsj 30, sj 10 gives
     * native attempts at 30 s, 40 s, 50 s.
     */
    public void setTimer() {
        //如果是新策略，就不需要再进行定时器套路了初始化了
        if (isNewCeLue) {
            return;
        }
        Log.e("广告", "设置到点弹的定时器");
        // Cancelling the old t3 keeps a repeated setTimer from stacking first stages; an already
        // running t4 continues until the new t3 replaces it.
        if (Constants.t3 != null) {
            Constants.t3.cancel();
            Constants.t3 = null;
        }
        Constants.t3 = new Timer();
        Constants.t3.schedule(new TimerTask() {
            public void run() {
                try {
                    Log.e("广告", "设置插屏的到点弹");
                    if (Constants.t4 != null) {
                        Constants.t4.cancel();
                    }
                    Constants.t4 = new Timer();
                    // With sj at 0 this throws, and the empty catch swallows it, so no native
                    // ticks start.
                    Constants.t4.schedule(new TimerTask() {
                        public void run() {

                            // Timer tasks run on a background thread, so ad UI is posted to the
                            // main thread.
                            mActivity.runOnUiThread(new Runnable() { /**在主线程执行UI操作**/
                                public void run() {
                                    Log.e("广告", "调插屏");
                                    // A skipped tick is not retried; the next comes sj seconds
                                    // later.
                                    if (Constants.isReward || Constants.isShowNative) {

                                        Log.e("广告", "插屏到时间了但是现在有原生或者激励视频正在展示，原生状态：" + Constants.isShowNative + "   激励视频状态：" + Constants.isReward);
                                        return;
                                    }
                                    // Results are ignored; in icon mode showNative just reports
                                    // onAdError, so ticks there show nothing.
                                    showNative(new CommonAdListener() {
                                        @Override
                                        public void onAdShow() {

                                        }

                                        @Override
                                        public void onAdError() {

                                        }

                                        @Override
                                        public void onAdClose() {

                                        }

                                        @Override
                                        public void onAdClick() {

                                        }

                                        @Override
                                        public void showNext() {

                                        }
                                    });

                                }
                            });
                        }
                    }, 0, sj * 1000); //--每 sj 秒重复一次
                } catch (Exception ee) {

                }
            }
        }, tlsj * 1000);

        // Read when setTimer runs; without label sp there is no reward chain.
        if (LabelUtil.getInstance().labelValue(mContext, "sp")) {
            if (Constants.t5 != null) {
                Constants.t5.cancel();
                Constants.t5 = null;
            }
            Constants.t5 = new Timer();
            Constants.t5.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        Log.e("广告", "设置激励视频的到点弹");
                        // Leaves a fresh unscheduled Timer in t6, which the next line needs.
                        cancelTimer_t6();
                        Constants.t6.schedule(new TimerTask() {
                            public void run() {
                                mActivity.runOnUiThread(new Runnable() { /**在主线程执行UI操作**/
                                    public void run() {
                                        // Unlike native ticks, reward ticks also wait while
                                        // isNative is set.
                                        if (Constants.isReward || Constants.isShowNative || Constants.isNative) {
                                            Log.e("广告", "到时间了但是现在有原生或者激励视频正在展示，原生状态：" + Constants.isShowNative + "   激励视频状态：" + Constants.isReward + "             是否在展示原生广告        " + Constants.isNative);
                                            return;
                                        }
                                        // Set before the dialog opens so later ticks skip while it
                                        // is up.
                                        Constants.isReward = true;
                                        Log.e("广告", "到时间了");
                                        // Stored in a static field of Reward_activity and
                                        // overwritten each tick; on confirmation it clears the
                                        // native ad, then starts the reward video.
                                        Reward_activity.authCallback = new Reward_activity.authCallback() {
                                            @Override
                                            public void callback() {
                                                //先取消原生
                                                closeNative();
                                                showReward();
                                            }
                                        };
                                        new Reward_activity(mActivity).show();
                                    }
                                });
                            }
                        }, 0, spsj * 1000);
                    } catch (Exception ee) {

                    }
                }
            }, sptlsj * 1000);
        }
    }

    /**
     * A cancelled Timer takes no new tasks, so it is replaced with a fresh one; under the new
     * strategy t6 is left as is and may be null.
     */
    public void cancelTimer_t6() {
        if (isNewCeLue) {
            return;
        }
        if (Constants.t6 != null) {
            Constants.t6.cancel();
            Constants.t6 = null;
        }
        Constants.t6 = new Timer();
    }

    /**
     * 短时间点到点弹重复
     */
    public void setTimer_t6() {
        if (isNewCeLue) {
            return;
        }
        if (LabelUtil.getInstance().labelValue(mContext, "sp")) {
            cancelTimer_t6();
            Constants.t6.schedule(new TimerTask() {

                public void run() {
                    mActivity.runOnUiThread(new Runnable() { /**在主线程执行UI操作**/
                        public void run() {
                            Log.e("广告", "到时间了");
                            if (Constants.isReward || Constants.isShowNative || Constants.isNative) {
                                Log.e("广告", "到时间了但是现在有原生或者激励视频正在展示，原生状态：" + Constants.isShowNative + "   激励视频状态：" + Constants.isReward + "             是否在展示原生广告        " + Constants.isNative);
                                return;
                            }
                            Constants.isReward = true;
                            Reward_activity.authCallback = new Reward_activity.authCallback() {
                                @Override
                                public void callback() {
                                    //先取消原生
                                    closeNative();
                                    showReward();
                                }
                            };
                            new Reward_activity(mActivity).show();


                        }
                    });
                }
            }, spsj * 1000, spsj * 1000);
        }
    }

    /**
     * Same replace-after-cancel rule as cancelTimer_t6, for t4.
     */
    public void cancelTimer_t4() {
        if (isNewCeLue) {
            return;
        }
        if (Constants.t4 != null) {
            Constants.t4.cancel();
            Constants.t4 = null;
        }
        Constants.t4 = new Timer();
    }

    /**
     * 插屏短时间点到点弹重复
     */
    public void setTimer_t4() {
        if (isNewCeLue) {
            return;
        }
        if (LabelUtil.getInstance().labelValue(mContext, "cp")) {
            cancelTimer_t4();
            Constants.t4.schedule(new TimerTask() {

                public void run() {
                    mActivity.runOnUiThread(new Runnable() { /**在主线程执行UI操作**/
                        public void run() {
                            Log.e("广告", "调插屏");
                            if (Constants.isReward || Constants.isShowNative) {

                                Log.e("广告", "插屏到时间了但是现在有原生或者激励视频正在展示，原生状态：" + Constants.isShowNative + "   激励视频状态：" + Constants.isReward);
                                return;
                            }
                            showNative(new CommonAdListener() {
                                @Override
                                public void onAdShow() {

                                }

                                @Override
                                public void onAdError() {

                                }

                                @Override
                                public void onAdClose() {

                                }

                                @Override
                                public void onAdClick() {

                                }

                                @Override
                                public void showNext() {

                                }
                            });

                        }
                    });
                }
            }, sj * 1000, sj * 1000);
        }
    }

    /**
     * Success is only logged; on failure the dialog's callback calls this method again, so login
     * retries each time the user confirms.
     */
    public void oppoLogin() {
        GameCenterSDK.getInstance().doLogin(mContext, new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                Log.e("js", "onSuccess: ");
            }

            @Override
            public void onFailure(String msg, int code) {
                new oppoLogin(mActivity, new oppoLogin.authCallback() {
                    @Override
                    public void callback() {
                        oppoLogin();
                    }
                }).show();
                Log.e("js", "onFailure: ");
            }
        });
    }


    int resumeCount = 0;

    public void onGameActivityResume(Activity activity) {
        // The splash needs hotSplashShowing false, at least two earlier resumes and label kp true.
        // The first and second resumes see 0 and 1 and skip; the third sees 2.
        if (!Constants.hotSplashShowing && resumeCount >= 2 && LabelUtil.getInstance().labelValue(activity, "kp")) {
            // 热启动开屏广告
            activity.startActivity(new Intent(activity, SplashHotStartActivity.class));
        }
        resumeCount++;
        NewCeLue2.getInstance().onGameResume();
        // Cleared on every resume, so the flag suppresses the splash for one resume at most.
        Constants.hotSplashShowing = false;
    }

    /**
     * Set only in initLabel; before that the timer helpers act as the old strategy.
     */
    private boolean isNewCeLue = false;

    /**
     * The old-strategy Timers are not cancelled here and keep running while paused.
     */
    public void onGameActivityPause(Activity mainActivity) {
        Log.e("Game", " AdManager onPause");
        NewCeLue2.getInstance().onGamePause();
    }
}
