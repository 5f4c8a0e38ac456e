/*
 * Wraps one reward video ad slot: the constructor starts a load, initData shows the loaded ad or
 * reports an error and reloads, and the ad callbacks below turn play events into at most one
 * VideoListener outcome per show. State moves through adLoadEnd, which is set on a successful load
 * and cleared when play starts or a load fails, and reward, which is set when the ad grants the
 * reward and read when the video closes. Besides the listener, it updates shared flags in
 * Constants and ADManager and starts or cancels the adManager's t6 timer around each play.
 */
package com.example.carson_ho.webview_demo.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoActivity implements IRewardVideoAdListener {
    private static final String TAG = "RewardVideoActivity";
    private Activity activity;

    private RewardVideoAd mRewardVideoAd;

    private VideoListener mVideoListener;

    private boolean banben = false;
    private boolean reward = false;

    private boolean adLoadEnd = false;
    /**
     * Consecutive load failures counted by the two-argument onAdFailed; it returns to zero only in
     * destroyVideo.
     */
    private int failedCount = 0;

    public RewardVideoActivity(Activity activity, boolean banben) {
        this.activity = activity;
        this.banben = banben;
        loadAd();
    }


    /**
     * Reuses the existing ad object when there is one, so a new RewardVideoAd is built only on the
     * first load and on the first load after destroyVideo; each call requests a fresh ad with a
     * 5000 ms fetch timeout.
     */
    private void loadAd() {
        Log.e(TAG, "初始化视频广告");
        if (mRewardVideoAd == null) {
            Log.e(TAG, "重新创建激励广告");
            mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POS_ID, this);
        }
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(5000).build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }

    public void initData() {
        showVideo();
    }

    /**
     * The listener is kept until one outcome (error, reward or cancel) is delivered, then cleared,
     * so each call gets at most one callback.
     */
    public void initData(VideoListener videoListener) {
        mVideoListener = videoListener;
        showVideo();
    }

    private void showVideo() {
        // Clears any reward from an earlier play, so a close without a new onReward counts as
        // cancelled.
        reward = false;

        if (adLoadEnd) {
            playVideo();
        } else {
            Log.e(TAG, "没加载成功激励广告");
            ADManager.getInstance().rewardVideoShowing = false;
            Toast.makeText(activity, "暂无广告", Toast.LENGTH_SHORT).show();
            if (mVideoListener != null) {
                mVideoListener.onError();
                mVideoListener = null;
            }
            loadAd();
        }

    }

    private void playVideo() {
        // adLoadEnd can be true while the SDK reports the ad as not ready; that case is handled
        // like a failed load and triggers a reload.
        if (mRewardVideoAd.isReady()) {
            Constants.hotSplashShowing = true;
            mRewardVideoAd.showAd();
        } else {
            ADManager.getInstance().rewardVideoShowing = false;
            if (mVideoListener != null) {
                mVideoListener.onError();
                mVideoListener = null;
            }
            adLoadEnd = false;
            loadAd();
        }
    }


    /**
     * Releases the ad object and nulls it so the next loadAd builds a new one; it also resets the
     * failure count and clears Constants.isReward before restarting the t6 timer.
     */
    private void destroyVideo() {
        failedCount = 0;

        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        mRewardVideoAd = null;
        Log.e(TAG, "释放视频广告资源");
        Constants.isReward = false;
        Constants.adManager.setTimer_t6();
    }

    /**
     * Constants.isReward is only raised when NEW_INTER_HALF_POS_ID is set.
     */
    public void onAdSuccess() {
        Log.e(TAG, "onAdSuccess");
        adLoadEnd = true;
        if (!TextUtils.isEmpty(Constants.NEW_INTER_HALF_POS_ID)) {
            Constants.isReward = true;
        }
    }


    @Override
    public void onAdFailed(String msg) {
        adLoadEnd = false;
    }


    @Override
    public void onAdFailed(int code, String msg) {
        // Example: two failures in a row take failedCount to 1 and then 2, and the second calls
        // destroyVideo, which sets it back to 0; no new load starts here, the next showVideo
        // starts it.
        adLoadEnd = false;
        Log.e(TAG, "请求视频广告失败:code:" + code + ",msg:" + msg + "     Constants.adManager:" + Constants.adManager);

        Constants.isReward = false;
        Constants.adManager.setTimer_t6();

        failedCount++;
        if (failedCount >= 2) {
            destroyVideo();
        }

    }


    public void onAdClick(long currentPosition) {
        Log.e(TAG, "视频广告被点击，当前播放进度 = " + currentPosition + " 秒");
    }


    @Override
    public void onVideoPlayStart() {
        Log.e(TAG, "视频开始播放");
        // The ad being played is used up, so a later showVideo must wait for a new onAdSuccess.
        adLoadEnd = false;
        Constants.adManager.cancelTimer_t6();
    }


    public void onVideoPlayComplete() {
        Log.e(TAG, "视频广告播放完成: ");
    }



    @Override
    public void  onVideoPlayError(String msg) {
        Log.e(TAG, "视频播放错误，错误信息=" + msg);
        ADManager.getInstance().rewardVideoShowing = false;
        if (mVideoListener != null) {
            mVideoListener.onError();
            mVideoListener = null;
        }
        Constants.hotSplashShowing = true;
    }


    @Override
    public void onVideoPlayClose(long currentPosition) {
        Log.e(TAG, "视频广告被关闭，当前播放进度 = " + currentPosition + " 秒");
        Constants.isReward = false;
        Constants.adManager.setTimer_t6();

        // reward is true only if onReward fired during this play, since showVideo cleared it
        // before showing.
        if (reward) {
            Log.e(TAG, "视频广告被关闭， 发放道具 ");
            reward = false;
            ADManager.getInstance().rewardVideoShowing = false;
            if (mVideoListener != null) {
                mVideoListener.onReward();
                mVideoListener = null;
            }
            Constants.hotSplashShowing = true;
        } else {
            Log.e(TAG, "视频广告被关闭， 不能发道具 ");
            ADManager.getInstance().rewardVideoShowing = false;
            if (mVideoListener != null) {
                mVideoListener.onCancel();
                mVideoListener = null;
            }

            ADManager.getInstance().rewardVideoShowing = false;
            // Without the reward, a native ad is shown when the "cp" label is on for this
            // activity; its callbacks take no action.
            if (LabelUtil.getInstance().labelValue(activity, "cp")) {
                Constants.adManager.showNative(new CommonAdListener() {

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
                    public void onAdShow() {

                    }

                    @Override
                    public void showNext() {

                    }
                });
            }

            Constants.hotSplashShowing = true;
        }
        // Every close starts loading the next ad so one is ready for the next request.
        loadAd();
    }


    @Override
    public void onLandingPageOpen() {
        Log.e(TAG, "视频广告落地页打开");
    }



    @Override
    public void onLandingPageClose() {
        Log.e(TAG, "视频广告落地页关闭");
        Constants.isReward = false;
        Constants.adManager.setTimer_t6();
    }


    @Override
    public void onReward(Object... args) {
        Log.e(TAG, "给用户发放奖励");
        // Only records the grant; the listener hears of it when the video closes.
        reward = true;

    }
}
