/*
 * Gives every test a fresh app process by clearing the singletons and static flags that outlive an
 * activity before each test, then cancelling timers and restoring the SDK level after it. The
 * helpers that follow drive the app as a host would. They build the game screen, run the paused
 * main looper and poll for work done on timer threads. They follow started activities, find shown
 * text views, turn System.exit into a checked result, and record listener callbacks as one string.
 */
package com.example.carson_ho.webview_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.utils.ADManager;
import com.example.carson_ho.webview_demo.utils.ClickAdListener;
import com.example.carson_ho.webview_demo.utils.CommonAdListener;
import com.example.carson_ho.webview_demo.utils.Constants;
import com.example.carson_ho.webview_demo.utils.LabelUtil;
import com.example.carson_ho.webview_demo.utils.NativeAdAdapter;
import com.example.carson_ho.webview_demo.utils.NewCeLue;
import com.example.carson_ho.webview_demo.utils.NewCeLue2;
import com.example.carson_ho.webview_demo.utils.VideoListener;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;
import java.util.Timer;

/**
 * Each test is a fresh start of the app: the singletons and flags that outlive an activity are
 * cleared, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void newProcess() {
        // Both classes keep their instance in a static field of the same name, so one loop clears
        // both; reflection reaches the field whatever its visibility.
        for (Class<?> type : new Class<?>[]{NewCeLue2.class, NewCeLue.class}) {
            ReflectionHelpers.setStaticField(type, "newCeLue", null);
        }
        ReflectionHelpers.setStaticField(ADManager.class, "adManager", null);
        ReflectionHelpers.setStaticField(NativeAdAdapter.class, "mAdapter", null);
        ReflectionHelpers.setStaticField(LabelUtil.class, "labelUtil", null);
        ReflectionHelpers.setStaticField(GameCenterSDK.class, "instance", null);
        ADManager.initEnd = false;
        // A chained assignment, so all four flags end up false.
        Constants.isShowNative = Constants.isReward = Constants.isNative = Constants.hotSplashShowing = false;
        // Both position ids get the same value through one chained assignment.
        Constants.BANNER_POS_ID = Constants.NEW_INTER_HALF_POS_ID = "";
        // The labels as the splash sets them up; a test may set others before the game screen.
        labels(Constants.biaoqian);
    }

    @After
    public void endProcess() {
        // These timers may have been started by the code under test; cancelling them stops their
        // threads from firing into the next test, and the null check skips those never started.
        for (Timer timer : new Timer[]{Constants.t3, Constants.t4, Constants.t5, Constants.t6}) {
            if (timer != null) {
                timer.cancel();
            }
        }
        Constants.t3 = Constants.t4 = Constants.t5 = Constants.t6 = null;
        // A test lowers SDK_INT through reflection, and the static value would otherwise carry
        // into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
    }

    /**
     * Re-initialises the shared LabelUtil instance with the given label string, replacing what the
     * splash or an earlier test set.
     */
    static void labels(String biaoqian) {
        LabelUtil.getInstance().init(RuntimeEnvironment.getApplication(), biaoqian);
    }

    /** The game screen as FirstActivity opens it. */
    static MainActivityWebkit gameScreen() {
        // setup() runs the activity through create, start and resume; idle(0) then runs whatever
        // those steps posted to the main looper.
        MainActivityWebkit game = Robolectric.buildActivity(MainActivityWebkit.class).setup().get();
        idle(0);
        return game;
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then; with
        // 0 only tasks already due are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper in real time until the condition holds, for work done on timer threads. */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 60 polls 100 ms apart, so roughly six seconds pass before it gives up and
        // returns false.
        for (int i = 0; i < 60; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep lets timer threads run; the idle(0) after it runs what they posted to
            // the main looper.
            Thread.sleep(100);
            idle(0);
        }
        return false;
    }

    /** The next activity that the activity started, passing over the host's permission screen. */
    static String next(Activity activity) {
        android.content.Intent intent;
        // Each call consumes one queued intent, so a second call returns a later start or null.
        // Intents with no component, such as the permission screen, are skipped.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The shown view whose text contains text, or null. */
    static View shown(View view, String text) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // Depth-first in child order, so the first matching view in layout order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    static void tap(Activity activity, String text) {
        // When no shown view matches, shown returns null and this throws NullPointerException,
        // which fails the calling test.
        shown(activity, text).performClick();
    }

    /** Whether the action ends the process; the exit itself is stopped. */
    static boolean exits(Runnable action) {
        // A one-element array, because the anonymous class below cannot assign a local variable.
        final boolean[] exited = {false};
        SecurityManager previous = System.getSecurityManager();
        // Every permission check passes, so installing and later restoring the manager is allowed.
        // Only checkExit differs: it records the exit and throws, so System.exit never ends the
        // test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            if (!exited[0]) {
                throw e;
            }
        } finally {
            // Restored even when the action fails, so later tests run under the usual manager.
            System.setSecurityManager(previous);
        }
        return exited[0];
    }

    /** Writes down what an ad or video listener hears, in order. */
    static class Recorder implements CommonAdListener, VideoListener, ClickAdListener {
        final StringBuilder heard = new StringBuilder();

        private void hear(String event) {
            // Events are joined by single spaces, so show followed by close reads "show close".
            // onAdError and onError both write "error".
            heard.append(heard.length() == 0 ? "" : " ").append(event);
        }

        /**
         * Returns what was heard and clears it, so each take sees only the events since the last
         * one.
         */
        public String take() {
            String events = heard.toString();
            heard.setLength(0);
            return events;
        }

        public void onAdShow() { hear("show"); }
        public void onAdError() { hear("error"); }
        public void onAdClose() { hear("close"); }
        public void onAdClick() { hear("click"); }
        public void showNext() { hear("next"); }
        public void onReward() { hear("reward"); }
        public void onError() { hear("error"); }
        public void onCancel() { hear("cancel"); }
        public void success() { hear("success"); }
        public void failed() { hear("failed"); }
    }
}
