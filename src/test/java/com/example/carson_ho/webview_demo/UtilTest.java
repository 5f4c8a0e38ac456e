/*
 * Checks three helpers: ADManager unpacking the web bundle into the external cache, the static
 * network and device-id helpers on both game screens, and LabelUtil's parsing of a comma-separated
 * key=value label string. The labels test sets its own string through AppTestBase.labels.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.example.carson_ho.webview_demo.utils.ADManager;
import com.example.carson_ho.webview_demo.utils.LabelUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

/** The web bundle, the network helpers and the labels that the ad strategies read. */
public class UtilTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void unZipWebUnpacksTheBundleUnderTheExternalCache() throws Exception {
        MainActivityWebkit game = gameScreen();
        // Run after the game screen is up; the unpacked page must be a file under web/ in the
        // external cache and read as HTML.
        ADManager.getInstance().unZipWeb();
        File page = new File(game.getExternalCacheDir(), "web/index.html");
        assertTrue(page.isFile());
        assertTrue(new String(Files.readAllBytes(page.toPath()), "UTF-8").contains("<html>"));
    }

    @Test
    public void networkHelpersAnswerFromTheDevice() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(MainActivity.isNetworkAvailable(app));
        // A network that is still connecting counts as unavailable, and so does no active network
        // at all.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(MainActivityWebkit.isNetworkAvailable(app));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(MainActivity.isNetworkAvailable(app));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d3v1c3");
        // Both screens' getIMEI return the ANDROID_ID.
        assertEquals("d3v1c3", MainActivity.getIMEI(app));
        assertEquals("d3v1c3", MainActivityWebkit.getIMEI(app));
    }

    @Test
    public void labelsAreOnWhenNonZeroAndFallBackToTheirDefaults() {
        // The string mixes padded keys and values, a non-numeric value "12a" and an entry "bad"
        // with no '='. Non-zero values read as on, and missing or unreadable ones fall back to the
        // given default, so tpjg gives 25 over 20 while yxj and bad give their defaults.
        labels(" tp=1, ys=0,tpjg = 25,yxj=12a,bad");
        LabelUtil labels = LabelUtil.getInstance();
        assertTrue(labels.labelValue(app, "tp"));
        assertFalse(labels.labelValue(app, "ys"));
        assertFalse(labels.labelValue(app, "kp"));
        assertFalse(labels.labelValue(app, "yxj"));
        assertEquals(25, labels.labelValue(app, "tpjg", 20));
        assertEquals(123, labels.labelValue(app, "yxj", 123));
        assertEquals(5, labels.labelValue(app, "tpkqsj", 5));
        assertEquals(7, labels.labelValue(app, "bad", 7));
    }
}
