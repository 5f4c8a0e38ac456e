/*
 * Robolectric tests of the ad strategies, each driven by a label string. They cover the old
 * strategy's timers and reward prompt, the new strategy's native rounds taken in yssx order, and
 * its tiePian rounds. They also cover the banner strategy's fallbacks and the CountDownTimer the
 * strategies run on. Each test sets labels, opens a game screen, lets time pass with idle and
 * checks what is on screen through adsOnScreen's digit string. Pausing the activity controller
 * freezes a strategy's waiting time, and resuming carries on from where it stopped.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import com.example.carson_ho.webview_demo.utils.ADManager;
import com.example.carson_ho.webview_demo.utils.Constants;
import com.example.carson_ho.webview_demo.utils.CountDownTimer;
import com.example.carson_ho.webview_demo.utils.NewCeLue;
import com.example.carson_ho.webview_demo.utils.NewCeLue2;
import com.example.carson_ho.webview_demo.utils.Reward_activity;
import com.hhek.niqyai.nearme.gamecenter.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old, new and banner ad strategies, and the countdown they run on. */
public class AdStrategyTest extends AppTestBase {

    @Test
    public void oldStrategyLabelsDriveNativeShowsAndTheRewardPrompt() throws InterruptedException {
        // An empty full-screen interstitial id leaves that ad unable to show, as the interstitial
        // test in AdTest shows by its error.
        Constants.NEW_INTER_FULL_POS_ID = "";
        labels("cp=1,cptlsj=0,cpsj=1,sp=1,sptlsj=0,spsj=1,gailv=40");
        MainActivityWebkit game = gameScreen();
        // The timers t3 and t5 are not there at once; both exist within two seconds of the game
        // screen opening.
        assertNull(Constants.t3);
        idle(2000);
        assertNotNull(Constants.t3);
        assertNotNull(Constants.t5);
        // The gailv label's value comes through as Constants.gailv.
        assertEquals(40, Constants.gailv);

        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof Reward_activity));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(Constants.isReward);
        // Tapping the prompt's background closes it and starts the reward video at once.
        prompt.findViewById(R.id.background).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(ADManager.getInstance().rewardVideoShowing);
        idle(0);
        // After the video runs, the reward flag is cleared and hotSplashShowing is set, and no
        // toast is left.
        assertFalse(ADManager.getInstance().rewardVideoShowing);
        assertFalse(Constants.isReward);
        assertTrue(Constants.hotSplashShowing);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldStrategyWithoutItsLabelsSetsNoTimers() {
        Constants.NEW_INTER_FULL_POS_ID = "";
        labels("sp=1,sptlsj=0");
        gameScreen();
        idle(2000);
        // Without the cp labels neither timer is created, even though sp is on.
        assertNull(Constants.t3);
        assertNull(Constants.t5);
    }

    /**
     * Builds a digit string from the ads on screen, each digit being the 1-based index of its
     * title: 1 icon, 2 big image, 3 small image, 4 group, 5 native video. For example, icon and
     * group on screen gives "14".
     */
    private static String adsOnScreen(MainActivityWebkit game) {
        String[] titles = {"Ad " + Constants.NATIVE_ICON_POS_ID, "Ad " + Constants.NATIVE_BIG_IMG_640X320_TEXT_IMG_POS_ID,
                "Ad " + Constants.NATIVE_SMALL_IMG_POS_ID, "Ad " + Constants.NATIVE_GROUP_POS_ID, "Video ad"};
        StringBuilder onScreen = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            if (shown(game, titles[i]) != null) {
                onScreen.append(i + 1);
            }
        }
        return onScreen.toString();
    }

    @Test
    public void newStrategyRoundsTakeTheYssxTypesInTurnAndFreezeWhilePaused() {
        labels("ys=1,yskqsj=1,ysjg=5,yssx=1035");
        ActivityController<MainActivityWebkit> controller = Robolectric.buildActivity(MainActivityWebkit.class).setup();
        MainActivityWebkit game = controller.get();
        idle(2000);
        controller.pause();
        idle(5000);
        // While paused, nothing shows even after 5 seconds.
        assertEquals("", adsOnScreen(game));
        controller.resume();
        idle(1000);
        // One second after resume, the icon, first in yssx=1035, is up.
        assertEquals("1", adsOnScreen(game));
        // closed, the icon loads again, yet the next round starts after it; 0 is no type and is passed over
        close(game, Constants.NATIVE_ICON_POS_ID);
        idle(5000);
        // With ysjg=5 each later round comes 5 seconds after the one before: first the small image
        // (3), then the video (5), while the small image stays.
        assertEquals("3", adsOnScreen(game));
        idle(5000);
        assertEquals("35", adsOnScreen(game));
    }

    @Test
    public void newStrategyFallsBackToNativeVideoThenInterstitialVideoThenReward() {
        Constants.NEW_INTER_FULL_POS_ID = "";
        Constants.NATIVE_ICON_POS_ID = Constants.NATIVE_SMALL_IMG_POS_ID = Constants.NATIVE_VIDEO_POS_ID = "";
        // With the icon, small image and native video ids emptied, no native ad can show, so the
        // round falls through to the reward video.
        labels("ys=1,yskqsj=1,yssx=13");
        MainActivityWebkit game = gameScreen();
        NewCeLue2.getInstance().init(game);
        idle(1000);
        assertEquals("", adsOnScreen(game));
        assertFalse(ADManager.getInstance().rewardVideoShowing);
        // By the check the reward video has already ended, leaving hotSplashShowing set and no
        // toast, as in the old-strategy test.
        assertTrue(Constants.hotSplashShowing);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static void close(MainActivityWebkit game, String posId) {
        ((View) shown(game, "Ad " + posId).getParent().getParent()).findViewById(R.id.ad_close).performClick();
    }

    @Test
    public void newStrategyTiePianComesBackEveryTpjgAndFreezesWhilePaused() {
        labels("tp=1,tpkqsj=2,tpjg=3");
        ActivityController<MainActivityWebkit> controller = Robolectric.buildActivity(MainActivityWebkit.class).setup();
        MainActivityWebkit game = controller.get();
        idle(3000);
        // With tpkqsj=2, nothing is up yet 3 seconds in; by 4 seconds the big image, small image
        // and group ads show together.
        assertEquals("", adsOnScreen(game));
        idle(1000);
        // the group ad's show closes the icon and the small ad of the round before
        assertEquals("234", adsOnScreen(game));
        close(game, Constants.NATIVE_GROUP_POS_ID);
        idle(2000);
        // Two seconds after its close the group ad is still gone, because tpjg=3 brings it back
        // only after 3 seconds.
        assertEquals("23", adsOnScreen(game));
        controller.pause();
        idle(5000);
        // The pause stops that wait: 5 paused seconds add nothing.
        assertEquals("23", adsOnScreen(game));
        controller.resume();
        idle(1000);
        // One second after resume, the remaining second of the 3 has passed and the group returns.
        assertEquals("234", adsOnScreen(game));
        close(game, Constants.NATIVE_GROUP_POS_ID);
        idle(3000);
        // Without a pause, a close followed by 3 seconds brings the group back.
        assertEquals("234", adsOnScreen(game));
    }

    @Test
    public void newStrategyTiePianComesBackWhenTheGroupAndSmallAdsFail() {
        Constants.NATIVE_GROUP_POS_ID = Constants.NATIVE_SMALL_IMG_POS_ID = "";
        labels("tp=1,tpkqsj=1,tpjg=3");
        MainActivityWebkit game = gameScreen();
        String icon = "Ad " + Constants.NATIVE_ICON_POS_ID;
        idle(3000);
        close(game, Constants.NATIVE_ICON_POS_ID);
        idle(2000);
        // With the group and small ads failing, the closed icon is still gone 2 seconds later.
        assertNull(shown(game, icon));
        idle(1000);
        // The icon is back 3 seconds after its close, matching tpjg.
        assertNotNull(shown(game, icon));
    }

    @Test
    public void newStrategyTiePianClickLeavesTheNativeRoundsOffWhenYsIsOff() {
        labels("tp=1,tpkqsj=1,ysjg=2,yssx=5");
        MainActivityWebkit game = gameScreen();
        idle(3000);
        ((View) shown(game, "Ad " + Constants.NATIVE_SMALL_IMG_POS_ID).getParent().getParent()).findViewById(R.id.ad_click).performClick();
        idle(3000);
        // Clicking the small ad with no ys label starts no ysjg rounds, so the video named by
        // yssx=5 is not on screen 3 seconds later.
        assertNull(shown(game, "Video ad"));
    }

    @Test
    public void bannerStrategyShowsTheBannerAndWalksTheYxjFallbacks() {
        Constants.NEW_INTER_FULL_POS_ID = "";
        Constants.BANNER_POS_ID = "banner-pos";
        labels("tp=1,tpkqsj=1,ys=1,yskqsj=3,yxj=31");
        MainActivityWebkit game = gameScreen();
        NewCeLue.getInstance().init(game);
        idle(1000);
        // The banner is up one second after init.
        assertNotNull(shown(game, "Banner banner-pos"));
        idle(2000);
        // the native ad fails, the half-screen interstitial has no id, so the reward video plays
        assertNull(shown(game, "Banner banner-pos"));
        assertFalse(ADManager.getInstance().rewardVideoShowing);
        assertTrue(Constants.hotSplashShowing);

        // started again on a new game screen, the banner shows on that screen
        MainActivityWebkit again = gameScreen();
        NewCeLue.getInstance().init(again);
        idle(1000);
        assertNotNull(shown(again, "Banner banner-pos"));
    }

    @Test
    public void countDownTicksEachSecondPausesAndStops() {
        final StringBuilder heard = new StringBuilder();
        // Each tick passes the seconds left, and finish follows the last one.
        CountDownTimer timer = new CountDownTimer(3) {
            @Override
            public void onTick(long second) {
                heard.append(second);
            }

            @Override
            public void finish() {
                heard.append("!");
            }
        };
        timer.start();
        idle(1000);
        // The tick for 3 comes at start and the tick for 2 after one second.
        assertEquals("32", heard.toString());
        timer.pause();
        idle(5000);
        // Paused, the count holds at "32" through 5 seconds.
        assertEquals("32", heard.toString());
        timer.resume();
        idle(2000);
        // Resumed, it ticks 1 and then finishes with "!".
        assertEquals("321!", heard.toString());

        timer.start(2);
        // start(2) restarts the count, and its first tick, 2, comes at once.
        idle(0);
        timer.stop();
        idle(5000);
        // stop ends the count with no further tick and no finish.
        assertEquals("321!2", heard.toString());
    }
}
