/*
 * Runs two repeating ad loops for one activity, driven by delayed Handler messages that init
 * schedules from label values read through LabelUtil. The banner loop (tp) calls showTiePian every
 * tpjg seconds. The native loop (ys) calls showNativeAd, and on native failure walks the yxj digit
 * chain in showAd. Each path that ends a native round calls showNextNativeAd, which re-arms the
 * timer and clears nativeShowing, the shared flag that postpones or drops banners. init must run
 * first, since mActivity and yxjChars are set only there.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class NewCeLue {

    private static NewCeLue newCeLue;
    private Activity mActivity;

    private boolean tp;
    /**
     * Seconds before the first banner and between banners; init replaces these defaults.
     */
    private int tpkqsj = 5;
    private int tpjg = 20;
    private boolean ys;
    private int yskqsj;
    private int ysjg;
    /**
     * Read as a decimal number whose digits, in order, pick the fallback ad types that showAd
     * tries.
     */
    private int yxj;
    private char[] yxjChars;
    private int yswd;

    /**
     * The no-argument Handler binds to the looper of the thread that creates this singleton; any
     * message it receives starts one native round.
     */
    Handler nativeHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            showNativeAd();
        }
    };
    /**
     * Set when a native round starts and cleared only in showNextNativeAd; showTiePian and
     * showBanner read it to hold banners back.
     */
    private boolean nativeShowing = false;
    private Handler tiePianHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            showTiePian();
        }
    };
    private BannerAd mBannerAd;
    private FrameLayout view_root_banner;


    private NewCeLue() {

    }

    public static NewCeLue getInstance() {
        if (newCeLue == null) {
            newCeLue = new NewCeLue();
        }
        return newCeLue;
    }


    public void init(Activity activity) {
        logMsg("初始化新策略");
        this.mActivity = activity;
        tp = LabelUtil.getInstance().labelValue(mActivity, "tp");
        tpkqsj = LabelUtil.getInstance().labelValue(mActivity, "tpkqsj", 5);
        tpjg = LabelUtil.getInstance().labelValue(mActivity, "tpjg", 20);

        tp = LabelUtil.getInstance().labelValue(mActivity, "tp");
        tpkqsj = LabelUtil.getInstance().labelValue(mActivity, "tpkqsj", 5);
        tpjg = LabelUtil.getInstance().labelValue(mActivity, "tpjg", 20);
        logMsg("tp：" + tp);
        logMsg("tpkqsj：" + tpkqsj);
        logMsg("tpjg：" + tpjg);
        if (tp) {
            // Example: tpkqsj 5 posts the first banner message 5000 ms after init.
            tiePianHandler.sendEmptyMessageDelayed(1, tpkqsj * 1000);
        }

        ys = LabelUtil.getInstance().labelValue(mActivity, "ys");
        yskqsj = LabelUtil.getInstance().labelValue(mActivity, "yskqsj", 5);
        ysjg = LabelUtil.getInstance().labelValue(mActivity, "ysjg", 15);
        // The value is also stored in the static Constants.gailv.
        Constants.gailv = yswd = LabelUtil.getInstance().labelValue(mActivity, "yswd", 100);
        yxj = LabelUtil.getInstance().labelValue(mActivity, "yxj", 123);
        // each digit selects the fallback ad type in order
        yxjChars = (yxj + "").toCharArray();
        logMsg("ys：" + ys);
        logMsg("yskqsj：" + yskqsj);
        logMsg("ysjg：" + ysjg);
        logMsg("yxj：" + yxj);
        if (ys) {
            // With the defaults, the first native attempt comes 5 s after init, and each later one
            // 15 s after the previous round ends.
            nativeHandler.sendEmptyMessageDelayed(1, yskqsj * 1000);
        }
    }


    public void showNativeAd() {
        // No message is posted here; the loop continues only when the running round's callback
        // calls showNextNativeAd.
        if (nativeShowing) {
            logMsg("正在显示原生");
            hideBannerAd();
        } else {
            // While a reward video plays, this round is skipped and the timer is re-armed.
            if (ADManager.getInstance().rewardVideoShowing) {
                logMsg("正在显示激励");
                showNextNativeAd();
            } else {
                // The flag is set first, so a banner that checks it afterwards in showBanner is
                // dropped.
                nativeShowing = true;
                hideBannerAd();
                LabelUtil.getInstance().labelValue(mActivity, "test");

                ADManager.getInstance().showNative(new CommonAdListener() {
                    @Override
                    public void onAdError() {
                        // A native failure starts the fallback chain at the first yxj digit.
                        showAd(0);
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                        showNextNativeAd();
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void showNext() {
                        showNextNativeAd();
                    }
                });
            }

        }


    }


    /**
     * Tries the ad type named by digit idx of yxj: '1' is a reward video, '2' a full-screen
     * interstitial video, and any other character a half-screen interstitial. Each failure moves
     * to idx + 1, and running past the last digit ends the round. Example: yxj 123 tries reward,
     * then full-screen, then half-screen, then re-arms the native timer.
     */
    void showAd(final int idx) {
        logMsg("showAd:" + idx);
        if (idx < yxjChars.length) {
            char item = yxjChars[idx];
            if (item == '1') {
                logMsg("激励");
                ADManager.getInstance().showReward(new VideoListener() {
                    @Override
                    public void onReward() {

                        // Both reward and cancel end the round; only onError moves on to the next
                        // digit.
                        showNextNativeAd();
                    }

                    @Override
                    public void onError() {
                        showAd(idx + 1);
                    }

                    @Override
                    public void onCancel() {
                        showNextNativeAd();
                    }
                });
            } else if (item == '2') {
                logMsg("新插屏全屏");
                ADManager.getInstance().showInterstitialVideo(new CommonAdListener() {
                    @Override
                    public void onAdError() {
                        showAd(idx + 1);
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClose() {
                        showNextNativeAd();
                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void showNext() {
                        showNextNativeAd();
                    }
                });
            } else {
                logMsg("新插屏半屏");
                // A new InterstitialAd is created for each attempt and destroyed on failure or
                // close.
                InterstitialAd interstitialAd = new InterstitialAd(mActivity, Constants.NEW_INTER_HALF_POS_ID);
                interstitialAd.setAdListener(new IInterstitialAdListener() {

                    // Only the two-argument failure moves the chain on; this overload only logs.
                    @Override
                    public void onAdFailed(String msg) {
                        logMsg("interstitialAd,错误码：" + msg);
                    }

                    @Override
                    public void onAdFailed(int code, String error) {
                        logMsg("interstitialAd,错误码：" + error + "::::code" + code);
                        interstitialAd.destroyAd();
                        showAd(idx + 1);
                    }

                    @Override
                    public void onAdReady() {
                        // Any banner is removed before the interstitial shows.
                        hideBannerAd();
                        interstitialAd.showAd();
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                        interstitialAd.destroyAd();
                        showNextNativeAd();
                    }

                    @Override
                    public void onAdClick() {
                    }
                });
                interstitialAd.loadAd();
            }

        } else {
            // Every digit has been tried, so the round ends and the timer is re-armed.
            showNextNativeAd();
        }
    }


    void showNextNativeAd() {
        // Pending messages are removed first, so at most one native round is queued; example: ysjg
        // 15 re-arms it for 15000 ms.
        nativeHandler.removeCallbacksAndMessages(null);
        nativeHandler.sendEmptyMessageDelayed(1, ysjg * 1000);
        nativeShowing = false;
    }


    public void showTiePian() {
        // While a native round runs, the banner is retried every 5 s instead of after tpjg.
        if (nativeShowing) {
            logMsg("showTiePian失败 正在显示原生");
            tiePianHandler.removeCallbacksAndMessages(null);
            tiePianHandler.sendEmptyMessageDelayed(1, 1000 * 5);
        } else {

            logMsg("show tiepina");
            // Position 1 places the banner at the bottom. Either a show or a failure re-arms the
            // banner timer; closing does not.
            showBanner(mActivity, 1, Constants.BANNER_POS_ID, new OppoBannerAdListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdShow() {
                    showNextTiePian();
                }

                @Override
                public void onAdFailed(String msg) {
                    showNextTiePian();
                }

                @Override
                public void onAdClick() {

                }
            });

        }

    }


    private void showNextTiePian() {
        tiePianHandler.removeCallbacksAndMessages(null);
        // Example: tpjg 20 schedules the next banner 20000 ms later; pending messages are cleared
        // first, so only one is queued.
        tiePianHandler.sendEmptyMessageDelayed(1, tpjg * 1000);
    }

    private void logMsg(String msg) {
        Log.e("NewCeLue", msg + "");
    }


    /**
     * The work is posted to the UI thread, so this returns before the banner is built, and
     * nativeShowing is read only when that work runs.
     */
    private void showBanner(final Activity activity, final int position, final String bannerAdId, final OppoBannerAdListener oppoBannerAdListener) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These full-width, wrap-content params apply only when a new root frame is
                // attached.
                FrameLayout.LayoutParams banner_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // The root frame is created once per activity and kept; position is applied only on
                // that creation.
                if (view_root_banner == null || view_root_banner.getContext() != activity) {
                    view_root_banner = new FrameLayout(activity);   //初始化root_banner
                    view_root_banner.bringToFront();
                    activity.addContentView(view_root_banner, banner_params);
                    //将该框架的根视图放到Activity的上方
                    if (position == 0) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view_root_banner.getLayoutParams(); //获取此广告语的布局 参数
                        lp.topMargin = 0;  //顶部
                        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        //水平中心的顶部有Gravity的重力设置
                        view_root_banner.setLayoutParams(lp);
                    } else {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view_root_banner.getLayoutParams();
                        lp.bottomMargin = 0;  //底部 水平中心的底部有Gravity的重力设置
                        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        view_root_banner.setLayoutParams(lp);
                    }
                }

                // Any previous banner is destroyed here, so mBannerAd is null at the next check
                // and each call builds a new BannerAd.
                if (mBannerAd != null) {
                    mBannerAd.destroyAd();
                    mBannerAd = null;
                }

                if (mBannerAd == null || mBannerAd.getAdView() == null) {
                    mBannerAd = new BannerAd(activity, bannerAdId);
                    mBannerAd.setAdListener(new IBannerAdListener() {

                        @Override
                        public void onAdReady() {
                            if (oppoBannerAdListener != null) {
                                oppoBannerAdListener.onAdReady();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            // On close the frame is emptied, the caller is notified, and then the
                            // ad is destroyed.
                            view_root_banner.removeAllViews();
                            if (oppoBannerAdListener != null) {
                                oppoBannerAdListener.onAdClose();
                            }
                            if (mBannerAd != null) {


                                mBannerAd.destroyAd();
                                mBannerAd = null;
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (oppoBannerAdListener != null) {
                                oppoBannerAdListener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdFailed(String msg) {
                            logMsg("banner,错误码：" + msg);
                            if (oppoBannerAdListener != null) {
                                oppoBannerAdListener.onAdFailed(msg);
                            }
                        }

                        // Only the message text is forwarded, so callers see both failure
                        // overloads as onAdFailed(String).
                        @Override
                        public void onAdFailed(int code, String error) {
                            if (oppoBannerAdListener != null) {
                                oppoBannerAdListener.onAdFailed(error);
                            }
                            logMsg("banner,错误码：" + error + "::::code" + code);
                        }
                        @Override
                        public void onAdClick() {
                            if (oppoBannerAdListener != null) {
                                oppoBannerAdListener.onAdClick();
                            }
                        }
                    });
                    // If a native round started before this ran, the fresh banner is destroyed and
                    // reported as failed, which makes showTiePian's listener re-arm the banner
                    // timer.
                    if(nativeShowing){
                        if(mBannerAd!=null) {
                            mBannerAd.destroyAd();
                        }
                        view_root_banner.removeAllViews();
                        if (oppoBannerAdListener != null) {
                            oppoBannerAdListener.onAdFailed("");
                        }
                    }else {
                        // The SDK's view, if it already has one, goes into the emptied root frame
                        // before loadAd; the load starts either way.
                        View bannerView = mBannerAd.getAdView();
                        if (bannerView != null) {
                            view_root_banner.removeAllViews();
                            view_root_banner.addView(bannerView);
                        }
                        mBannerAd.loadAd();
                    }

                } else {
                    if(nativeShowing){
                        if (oppoBannerAdListener != null) {
                            oppoBannerAdListener.onAdShow();
                        }
                    }else {


                        View bannerView = mBannerAd.getAdView();
                        if (bannerView != null) {
                            mBannerAd.getAdView().setVisibility(View.VISIBLE);
                        }
                        if (oppoBannerAdListener != null) {
                            oppoBannerAdListener.onAdShow();
                        }
                    }
                }
            }
        });
    }

    /**
     * Called before native and interstitial ads. It hides, destroys and forgets the banner and
     * empties the root frame, which itself stays attached.
     */
    private void hideBannerAd() {
        if (mBannerAd != null && mBannerAd.getAdView() != null) {
            mBannerAd.getAdView().setVisibility(View.INVISIBLE);
        }
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        if (view_root_banner != null) {
            view_root_banner.removeAllViews();
        }

    }

	
}
