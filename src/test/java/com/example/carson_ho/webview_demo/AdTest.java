/*
 * Robolectric tests of each ad type through ADManager and NativeAdAdapter: reward video,
 * interstitial video, the native image and video ads, the big native dialog and the template ad.
 * Listener callbacks are captured by a Recorder whose take returns the events heard since the last
 * take, space-separated. The tests follow each ad through show, click, close, the used-up state
 * after a show and the reload that follows. They reach private members through ReflectionHelpers
 * to stand in for player and load events.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.example.carson_ho.webview_demo.utils.ADManager;
import com.example.carson_ho.webview_demo.utils.Constants;
import com.example.carson_ho.webview_demo.utils.NativeAdAdapter;
import com.example.carson_ho.webview_demo.utils.NewCeLue2;
import com.example.carson_ho.webview_demo.utils.Native640X320Activity;
import com.example.carson_ho.webview_demo.utils.RewardVideoActivity;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.hhek.niqyai.nearme.gamecenter.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

/** Reward video, interstitial video, native and template ads. */
public class AdTest extends AppTestBase {
    /**
     * The main listener for every test. Two events heard in a row read back as, for example, "show
     * close".
     */
    private final Recorder heard = new Recorder();

    @Test
    public void rewardVideoRewardsACompletedPlayAndCancelsAnEarlyCloseOrABusyRequest() {
        gameScreen();
        ADManager ads = ADManager.getInstance();
        Recorder busy = new Recorder();
        ads.showReward(heard);
        ads.showReward(busy);
        // A second request while one is running is cancelled at once.
        assertEquals("cancel", busy.take());
        idle(0);
        // The first request gets its reward after idle(0).
        assertEquals("reward", heard.take());
        assertFalse(ads.rewardVideoShowing);

        // closed by the user before the reward came
        ads.showReward(heard);
        // The manager's private reward activity is taken so the test can fire play start and an
        // early close itself.
        RewardVideoActivity reward = ReflectionHelpers.getField(ads, "rewardVideoActivity");
        reward.onVideoPlayStart();
        reward.onVideoPlayClose(3);
        assertEquals("cancel", heard.take());
        assertFalse(ads.rewardVideoShowing);

        // the loaded ad expires before it is asked for: an error, and the next request finds a new one
        idle(0);
        // Setting the inner ad's ready field to false makes the next showReward find no usable ad.
        ReflectionHelpers.setField(ReflectionHelpers.getField(reward, "mRewardVideoAd"), "ready", false);
        ads.showReward(heard);
        assertEquals("error", heard.take());
        idle(0);
        ads.showReward(heard);
        idle(0);
        assertEquals("reward", heard.take());
    }

    @Test
    public void rewardVideoWithNoAdReadyErrs() {
        Constants.REWARD_VIDEO_POS_ID = "";
        gameScreen();
        ADManager.getInstance().showReward(heard);
        assertEquals("error", heard.take());
        assertFalse(ADManager.getInstance().rewardVideoShowing);
        // An empty reward id means no ad loads, so the request errs at once and a toast is shown.
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialVideoShowsClosesAndReloadsOrErrs() {
        MainActivityWebkit game = gameScreen();
        ADManager.getInstance().showInterstitialVideo(heard);
        // hotSplashShowing is set as soon as the interstitial is requested.
        assertTrue(Constants.hotSplashShowing);
        idle(0);
        assertEquals("show close", heard.take());
        idle(1000);
        // The flag is cleared within a second of the interstitial's close.
        assertFalse(Constants.hotSplashShowing);
        ADManager.getInstance().showInterstitialVideo(heard);
        idle(0);
        assertEquals("show close", heard.take());

        Constants.NEW_INTER_FULL_POS_ID = "";
        // After onGameActivity runs again with the id emptied, the next interstitial request errs.
        ADManager.getInstance().onGameActivity(game, game, false);
        idle(0);
        ADManager.getInstance().showInterstitialVideo(heard);
        assertEquals("error", heard.take());
    }

    /**
     * Runs one image ad through show, click, close, a used-up show that errs, a reload, a second
     * show and, when hide is given, hide.
     */
    private void imageAd(MainActivityWebkit game, String posId, Consumer<Recorder> show, Runnable hide) {
        show.accept(heard);
        assertEquals("show", heard.take());
        View ad = shown(game, "Ad " + posId);
        assertNotNull(ad);
        ((View) ad.getParent().getParent()).findViewById(R.id.ad_click).performClick();
        assertEquals("click", heard.take());
        ((View) ad.getParent().getParent()).findViewById(R.id.ad_close).performClick();
        assertEquals("close", heard.take());
        assertNull(shown(game, "Ad " + posId));
        // the shown ad is used up: the next show errs and loads again
        show.accept(heard);
        assertEquals("error", heard.take());
        idle(0);
        show.accept(heard);
        assertEquals("show", heard.take());
        if (hide != null) {
            hide.run();
            assertNull(shown(game, "Ad " + posId));
        }
    }

    @Test
    public void nativeAdsShowReportCloseAndReload() {
        MainActivityWebkit game = gameScreen();
        final NativeAdAdapter ads = NativeAdAdapter.getInstance();
        imageAd(game, Constants.NATIVE_ICON_POS_ID, ads::showNativeIconAd, ads::hideNativeIconAd);
        imageAd(game, Constants.NATIVE_SMALL_IMG_POS_ID, ads::showNativeSmallImgAd, ads::hideNativeSmallImgAd);
        imageAd(game, Constants.NATIVE_GROUP_POS_ID, ads::showNativeGroupImgAd, ads::hideNativeGroupImgAd);
        // The big image icon ad is checked without a hide step.
        imageAd(game, Constants.NATIVE_BIG_IMG_640X320_TEXT_IMG_POS_ID, ads::showNativeBigImgIconAd, null);
        idle(0);

        for (int type = 1; type <= 5; type++) {
            ads.test(type, heard);
        }
        // Types 1 to 4 answer success and type 5 answers failed.
        assertEquals("success success success success failed", heard.take());
        // a shown ad is used up until the load its show started arrives
        ads.test(2, heard);
        idle(0);
        ads.test(2, heard);
        assertEquals("failed success", heard.take());
        ads.hideAllAd();

        ads.showNativeVideo(heard);
        // The video view is added at once, but show is reported only after idle(0).
        assertNotNull(shown(game, "Video ad"));
        idle(0);
        assertEquals("show", heard.take());
        shown(game, "Open").performClick();
        assertEquals("click", heard.take());
        // Clicking Open reports the click and removes the video.
        assertNull(shown(game, "Video ad"));
        ads.showNativeVideo(heard);
        // The clicked video is used up, so the next request errs until a load arrives.
        assertEquals("error", heard.take());
        idle(0);
        ads.showNativeVideo(heard);
        shown(game, "关闭").performClick();
        assertEquals("close", heard.take());
    }

    @Test
    public void bigNativeAdShowsInADialogWhenNotReplacedByTheIcon() {
        ADManager.getInstance().showNative(heard);
        // Before any game screen exists, showNative has nothing to show and errs.
        assertEquals("error", heard.take());

        // With nativeBigIsIcon off, showNative uses the dialog instead of the icon.
        NewCeLue2.getInstance().nativeBigIsIcon = false;
        gameScreen();
        ADManager ads = ADManager.getInstance();
        ads.showNative(heard);
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big instanceof Native640X320Activity && big.isShowing());
        assertTrue(Constants.isShowNative);
        ads.showNative(heard);
        // A request while the dialog is up is answered with next, after the first request's show.
        assertEquals("show next", heard.take());
        big.findViewById(R.id.ad_close).performClick();
        assertFalse(big.isShowing());
        assertFalse(Constants.isShowNative);
        assertEquals("close", heard.take());

        // closed, it loads again; the test shows it again while it is loaded and not showing
        idle(0);
        ads.showNative(heard);
        big = ShadowDialog.getLatestDialog();
        ads.closeNative();
        // closeNative hides the dialog and clears isShowNative.
        assertFalse(big.isShowing());
        assertFalse(Constants.isShowNative);
        ads.testNative();
        assertFalse(big.isShowing());
        // testNative then reports show while the earlier dialog stays hidden.
        assertEquals("show", heard.take());
    }

    @Test
    public void templateAdHasNoPositionAndShowsNothingWhileAFilledOneShowsAgainAfterItsClose() {
        MainActivityWebkit game = gameScreen();
        ADManager.getInstance().showNativeTemple();
        idle(0);
        // The template ad has no position id here, so it shows nothing and isShowNative stays
        // false.
        assertFalse(Constants.isShowNative);
        assertNull(shown(game, "Ad "));

        // The manager's private template listener is used so the test can feed it ads loaded by
        // hand.
        INativeTempletAdListener template = ReflectionHelpers.getField(ADManager.getInstance(), "nativeTempletNormalActivity");
        for (int i = 0; i < 2; i++) {
            new NativeTempletAd(game, "t", null, template).loadAd();
            idle(0);
            assertTrue(Constants.isShowNative);
            ((ViewGroup) shown(game, "Ad t").getParent()).getChildAt(1).performClick();
            assertNull(shown(game, "Ad t"));
        }
    }
}
