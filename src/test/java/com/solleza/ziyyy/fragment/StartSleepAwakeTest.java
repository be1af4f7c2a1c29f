/*
 * Drives StartSleepActivity under Robolectric through one night on screen. Tapping imgStart swaps
 * the start view for the countdown. Forcing the countdown's target time to 1 makes the awake page
 * appear, and its 再睡 button or an upward swipe takes the screen back. Each test starts and stops
 * AppHost's backend around it. Most tests clear Consant's settings LiveData so the screen begins
 * with no settings set delivered. Tests that start the countdown stop timeDownContrl at the end so
 * its timer does not run into the next test.
 */
package com.solleza.ziyyy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.StartSleepActivity;
import com.solleza.ziyyy.model.Consant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The night's start, on the screen as it is and as it comes back; its end: the awake page shows in
 * the countdown's place, and 再睡 brings the countdown back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSleepAwakeTest {
    @Before
    public void setUp() throws Exception {
        // Paired with stopBackend in tearDown, so each test gets a backend of its own.
        AppHost.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stopBackend();
    }

    @Test
    public void awakePageShowsWhenTheTimeIsUpAndSleepAgainRestartsTheCountdown() throws Exception {
        // Granted before the activity is built, so the start press finds both permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        AppHost.becomeVip();
        // The Intent the app fired toward the sleep screen; building the activity from it gives
        // the screen the same extras as a real launch.
        Intent start = AppHost.pressStartSleep();
        // Cleared before the activity is built, so the wait below ends on the screen's own load of
        // the settings and not on a value left by an earlier test.
        Consant.INSTANCE.getSetLiveData().setValue(null);
        StartSleepActivity sleep = Robolectric.buildActivity(StartSleepActivity.class, start).setup().get();
        // Waits until the settings LiveData holds a value again, meaning the screen has loaded its
        // settings before the fragment is read.
        AppHost.waitFor(() -> Consant.INSTANCE.getSetLiveData().getValue());
        // The night fragment is the activity's first fragment; the test then works its
        // timeDownContrl field directly.
        StartSleepFragment night = (StartSleepFragment) sleep.getSupportFragmentManager().getFragments().get(0);

        // Once the night starts, the countdown and stop button show and the awake page stays
        // hidden.
        sleep.findViewById(R.id.imgStart).performClick();
        assertTrue(sleep.findViewById(R.id.llTimeDown).isShown());
        assertTrue(sleep.findViewById(R.id.imgStop).isShown());
        assertFalse(sleep.findViewById(R.id.rlAwake).isShown());

        // The wake time is a minute or more away: the countdown is brought to its last second.
        night.timeDownContrl.setTargetTime(1);
        // tvAwakeTime only shows once the countdown has run out, so waiting on it waits for the
        // timer to fire.
        TextView sleepAgain = sleep.findViewById(R.id.tvAwakeTime);
        AppHost.waitFor(sleepAgain::isShown);
        // The text must be 再睡, then one or more digits, then 分钟.
        assertTrue(sleepAgain.getText().toString().matches("再睡\\d+分钟"));
        assertTrue(((TextView) sleep.findViewById(R.id.tvAwakeSongName)).getText().toString().endsWith("]唤醒你"));
        assertTrue(sleep.findViewById(R.id.tvAwakeSongName).isShown());
        assertFalse(sleep.findViewById(R.id.llTimeDown).isShown());

        // Pressing llAwakeSleep hides the awake page and restarts the countdown, which is then
        // stopped so its timer ends with the test.
        sleep.findViewById(R.id.llAwakeSleep).performClick();
        assertFalse(sleep.findViewById(R.id.rlAwake).isShown());
        assertTrue(sleep.findViewById(R.id.llTimeDown).isShown());
        assertTrue(night.timeDownContrl.isStart());
        night.timeDownContrl.stop();
    }

    @Test
    public void swipingUpOnTheAwakePageEndsTheNight() throws Exception {
        // Built without the start Intent and without becoming VIP; imgStart still starts the
        // countdown.
        StartSleepActivity sleep = Robolectric.buildActivity(StartSleepActivity.class).setup().get();
        Consant.INSTANCE.getSetLiveData().setValue(null);
        sleep.findViewById(R.id.imgStart).performClick();
        night(sleep).timeDownContrl.setTargetTime(1);
        View awake = sleep.findViewById(R.id.rlAwake);
        AppHost.waitFor(awake::isShown);

        // The swipe ends the night: the awake page hides and the start button returns.
        AppHost.swipeUp(sleep, awake);

        assertFalse(awake.isShown());
        assertTrue(sleep.findViewById(R.id.imgStart).isShown());
    }

    /**
     * Finds the night fragment by its container fl_content rather than by its place in the
     * fragment list.
     */
    private static StartSleepFragment night(StartSleepActivity sleep) {
        return (StartSleepFragment) sleep.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void startTappedBeforeTheSettingsArriveStartsTheCountdown() throws Exception {
        StartSleepActivity sleep = Robolectric.buildActivity(StartSleepActivity.class).setup().get();
        // The settings' LiveData has delivered no set yet.
        Consant.INSTANCE.getSetLiveData().setValue(null);
        // With no settings set, the click must still bring up the countdown.
        sleep.findViewById(R.id.imgStart).performClick();
        assertTrue(sleep.findViewById(R.id.llTimeDown).isShown());
        night(sleep).timeDownContrl.stop();
    }

    @Test
    public void recordingStartsWithTheMicrophoneAloneBeforeAndroid13() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Consant.INSTANCE.getSetLiveData().setValue(null);
        StartSleepActivity sleep = Robolectric.buildActivity(StartSleepActivity.class).setup().get();
        // Noise detection is on in the stored settings.
        assertTrue(AppHost.waitFor(() -> Consant.INSTANCE.getSetLiveData().getValue()).getNoiseOc());
        // The real SDK_INT is saved and put back in finally, so the other steps and a failing
        // click never see the faked level.
        int sdk = Build.VERSION.SDK_INT;
        // S_V2 is API 32, below Android 13, where POST_NOTIFICATIONS is no runtime permission;
        // that is why only RECORD_AUDIO was granted.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            sleep.findViewById(R.id.imgStart).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(sleep.findViewById(R.id.llTimeDown).isShown());
        night(sleep).timeDownContrl.stop();
    }

    @Test
    public void reCreatedScreenHasOneNightWhoseStartHidesTheBackButton() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<StartSleepActivity> controller = Robolectric.buildActivity(StartSleepActivity.class).setup();
        // recreate destroys and rebuilds the activity as a configuration change does; fl_content
        // must then hold one child, not a restored fragment plus a new one.
        controller.recreate();
        StartSleepActivity sleep = controller.get();
        assertEquals(1, ((ViewGroup) sleep.findViewById(R.id.fl_content)).getChildCount());
        sleep.findViewById(R.id.imgStart).performClick();
        assertTrue(sleep.findViewById(R.id.llTimeDown).isShown());
        // While the night runs, the back button is hidden on the rebuilt screen too.
        assertFalse(sleep.findViewById(R.id.img_back).isShown());
        night(sleep).timeDownContrl.stop();
    }
}
