/*
 * Drives the launch screen under Robolectric. Each launch is built, the main looper is run through
 * two seconds of simulated time so that delayed work fires, and the next screen it starts is read
 * back. A first launch leads to the guide. A later launch within the same test goes straight to
 * the main screen.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent nextAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the main looper for two seconds runs anything the splash screen posted with a
        // delay, such as its navigation, before the started intent is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstOpenShowsTheGuideThenLaterOpensGoHome() {
        assertEquals(GuideActivity.class.getName(), nextAfterSplash().getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(com.evsadex.perbangan.R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // This launch runs after the guide's start button was pressed, so it now skips the guide
        // and routes home.
        assertEquals(MainActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
    }
}
