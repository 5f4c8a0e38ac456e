/*
 * Drives the game screens on top of AppTestBase: the WebView page and its JavaScript bridge, the
 * key handling and the hot-start splash on resume. It also covers the floating menu's entries and
 * the login paths to the page and the game center. The WebView is read from the activity's
 * mWebview field through reflection and inspected with its Robolectric shadow. Most tests start
 * from gameScreen(), which leaves the main looper idle.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.utils.ADManager;
import com.example.carson_ho.webview_demo.utils.Constants;
import com.example.carson_ho.webview_demo.utils.SplashHotStartActivity;
import com.hhek.niqyai.nearme.gamecenter.R;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The game screen, floating menu, login to the page, game-center login. */
public class GameScreenTest extends AppTestBase {

    /**
     * mWebview is read by reflection, and the shadow exposes the last loaded URL, last evaluated
     * script and registered JavaScript interfaces.
     */
    private static ShadowWebView web(MainActivityWebkit game) {
        return shadowOf((WebView) ReflectionHelpers.getField(game, "mWebview"));
    }

    @Test
    public void gameScreenLoadsThePageWithItsBridgeAdsAndMenu() {
        // The URL's t parameter counts ten-second units. With before taken ahead of the activity
        // and the upper bound after it, t must fall between them; 123456789 ms, for example, gives
        // 12345.
        long before = System.currentTimeMillis() / 10000;
        MainActivityWebkit game = gameScreen();
        String url = web(game).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Constants.url + "?t="));
        // The offset of 3 skips the three characters of "?t=", leaving only the number.
        long t = Long.parseLong(url.substring(url.indexOf("?t=") + 3));
        assertTrue(t >= before && t <= System.currentTimeMillis() / 10000);
        // assertSame checks that the one bridge instance is registered under "androidBridge".
        assertSame(H5Bridge.getInstance(), web(game).getJavascriptInterface("androidBridge"));
        assertSame(ADManager.getInstance(), Constants.adManager);
        assertNotNull(shown(game, "Menu"));
    }

    @Test
    public void x5GameScreenLoadsThePageWithItsBridgeAndLogsIn() {
        // The ANDROID_ID set here is what the page's login script is expected to carry.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "x5id");
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        // The x5 view wraps a platform WebView, which getView returns, so Robolectric's WebView
        // shadow can be read from it.
        ShadowWebView web = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) ReflectionHelpers.getField(game, "mWebview")).getView());
        assertTrue(web.getLastLoadedUrl().startsWith(Constants.url + "?t="));
        assertSame(H5Bridge.getInstance(), web.getJavascriptInterface("androidBridge"));
        H5Bridge.getInstance().loadGame();
        assertEquals("SDK.LoginFinish(\"x5id\");", web.getLastEvaluatedJavascript());
        assertNotNull(shown(game, "Menu"));
    }

    @Test
    public void bothGameScreensComeBackWithTheirPageWhenRecreated() {
        ActivityController<MainActivityWebkit> system = Robolectric.buildActivity(MainActivityWebkit.class).setup();
        // recreate destroys the activity and builds a new one; the new instance must load the page
        // and register the bridge again.
        system.recreate();
        assertTrue(web(system.get()).getLastLoadedUrl().startsWith(Constants.url + "?t="));
        assertSame(H5Bridge.getInstance(), web(system.get()).getJavascriptInterface("androidBridge"));
        ActivityController<MainActivity> x5 = Robolectric.buildActivity(MainActivity.class).setup();
        x5.recreate();
        assertNotNull(ReflectionHelpers.getField(x5.get(), "mWebview"));
        // The recreated x5 screen must also survive a pause and resume without throwing.
        x5.pause().resume();
    }

    @Test
    public void backAsksTheGameCenterToExit() {
        MainActivityWebkit game = gameScreen();
        // The back key is expected to return false and leave an exit dialog showing.
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        final AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The positive button ends the process, which exits() catches and reports as true.
        assertTrue(exits(() -> {
            exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
        }));
    }

    @Test
    public void volumeKeysStepTheMusicVolume() {
        MainActivityWebkit game = gameScreen();
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // From 5, one up step gives 6 and two down steps give 4, so each key moves the volume by
        // exactly one.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // kept within 0..100 at both ends
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The upper end is the stream's maximum as the audio manager reports it.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void hotStartSplashComesFromTheThirdResumeUnlessAFullScreenAdShowed() {
        // setup() counts as the first resume, so the first pause and resume is the second. With
        // hotSplashShowing set, the third opens nothing, and the fourth opens the hot-start
        // splash.
        ActivityController<MainActivityWebkit> controller = Robolectric.buildActivity(MainActivityWebkit.class).setup();
        MainActivityWebkit game = controller.get();
        controller.pause().resume();
        // next() consumes the queue, so each assertion sees only the starts from the preceding
        // resume.
        assertNull(next(game));
        Constants.hotSplashShowing = true;
        controller.pause().resume();
        assertNull(next(game));
        controller.pause().resume();
        assertEquals(SplashHotStartActivity.class.getName(), next(game));
    }

    @Test
    public void floatingMenuOpensTermsAndMailAndPlaysRewardVideos() {
        MainActivityWebkit game = gameScreen();
        tap(game, "Menu");
        tap(game, "Privacy");
        // Privacy opens the Yssm_main terms screen, built here from the intent the game screen
        // started.
        Intent terms = shadowOf(game).getNextStartedActivity();
        assertEquals(Yssm_main.class.getName(), terms.getComponent().getClassName());
        Yssm_main yssm = Robolectric.buildActivity(Yssm_main.class, terms).setup().get();
        assertNotNull(shown(yssm, Constants.Company));
        // Confirming only finishes the terms screen; unlike the first-start terms, it starts
        // nothing and stores no "yssm" consent.
        yssm.findViewById(R.id.confirm).performClick();
        assertTrue(yssm.isFinishing());
        assertNull(next(yssm));
        assertFalse(game.getSharedPreferences("person", Context.MODE_PRIVATE).getBoolean("yssm", false));

        tap(game, "Menu");
        tap(game, "Service");
        // Service opens E_mail with the game screen's intent, and its text must carry the
        // configured email.
        E_mail mail = Robolectric.buildActivity(E_mail.class, shadowOf(game).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) mail.findViewById(R.id.textView)).getText().toString().contains(Constants.Email));
        mail.findViewById(R.id.auth_close_btn).performClick();
        assertTrue(mail.isFinishing());

        tap(game, "Menu");
        tap(game, "Items");
        // Items starts a reward video, and ADManager marks it as showing.
        assertTrue(ADManager.getInstance().rewardVideoShowing);
        tap(game, "Menu");
        tap(game, "Items");
        // turned away while the first plays, which the second request would have cut short
        assertTrue(ADManager.getInstance().rewardVideoShowing);
        // Running the looper lets the video finish. The showing flag clears and hotSplashShowing
        // is set, so the next resume opens no splash.
        idle(0);
        assertFalse(ADManager.getInstance().rewardVideoShowing);
        assertTrue(Constants.hotSplashShowing);

        tap(game, "Menu");
        tap(game, "More games");
        // More games shows a toast whose text is the entry's own label.
        assertEquals("More games", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageLoadSendsTheLoginToThePageOnce() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivityWebkit game = gameScreen();
        H5Bridge.getInstance().loadGame();
        // loadGame marks the page as loaded and sends the login once, with the device's ANDROID_ID
        // quoted in the call.
        assertTrue(game.isLoadGame);
        assertEquals("SDK.LoginFinish(\"a1b2c3\");", web(game).getLastEvaluatedJavascript());
        ((WebView) ReflectionHelpers.getField(game, "mWebview")).evaluateJavascript("other()", null);
        // Because the page already counts as loaded, a second loadGame evaluates nothing, and the
        // script evaluated by the test stays the last one.
        H5Bridge.getInstance().loadGame();
        assertEquals("other()", web(game).getLastEvaluatedJavascript());
    }

    @Test
    public void failedGameCenterLoginShowsTheLoginDialog() {
        MainActivityWebkit game = gameScreen();
        // Before GameCenterSDK.init no login dialog appears.
        ADManager.getInstance().oppoLogin();
        idle(0);
        assertNull(ShadowDialog.getLatestDialog());

        // Once the SDK is initialised, the test expects the login attempt to fail and show the
        // oppoLogin dialog.
        GameCenterSDK.init("", game);
        ADManager.getInstance().oppoLogin();
        idle(0);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof oppoLogin && login.isShowing());
        // Confirm retries the login, and since it fails again the dialog stays open.
        login.findViewById(R.id.auth_confirm_btn).performClick();
        idle(0);
        assertTrue(login.isShowing());
        login.findViewById(R.id.auth_quit_btn).performClick();
        assertFalse(login.isShowing());

        // The activity's own oppoLogin opens a new dialog instance rather than reusing the
        // dismissed one.
        game.oppoLogin();
        idle(0);
        assertNotSame(login, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
