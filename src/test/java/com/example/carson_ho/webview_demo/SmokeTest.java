package com.example.carson_ho.webview_demo;

import static org.junit.Assert.*;

import android.app.Activity;
import com.example.carson_ho.webview_demo.utils.Constants;
import com.example.carson_ho.webview_demo.utils.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void start() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("placeholder-app-id", Constants.APP_ID);
        System.out.println("NEXT " + Shadows.shadowOf(a).getNextStartedActivity());
    }
}
