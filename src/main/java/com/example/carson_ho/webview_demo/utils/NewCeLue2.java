/*
 * Singleton that runs two repeating native-ad rotations for one Activity, driven by label values
 * read in init, plus banner handling. In the native rotation, nativeTimer fires showNativeAd,
 * which walks the digits of yssx through showAd; each digit picks an ad type, and showAd moves on
 * until one succeeds or every slot has failed. Success and the fallback chain's close, error and
 * next callbacks call showNextNativeAd, which re-arms the timer with ysjg. In the tiePian
 * rotation, tiePianTimer fires showTiePian, which requests four formats at once; show or click
 * callbacks re-arm that timer with tpjg through showNextTiePian. init must run before either timer
 * fires, and onGamePause and onGameResume pause and resume both timers.
 */
package com.example.carson_ho.webview_demo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class NewCeLue2 {
    /**
     * Label-driven settings, all overwritten in init, where each is read with a default such as
     * ysjg 15 or yssx 12345.
     */
    private int yskqsj;
    private int ysjg;
    private int yxj;
    private int yssx;
    private boolean ys;
    private int yswd;
    private boolean tp;
    /**
     * init overwrites this with the label value, whose default is also 5; tpjg likewise defaults
     * to 20 there.
     */
    private int tpkqsj = 5;
    protected int tpjg = 20;

    /**
     * Digit characters of yxj and yssx. yssxChars gives showAd one slot per digit and stays null
     * until init runs.
     */
    private char[] yxjChars;
    private char[] yssxChars;
    private static NewCeLue2 newCeLue;

    private NewCeLue2() {

    }

    /**
     * Creates the single instance on the first call and returns that same one afterwards; the
     * constructor is private, so this is the only way to obtain it.
     */
    public static NewCeLue2 getInstance(){
        if (newCeLue == null){
            newCeLue = new NewCeLue2();
        }
        return newCeLue;
    }

    private Activity mActivity;
    public void init(final Activity activity){
        logMsg("初始化新策略0628");
        mActivity = activity;

        // Each label is read with the default shown. A timer starts only if its switch label (tp
        // or ys) is true: the first delay is tpkqsj or yskqsj, and later ones are tpjg or ysjg.
        tp = LabelUtil.getInstance().labelValue(mActivity,"tp");
        tpkqsj = LabelUtil.getInstance().labelValue(mActivity,"tpkqsj",5);
        tpjg = LabelUtil.getInstance().labelValue(mActivity,"tpjg",20);
        logMsg("tp："+tp);
        logMsg("tpkqsj："+tpkqsj);
        logMsg("tpjg："+tpjg);
        if (tp){
            tiePianTimer.start(tpkqsj);
        }

        ys = LabelUtil.getInstance().labelValue(mActivity,"ys");
        yskqsj = LabelUtil.getInstance().labelValue(mActivity,"yskqsj",5);
        ysjg = LabelUtil.getInstance().labelValue(mActivity,"ysjg",15);
        Constants.gailv = 0;
        yxj = LabelUtil.getInstance().labelValue(mActivity,"yxj",123);
        yxjChars = (yxj+"").toCharArray();
        yssx = LabelUtil.getInstance().labelValue(mActivity,"yssx",12345);
        // With the default 12345 the slots are '1','2','3','4','5'. A negative value would add a
        // '-' character, which showAd treats as an unknown type and skips.
        yssxChars = (yssx+"").toCharArray();
        logMsg("ys："+ys);
        logMsg("yskqsj："+yskqsj);
        logMsg("ysjg："+ysjg);
        logMsg("yxj："+yxj);
        logMsg("yssx："+yssx);
        if (ys){
            nativeTimer.start(yskqsj);
        }




    }


    @SuppressLint("HandlerLeak")
    private CountDownTimer nativeTimer = new CountDownTimer(1) {
        @Override
        public void finish() {
            showNativeAd();
        }
    };

    /**
     * True from the start of a native round until showNextNativeAd. While it is true, a timer tick
     * starts no new round and showBanner does not load a banner.
     */
    private boolean nativeShowing = false;
    public void showNativeAd() {
        // A round is already running, so this only hides the banner and leaves the timer unarmed
        // until that round ends.
        if (nativeShowing){
            logMsg("正在显示原生");
            hideBannerAd();
        }else if (ADManager.getInstance().rewardVideoShowing){
            logMsg("正在显示激励");
            showNextNativeAd();
            return ;
        }else{
            nativeShowing = true;
            hideBannerAd();

            // Per-round reset. The round starts at the slot after the last one attempted, so ad
            // types rotate from round to round; tmpStr starts empty to count this round's
            // attempts.
            tmpLastAdIdx = lastAdIdx;
            isFirst = true;
            tmpStr = "";
            showAd(tmpLastAdIdx+1);
        }

    }

    /**
     * Index of the last slot showAd attempted, set on the attempt rather than on success. The
     * value -1 makes the first round start at slot 0.
     */
    private int lastAdIdx = -1; // 开始的时候，lastAdIdx == -1

    private int tmpLastAdIdx = -1;
    private boolean isFirst = false;
    private String tmpStr = "";
    /**
     * Tries slot idx of yssxChars, wrapping past the end to 0. Each failure callback calls showAd
     * with the next index, so the calls walk the digits, and a success ends the round through
     * showNextNativeAd. Example with 12345 and lastAdIdx 2: slots 3, 4, 0, 1 and 2 are tried;
     * after five failures tmpStr is "34012" and the next call runs the fallback chain.
     */
    void showAd(final int idx){
        int finalIdx = idx;
        if (idx >= yssxChars.length){
            finalIdx = 0;
            isFirst = false;
        }

        logMsg("showAd:"+finalIdx);
        // True once every slot has been tried this round, since tmpStr gains one digit per attempt
        // while indices stay below 10.
        if (tmpStr.length() == yssxChars.length){
            logMsg("showAd:循环一轮了  没有显示成功 ");

            // Fallback chain: a native-video error falls through to an interstitial video, whose
            // error falls through to a reward video. All three reward outcomes end the round.
            NativeAdAdapter.getInstance().showNativeVideo(new CommonAdListener() {
                @Override
                public void onAdError() {
                    ADManager.getInstance().showInterstitialVideo(new CommonAdListener() {
                        @Override
                        public void onAdError() {
                            ADManager.getInstance().showReward(new VideoListener() {
                                @Override
                                public void onReward() {
                                    showNextNativeAd();
                                }

                                @Override
                                public void onError() {
                                    showNextNativeAd();
                                }

                                @Override
                                public void onCancel() {
                                    showNextNativeAd();
                                }
                            });
                        }

                        @Override
                        public void onAdClose() {
                            showNextNativeAd();
                        }

                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void showNext() {
                            showNextNativeAd();
                        }
                    });
                }

                @Override
                public void onAdClose() {
                    showNextNativeAd();
                }

                @Override
                public void onAdClick() {
                    showNextNativeAd();
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void showNext() {
                    showNextNativeAd();
                }
            });
        }else {
            // The attempt is recorded before the request, so the count checked above is already up
            // to date when a failure callback re-enters showAd.
            tmpStr += finalIdx;
            if (tmpLastAdIdx < 0){
                tmpLastAdIdx = 0;
            }

            if (finalIdx < yssxChars.length){
                final char yssxChar = yssxChars[finalIdx];
                // Saved now, so the next round starts after this slot even if this request fails.
                lastAdIdx = finalIdx;
                // Final copy of the index for the anonymous listeners below.
                final int shownIdx = finalIdx;

                // Digits 1 to 4 pass the same number to NativeAdAdapter.test. Success ends the
                // round, and failure tries the next slot.
                if (yssxChar == '1'){
                    logMsg("testAd:"+yssxChar+"原生图标");
                    NativeAdAdapter.getInstance().test(1, new ClickAdListener() {
                        @Override
                        public void success() {
                            showNextNativeAd();
                        }

                        @Override
                        public void failed() {
                            showAd(shownIdx+1);
                        }
                    });
                }else if (yssxChar == '2'){
                    logMsg("testAd:"+yssxChar+"原生大图");
                    NativeAdAdapter.getInstance().test(2, new ClickAdListener() {
                        @Override
                        public void success() {
                            showNextNativeAd();
                        }

                        @Override
                        public void failed() {
                            showAd(shownIdx+1);
                        }
                    });
                }else if (yssxChar == '3'){
                    logMsg("testAd:"+yssxChar+"原生小图");
                    NativeAdAdapter.getInstance().test(3, new ClickAdListener() {
                        @Override
                        public void success() {
                            showNextNativeAd();
                        }

                        @Override
                        public void failed() {
                            showAd(shownIdx+1);
                        }
                    });
                }else if (yssxChar == '4'){
                    logMsg("testAd:"+yssxChar+"原生组图");
                    NativeAdAdapter.getInstance().test(4, new ClickAdListener() {
                        @Override
                        public void success() {
                            showNextNativeAd();
                        }

                        @Override
                        public void failed() {
                            showAd(shownIdx+1);
                        }
                    });
                }else if (yssxChar == '5'){
                    logMsg("testAd:"+yssxChar+"原生视频");
                    // Native video: an error moves on to the next slot, while close, click or next
                    // ends the round.
                    NativeAdAdapter.getInstance().showNativeVideo(new CommonAdListener() {
                        @Override
                        public void onAdError() {
                            showAd(shownIdx+1);
                        }

                        @Override
                        public void onAdClose() {
                            showNextNativeAd();
                        }

                        @Override
                        public void onAdClick() {
                            showNextNativeAd();
                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void showNext() {
                            showNextNativeAd();
                        }
                    });
                }else {
                    // Any other character, such as 0, 6 or '-', is skipped by moving to the next
                    // slot; it has already been counted in tmpStr.
                    showAd(finalIdx+1);
                }
            }else {
                showNextNativeAd();
            }
        }
    }

    /**
     * Ends a native round. It drops the pending countdown, starts a new one of ysjg, and clears
     * nativeShowing so the next tick can start a round.
     */
    void showNextNativeAd(){
        nativeTimer.stop();
        nativeTimer.start(ysjg);
        nativeShowing = false;
    }


    ///////////////////////////////////////////

    @SuppressLint("HandlerLeak")
    private CountDownTimer tiePianTimer = new CountDownTimer(1) {
        @Override
        public void finish() {
            showTiePian();
        }
    };

    /**
     * Requests all four formats at once. The group ad goes through GroupImgAdListener, whose show,
     * click or failed chain re-arms tiePianTimer with tpjg. The other three ignore their errors, and
     * a click on them re-arms tiePianTimer too.
     */
    public void showTiePian(){
        logMsg("show tiepian");
        // Only a click on this ad re-arms the timer. Unlike the group and small-image listeners,
        // its show hides none of the other ads.
        showNativeIconAd(new CommonAdListener() {
            @Override
            public void onAdError() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {
                showNextTiePian();
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void showNext() {

            }
        });
        showNativeBigImgIconAd(new CommonAdListener() {
            @Override
            public void onAdError() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {
                showNextTiePian();
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void showNext() {

            }
        });
        // GroupImgAdListener owns the fallback chain: group, then small image, then group again,
        // ending with a timer re-arm if all of them fail.
        showNativeGroupImgAd(new GroupImgAdListener(this));
        // This small-image request is separate from the one the group fallback may make, so one
        // round can request a small-image ad twice.
        showNativeSmallImgAd(new CommonAdListener() {
            @Override
            public void onAdError() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {
                showNextTiePian();
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void showNext() {

            }
        });
    }

    private void showNativeIconAd(CommonAdListener commonAdListener){
        logMsg("show tiepian showNativeIconAd");
        NativeAdAdapter.getInstance().showNativeIconAd(commonAdListener);
    }

    /**
     * Package-private, which lets the listener classes call it through their owner reference.
     */
    final void showNativeSmallImgAd(CommonAdListener commonAdListener){
        logMsg("show tiepian showNativeSmallImgAd");
        NativeAdAdapter.getInstance().showNativeSmallImgAd(commonAdListener);
    }

    final void showNativeGroupImgAd(CommonAdListener commonAdListener){
        logMsg("show tiepian showNativeGroupImgAd");
        NativeAdAdapter.getInstance().showNativeGroupImgAd(commonAdListener);
    }

    private void showNativeBigImgIconAd(CommonAdListener commonAdListener){
        logMsg("show tiepian showNativeBigImgIconAd");
        NativeAdAdapter.getInstance().showNativeBigImgIconAd(commonAdListener);
    }

    public boolean nativeBigIsIcon = true;
    /**
     * Restarts tiePianTimer with tpjg. The show and click callbacks call it, as does the last
     * error in the group chain, so the next round comes tpjg after that event.
     */
    final void showNextTiePian(){
        tiePianTimer.stop();
        tiePianTimer.start(tpjg);
    }

    /**
     * Logs at error level under the tag NewCeLue2; appending "" turns a null message into the text
     * "null".
     */
    private void logMsg(String msg){
        Log.e("NewCeLue2",msg+"");
    }

    /////////////////////////////////////////Banner/////////////////////////////////////////
    private FrameLayout view_root_banner;
    /**
     * The current banner. It is destroyed and nulled before each new banner, on close, and in
     * hideBannerAd.
     */
    private BannerAd mBannerAd;
    /**
     * Runs on the UI thread. The container is created and added to the Activity only on the first
     * call, so that call fixes the position (0 for top, anything else for bottom). Any previous
     * banner is destroyed, and a new BannerAd forwards its callbacks to oppoBannerAdListener,
     * which may be null.
     */
    private void showBanner(final Activity activity, final int position, final String bannerAdId,
                           final OppoBannerAdListener oppoBannerAdListener){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final FrameLayout.LayoutParams banner_params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // 定义广告大小，MATCH_PARENT值表示使用参照的是广告容器的宽度
                if (view_root_banner == null){
                    //创建一个容器来盛放banner广告
                    view_root_banner = new FrameLayout(activity);
                    view_root_banner.bringToFront();

                    activity.addContentView(view_root_banner,banner_params);

                    if (position == 0){
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_root_banner.getLayoutParams();
                        layoutParams.topMargin = 0;
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        view_root_banner.setLayoutParams(layoutParams);
                    }else {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_root_banner.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        view_root_banner.setLayoutParams(layoutParams);
                    }

                }

                // Destroying the old banner here means each call builds a fresh BannerAd.
                if (mBannerAd != null){
                    mBannerAd.destroyAd();
                    mBannerAd = null;
                }

                if (mBannerAd != null && mBannerAd.getAdView() != null){



                    if (nativeShowing){
                        if (oppoBannerAdListener != null){
                            oppoBannerAdListener.onAdShow();
                        }
                    }else {
                        mBannerAd.getAdView().setVisibility(View.VISIBLE);
                        if (oppoBannerAdListener != null){
                            oppoBannerAdListener.onAdShow();
                        }
                    }

                }else{
                    //创建BannerAd实例
                    mBannerAd = new BannerAd(activity, bannerAdId);
                    mBannerAd.setAdListener(new IBannerAdListener() {
                        @Override
                        public void onAdReady() {
                            if (oppoBannerAdListener != null){
                                oppoBannerAdListener.onAdReady();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            // Close empties the container and destroys the ad, so the next
                            // showBanner starts from nothing.
                            view_root_banner.removeAllViews();

                            if (oppoBannerAdListener != null){
                                oppoBannerAdListener.onAdClose();
                            }
                            if (mBannerAd != null){
                                mBannerAd.destroyAd();
                                mBannerAd = null;
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (oppoBannerAdListener != null){
                                oppoBannerAdListener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdFailed(String msg) {
                            logMsg("banner,错误码：" + msg);
                            if (oppoBannerAdListener != null){
                                oppoBannerAdListener.onAdFailed(msg);
                            }
                        }

                        // This variant forwards only the message to the caller; the code goes only
                        // to the log.
                        @Override
                        public void onAdFailed(int code, String msg) {
                            if (oppoBannerAdListener != null){
                                oppoBannerAdListener.onAdFailed(msg);
                            }
                            logMsg("banner,错误码：" + msg+"::::code"+code);
                        }

                        @Override
                        public void onAdClick() {
                            if (oppoBannerAdListener != null){
                                oppoBannerAdListener.onAdClick();
                            }
                        }
                    });


                    //加载广告到视图容器中
                    if (nativeShowing){
                        // While a native round runs the banner is not loaded: the new ad is
                        // destroyed, the container is cleared, and a failure is reported to the
                        // caller.
                        if (mBannerAd != null){
                            mBannerAd.destroyAd();
                        }

                        view_root_banner.removeAllViews();
                        if (oppoBannerAdListener != null){
                            oppoBannerAdListener.onAdFailed("");
                        }
                    }else {
                        // The ad view is attached before loadAd, so the banner shows up in the
                        // container once it loads.
                        View adView = mBannerAd.getAdView();
                        if (adView != null){
                            view_root_banner.removeAllViews();
                            view_root_banner.addView(adView);
                        }

                        mBannerAd.loadAd();
                    }

                }

            }
        });


    }

    /** 移除banner */
    private void hideBannerAd() {
        // Hides, destroys and forgets the banner, then empties the container. Each step checks for
        // null, so it can run when no banner exists. showNativeAd calls it so that no banner stays
        // up during a native round.
        if (mBannerAd != null && mBannerAd.getAdView() != null){
            mBannerAd.getAdView().setVisibility(View.INVISIBLE);
        }

        if (mBannerAd != null){
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        
        if (view_root_banner != null){
            view_root_banner.removeAllViews();
        }
    }

    /**
     * Resumes both timers from where onGamePause paused them.
     */
    public void onGameResume(){
        tiePianTimer.resume();
        nativeTimer.resume();
    }

    /**
     * Pauses both timers, so no tiePian or native round starts while the game is paused.
     */
    public void onGamePause(){
        Log.e("Game", " newCeLue onPause");
        tiePianTimer.pause();
        nativeTimer.pause();
    }

}
