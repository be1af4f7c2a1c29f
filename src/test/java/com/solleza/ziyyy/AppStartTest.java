/*
 * Runs the app's launch the way the system would. WelcomeActivity runs under the app's application
 * class, the privacy consent follows, and then MainActivity is built from the intent
 * WelcomeActivity started. BackendStub is started and stopped around each case. startToMain
 * carries this whole chain and is reused for a second launch, where the consent is remembered, and
 * for a launch with no backend behind backend.url. A separate case recreates MainActivity to check
 * how its tab fragments come back.
 */
package com.solleza.ziyyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.solleza.ziyyy.activity.MainActivity;
import com.solleza.ziyyy.activity.WelcomeActivity;
import com.solleza.ziyyy.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The app's start as a phone starts it: the launcher under the application class, against the backend
 * stand-in. `mvn -B test -Dtest=AppStartTest` is the start command: it saves each screen the launcher
 * goes through under target/screens and prints the activity shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Before
    public void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @After
    public void stopBackend() throws Exception {
        AppHost.stopBackend();
    }

    /** Starts the launcher; accepts the privacy dialog when it shows; follows it to the screen it opens. */
    static MainActivity startToMain(boolean expectPrivacyDialog) throws Exception {
        // Forgets the previous launch's dialog, so getLatestDialog sees only one that this launch
        // shows.
        ShadowDialog.reset();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppHost.saveScreen(welcome, "welcome");
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (expectPrivacyDialog) {
            assertNotNull("the privacy dialog shows on first start", privacy);
            // One 100 ms looper round gives any delayed start the chance to happen before checking
            // that none did.
            AppHost.waitFor(() -> true);
            assertNull("nothing runs past the unanswered dialog", shadowOf(welcome).getNextStartedActivity());
            privacy.findViewById(com.calbevik.common.R.id.tv_agree).performClick();
        } else {
            assertNull("the privacy dialog shows only until it is accepted", privacy);
        }
        // WelcomeActivity starts the main screen only after later looper work, so the intent is
        // awaited.
        Intent next = AppHost.waitFor(() -> shadowOf(welcome).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The binder must be on offer before MainActivity is created, as that is when it binds.
        AppHost.provideMusicService();
        // Built from the intent WelcomeActivity sent, so any extras it put reach the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The home fragment attaches through fragment transactions that need looper rounds, so
        // only a visible one counts.
        Fragment home = AppHost.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment && f.isVisible()).findFirst().orElse(null));
        assertNotNull(home);
        assertTrue(((CheckBox) main.findViewById(R.id.home_tab1)).isChecked());
        AppHost.saveScreen(main, "main");
        System.out.println("Screen shown: " + main.getClass().getName() + " (screens saved under target/screens)");
        return main;
    }

    @Test
    public void launcherRunsThroughThePrivacyDialogToTheHomeTab() throws Exception {
        startToMain(true);
        // Run in the same test, so the consent accepted just before must still hold and no dialog
        // may show.
        startToMain(false);
    }

    @Test
    public void recreatedMainScreenTakesBackItsTabsInsteadOfAddingNewOnes() throws Exception {
        AppHost.provideMusicService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Showing the fourth tab first means the state saved at recreate holds two tab fragments.
        controller.get().findViewById(R.id.home_tab4).performClick();
        AppHost.waitFor(() -> true);
        MainActivity main = controller.recreate().get();
        AppHost.waitFor(() -> true);
        // Only fragments in the content container count, leaving out any hosted elsewhere.
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_content).collect(Collectors.toList());
        // If the recreated activity added its own tabs beside the restored ones, this count would
        // be four.
        assertEquals("the home and mine tabs, once each", 2, tabs.size());
        List<Fragment> shown = tabs.stream().filter(Fragment::isVisible).collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof HomeFragment);
    }

    @Test
    public void startUpChainEndsOnTheMainScreenWhenTheBackendIsUnreachable() throws Exception {
        AppHost.stopBackend();
        // BackendStub is stopped first, so this URL leads to no backend, yet the launch must still
        // reach the home tab.
        System.setProperty("backend.url", "http://127.0.0.1:9");
        startToMain(true);
    }
}
