/*
 * Robolectric tests in which SplashAdShowActivity, given empty ad ids, finishes at once. It either
 * starts the screen named by path or, when isBack is set, starts nothing. One helper builds both
 * intents, differing only in the flag.
 */
package com.calbevik.common.ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.solleza.ziyyy.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash ad screen goes on to the screen named by path when no ad shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdShowActivityTest {

    /** The extras as WelcomeActivity.initSplash (cold start) or BaseActivity (back from background) give them. */
    private static Intent splash(boolean isBack) {
        Context context = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // Empty placement and scenario ids leave no ad to show, which is the path these tests
        // cover.
        bundle.putString("placementId", "");
        bundle.putString("scenarioId", "");
        // Built from the application's package name, so it matches MainActivity's class name under
        // the test application.
        bundle.putString("path", context.getPackageName() + ".activity.MainActivity");
        // type and isBack are both derived from the same flag, so the two extras always agree.
        bundle.putInt("type", isBack ? 2 : 1);
        bundle.putBoolean("isBack", isBack);
        return new Intent(context, SplashAdShowActivity.class).putExtras(bundle);
    }

    @Test
    public void coldStartGoesOnToMainActivity() {
        SplashAdShowActivity activity = Robolectric.buildActivity(SplashAdShowActivity.class, splash(false)).setup().get();
        // A cold start hands over to the screen in path and closes the splash.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnFromBackgroundOnlyCloses() {
        SplashAdShowActivity activity = Robolectric.buildActivity(SplashAdShowActivity.class, splash(true)).setup().get();
        // Returning from background starts nothing; the splash only finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
