/*
 * Walks the app's start on top of AppTestBase. Constants must match the string resources, and a
 * start without stored consent goes through the Yssm terms. Agreeing stores consent, starts the ad
 * SDK and reopens the splash, while refusing ends the process. A consented splash asks for
 * permissions and, on each path checked here, ends in FirstActivity. The "yssm" flag in the
 * "person" preferences decides which path a launch takes, and consentedSplash sets it directly for
 * the later tests.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.utils.ADManager;
import com.example.carson_ho.webview_demo.utils.Constants;
import com.example.carson_ho.webview_demo.utils.LabelUtil;
import com.example.carson_ho.webview_demo.utils.SplashActivity;
import com.hhek.niqyai.nearme.gamecenter.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** App start, privacy consent, splash ad, health notice. */
public class StartTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Preferences holding the "yssm" consent flag; the first-start path depends on it being
     * absent.
     */
    private final SharedPreferences person = app.getSharedPreferences("person", Context.MODE_PRIVATE);

    /** The manifest's launcher, started as the host starts it. */
    private SplashActivity launch() throws Exception {
        // Takes the launcher from the manifest as the host would; the cast fails the test if the
        // launcher is not a SplashActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return (SplashActivity) Robolectric.buildActivity(launcher.asSubclass(SplashActivity.class), intent).setup().get();
    }

    private Yssm terms(Intent intent) {
        return Robolectric.buildActivity(Yssm.class, intent).setup().get();
    }

    @Test
    public void appStartCopiesSettingsAndFirstStartOpensTerms() throws Exception {
        // ids and values are parallel arrays, each resource at index i pairing with the constant
        // at i; for instance InterstitialVideo_POS_ID feeds NEW_INTER_FULL_POS_ID.
        int[] ids = {R.string.APP_ID, R.string.url, R.string.Company, R.string.Email, R.string.Date,
                R.string.LAND_SPLASH_POS_ID, R.string.REWARD_VIDEO_POS_ID, R.string.InterstitialVideo_POS_ID,
                R.string.videoNative_POS_ID, R.string.NATIVE_512X512_TEXT_IMG_POS_ID,
                R.string.NATIVE_320X210X3_TEXT_IMG_POS_ID, R.string.NATIVE_1280X720_TEXT_IMG_POS_ID,
                R.string.NATIVE_320X210_TEXT_IMG_POS_ID};
        String[] values = {Constants.APP_ID, Constants.url, Constants.Company, Constants.Email, Constants.Date,
                Constants.LAND_SPLASH_POS_ID, Constants.REWARD_VIDEO_POS_ID, Constants.NEW_INTER_FULL_POS_ID,
                Constants.NATIVE_VIDEO_POS_ID, Constants.NATIVE_ICON_POS_ID, Constants.NATIVE_GROUP_POS_ID,
                Constants.NATIVE_BIG_IMG_640X320_TEXT_IMG_POS_ID, Constants.NATIVE_SMALL_IMG_POS_ID};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(app.getString(ids[i]), values[i]);
            // Every copied value must also be non-empty.
            assertFalse(values[i].isEmpty());
        }
        // The 1280x720 resource feeds this second constant too.
        assertEquals(app.getString(R.string.NATIVE_1280X720_TEXT_IMG_POS_ID), Constants.NATIVE_640X320_TEXT_IMG_POS_ID);

        SplashActivity splash = launch();
        // With no consent stored, the launch opens the terms and finishes itself.
        assertEquals(Yssm.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeingStoresConsentStartsTheSdkAndOpensTheSplash() throws Exception {
        SplashActivity splash = launch();
        Yssm yssm = terms(shadowOf(splash).getNextStartedActivity());
        // The terms text must name the company, the email and the date from Constants.
        String text = ((TextView) yssm.findViewById(R.id.textView3)).getText().toString();
        assertTrue(text.contains(Constants.Company) && text.contains(Constants.Email) && text.contains(Constants.Date));

        yssm.findViewById(R.id.confirm).performClick();
        assertTrue(person.getBoolean("yssm", false));
        assertTrue(ADManager.initEnd);
        assertEquals(SplashActivity.class.getName(), next(yssm));
        assertTrue(yssm.isFinishing());
        // the finished first splash only sets the SDK up; the one just opened asks and shows the ad
        idle(0);
        // Nothing has been requested on the first splash object even after the looper runs.
        assertNull(shadowOf(splash).getLastRequestedPermission());

        // a later start skips the terms
        SplashActivity later = launch();
        idle(0);
        // With consent stored, the launch opens no other screen, stays open and asks for
        // permissions.
        assertNull(next(later));
        assertNotNull(shadowOf(later).getLastRequestedPermission());
        assertFalse(later.isFinishing());
    }

    @Test
    public void refusingEndsTheApp() throws Exception {
        final Yssm yssm = terms(shadowOf(launch()).getNextStartedActivity());
        // Refuse ends the process and finishes the terms without storing consent.
        assertTrue(exits(() -> yssm.findViewById(R.id.refuse).performClick()));
        assertTrue(yssm.isFinishing());
        assertFalse(person.getBoolean("yssm", false));
    }

    /**
     * Stores consent, launches and runs the looper, then returns the permission request, or null
     * when none was made. The one-element array passes the splash back to the caller as well.
     */
    private ShadowActivity.PermissionsRequest consentedSplash(SplashActivity[] splash) throws Exception {
        person.edit().putBoolean("yssm", true).commit();
        splash[0] = launch();
        idle(0);
        return shadowOf(splash[0]).getLastRequestedPermission();
    }

    @Test
    public void splashSetsUpOnceAsksPermissionsAndOpensFirstActivityOnDismissal() throws Exception {
        SplashActivity[] splash = new SplashActivity[1];
        ShadowActivity.PermissionsRequest request = consentedSplash(splash);
        // After the splash has set up, label "kp" reads as 1.
        assertEquals(1, LabelUtil.getInstance().labelValue(splash[0], "kp", 0));
        // At the SDK level the base class restores, the splash asks for exactly these two
        // permissions in this order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                request.requestedPermissions);
        labels("");  // cleared, to see that no later splash sets the labels up again
        // Even with both permissions denied, the splash still builds its ad and then opens
        // FirstActivity.
        splash[0].onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(0);
        assertNotNull(ReflectionHelpers.getField(splash[0], "mSplashAd"));
        assertEquals(FirstActivity.class.getName(), next(splash[0]));

        // the hot-start splash reuses the set-up SDK and only finishes
        SplashActivity hot = Robolectric.buildActivity(com.example.carson_ho.webview_demo.utils.SplashHotStartActivity.class).setup().get();
        // "kp" reads false because the labels were cleared above, so the hot-start splash did not
        // set them up again; it only marks hotSplashShowing.
        assertFalse(LabelUtil.getInstance().labelValue(hot, "kp"));
        assertTrue(Constants.hotSplashShowing);
    }

    @Test
    public void failedAdSdkStartOpensFirstActivity() throws Exception {
        // With APP_ID blanked the SDK start is expected to fail, so no permission request is made
        // and FirstActivity opens directly.
        Constants.APP_ID = "";
        SplashActivity[] splash = new SplashActivity[1];
        assertNull(consentedSplash(splash));
        assertEquals(FirstActivity.class.getName(), next(splash[0]));
    }

    @Test
    public void landscapeSplashFailureOpensFirstActivity() throws Exception {
        // A landscape splash uses mLandSplashAd; with its position id blanked the ad is built,
        // fails, and FirstActivity still opens.
        Constants.LAND_SPLASH_POS_ID = "";
        SplashActivity[] splash = new SplashActivity[1];
        ShadowActivity.PermissionsRequest request = consentedSplash(splash);
        splash[0].setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // new int[2] holds two zeros, and PERMISSION_GRANTED is 0, so both permissions count as
        // granted.
        splash[0].onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
        idle(0);
        assertNotNull(ReflectionHelpers.getField(splash[0], "mLandSplashAd"));
        assertEquals(FirstActivity.class.getName(), next(splash[0]));
    }

    @Test
    public void refusedPhoneStateBelowApi29SkipsTheAd() throws Exception {
        // At API 28, READ_PHONE_STATE comes first in a request of three permissions.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        SplashActivity[] splash = new SplashActivity[1];
        ShadowActivity.PermissionsRequest request = consentedSplash(splash);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Only READ_PHONE_STATE is denied while the other two are granted, and that alone makes
        // the splash skip its ad.
        splash[0].onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertNull(ReflectionHelpers.getField(splash[0], "mSplashAd"));
        assertEquals(FirstActivity.class.getName(), next(splash[0]));
    }

    @Test
    public void healthNoticeOpensClosesAndTheGameScreenFollows() throws Exception {
        final FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The image view on this screen must have a drawable.
        assertNotNull(((ImageView) first.findViewById(R.id.iv_jk)).getDrawable());
        View notice = first.findViewById(R.id.layout_notice);
        assertEquals(View.GONE, notice.getVisibility());
        // The age button shows the notice, which starts out gone.
        first.findViewById(R.id.btn_age).performClick();
        assertEquals(View.VISIBLE, notice.getVisibility());

        // About four seconds pass on the looper and in real time with the notice open, and no
        // screen is opened meanwhile.
        idle(3000);
        Thread.sleep(1200);
        assertNull(next(first));

        // Closing the notice hides it, and the game screen is expected to follow later.
        first.findViewById(R.id.btn_closeNotice).performClick();
        assertEquals(View.GONE, notice.getVisibility());
        final String[] opened = new String[1];
        // The start comes from a timer thread, so await polls for it. The array keeps the intent
        // that next() consumed, since the lambda cannot assign a local variable.
        assertTrue(await(() -> (opened[0] = next(first)) != null));
        assertEquals(MainActivityWebkit.class.getName(), opened[0]);
    }
}
