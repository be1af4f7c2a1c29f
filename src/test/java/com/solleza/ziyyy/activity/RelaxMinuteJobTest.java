/*
 * Drives the nap screen under Robolectric. Each test builds RelaxMinuteActivity through an
 * ActivityController and waits for its functionSet settings to arrive. It then clicks views and
 * checks the AlarmManager shadow, the dialogs shown and the intents started. setUp grants
 * notification permission and exact-alarm access and forgets earlier dialogs, so a test that needs
 * access refused changes it after setUp. The wake alarm is told apart from other alarms by the
 * "type" extra its PendingIntent carries. The helpers keep the screen in napScreen so a test can
 * later pause, resume or destroy that same activity.
 */
package com.solleza.ziyyy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.dialog.DialogRelaxMinuteEnd;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The nap timer: a 10-minute nap arms its wake alarm and counts down, a long press on stop ends it
 * early with the end dialog, and the ring song and vibration set in its settings screen are the ones
 * its wake alarm carries. Start waits for those settings and for exact-alarm access, an upward swipe
 * on the awake page ends the nap, and the pages keep their kind when the system re-creates the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.solleza.ziyyy.view") // TimeDownContrl reads the test's clock
public class RelaxMinuteJobTest extends WithBackend {
    private Application app;
    private AlarmManager alarmManager;
    /**
     * Set by the helpers and by tests that build the screen themselves; later lifecycle steps act
     * on whatever screen was stored last.
     */
    private ActivityController<RelaxMinuteActivity> napScreen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so no test here runs with this permission denied.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user allowed exact alarms
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Clears the record behind getLatestDialog and getShownDialogs so a test sees only its own
        // dialogs.
        ShadowDialog.reset();
    }

    /**
     * Returns the first scheduled alarm whose saved intent has type 0. The -1 default means an
     * intent without the extra never matches. Returns null when no such alarm exists, which tests
     * use to prove nothing was armed.
     */
    private ScheduledAlarm wakeAlarm() {
        for (ScheduledAlarm a : shadowOf(alarmManager).getScheduledAlarms()) {
            if (shadowOf(a.operation).getSavedIntent().getIntExtra("type", -1) == 0) return a;
        }
        return null;
    }

    /** Opens the nap screen, picks the 10-minute tab and taps start. */
    private RelaxMinuteActivity startTenMinuteNap() throws Exception {
        napScreen = Robolectric.buildActivity(RelaxMinuteActivity.class).setup();
        RelaxMinuteActivity nap = napScreen.get();
        // Start must not be tapped before functionSet exists; with no settings, start does
        // nothing, as a test below checks.
        AppHost.waitFor(() -> nap.functionSet);
        // Tab index 1 is the 10-minute page, the same page the fragment manager keeps under tag
        // f1.
        nap.tabLayout.getTabAt(1).select();
        // Lets the tab-selection callbacks run before the start click, so the click uses the
        // 10-minute length.
        shadowOf(Looper.getMainLooper()).idle();
        nap.imgStart.performClick();
        return nap;
    }

    /** A 10-minute nap that is over when the user comes back to the screen: the awake page. */
    private RelaxMinuteActivity napUntilAwake() throws Exception {
        RelaxMinuteActivity nap = startTenMinuteNap();
        // The clock jumps the full 10 minutes while the screen is paused, so on resume the nap has
        // run out and the awake page is expected.
        napScreen.pause();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        napScreen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, nap.rlAwake.getVisibility());
        return nap;
    }

    @Test
    public void tenMinuteNapArmsItsWakeAlarmTenMinutesAheadAndCountsDown() throws Exception {
        // Taken before start, so the accepted trigger window is from before+600000 to now+600000.
        // For example, a start at 1000 ms checked at 1050 ms accepts triggers 601000 to 601050.
        long before = System.currentTimeMillis();
        RelaxMinuteActivity nap = startTenMinuteNap();
        ScheduledAlarm alarm = wakeAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.triggerAtTime >= before + 600_000 && alarm.triggerAtTime <= System.currentTimeMillis() + 600_000);
        assertEquals(nap.functionSet.getSongUrl(), shadowOf(alarm.operation).getSavedIntent().getStringExtra("songurl"));
        assertEquals(View.VISIBLE, nap.rlClock.getVisibility());
        assertEquals("长按结束", nap.tvBotType.getText().toString());
        // The countdown target starts at 600 for ten minutes; dropping below 600 shows that a tick
        // happened against the test's clock.
        AppHost.waitFor(() -> nap.timeDownContrl.getTargetTime() < 600);
    }

    @Test
    public void longPressOnStopEndsTheNapEarlyWithTheElapsedMinutes() throws Exception {
        RelaxMinuteActivity nap = startTenMinuteNap();
        // Waits for one tick so the nap has visibly begun before it is ended.
        AppHost.waitFor(() -> nap.timeDownContrl.getTargetTime() < 600);

        // Only ACTION_DOWN is sent. With the finger still down, 3100 ms of main-looper time pass,
        // and that is what ends the nap.
        long t = SystemClock.uptimeMillis();
        nap.imgStop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));

        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof DialogRelaxMinuteEnd);
        // Only seconds of nap have passed, yet the end dialog is expected to report one minute.
        assertEquals("1分钟", ((TextView) end.findViewById(R.id.tvSleepLong)).getText().toString());
        // Ending early must cancel the wake alarm, hide the clock and start the service with
        // CLOCK_STOP, all three.
        assertNull(wakeAlarm());
        assertEquals(View.GONE, nap.rlClock.getVisibility());
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("CLOCK_STOP", stop.getAction());
    }

    @Test
    public void ringSongAndVibrationChosenInTheSettingsAreWhatTheNapAlarmCarries() throws Exception {
        // This local shadows the field. The later startTenMinuteNap call stores a fresh screen in
        // the field instead.
        ActivityController<RelaxMinuteActivity> napScreen = Robolectric.buildActivity(RelaxMinuteActivity.class).setup();
        RelaxMinuteActivity nap = napScreen.get();
        AppHost.waitFor(() -> nap.functionSet);
        nap.ImgRight.performClick();
        // Robolectric launches nothing on its own, so the intent the nap screen started is
        // replayed into a real settings screen.
        ActivityController<RelaxMinuteSetActivity> settingsScreen = Robolectric.buildActivity(RelaxMinuteSetActivity.class,
                shadowOf(nap).getNextStartedActivity()).setup();
        RelaxMinuteSetActivity settings = settingsScreen.get();
        AppHost.waitFor(() -> settings.functionSet);
        // The song name and vibration flag are captured before any change, to be compared with
        // what the alarm carries at the end.
        String current = settings.functionSet.getSongName();
        boolean vibrate = settings.functionSet.getVibrateOc();

        settings.llVirbate.performClick();
        settings.llSong.performClick();
        // The picker intent is kept because receiveResult later needs it to route the picker's
        // answer back to the settings screen.
        Intent pick = shadowOf(settings).getNextStartedActivity();
        JlSmSongListActivity picker = Robolectric.buildActivity(JlSmSongListActivity.class, pick).setup().get();
        RecyclerView songs = picker.fragmentList.get(0).getView().findViewById(R.id.recylerView);
        // More than one row is needed so that there is a song other than the current one to pick.
        AppHost.waitFor(() -> songs.getChildCount() > 1);
        View other = null;
        for (int i = 0; i < songs.getChildCount(); i++) {
            View row = songs.getChildAt(i);
            boolean isCurrent = current.equals(((TextView) row.findViewById(R.id.tvSongName)).getText().toString());
            // The picker marks the settings' current song.
            assertEquals(isCurrent ? View.VISIBLE : View.GONE, row.findViewById(R.id.imgBg).getVisibility());
            // other ends as the last non-current row. The click below needs at least one such row.
            if (!isCurrent) other = row;
        }
        other.performClick();
        SongDetailData chosen = (SongDetailData) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        // Delivers the picker's result code and intent to settings, as onActivityResult would.
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Saved after the vibration switch, so both are stored once the name shows.
        AppHost.waitFor(() -> chosen.getName().equals(settings.tvSongName.getText().toString()));

        // A later start of the app reads the settings back from the database.
        settingsScreen.pause().stop().destroy();
        // Both screens are destroyed and the shared settings LiveData is emptied. The next screen
        // must then load the set from the database, not from memory.
        napScreen.pause().stop().destroy();
        Consant.INSTANCE.getSetLiveData().setValue(null);
        RelaxMinuteActivity later = startTenMinuteNap();
        Intent wake = shadowOf(wakeAlarm().operation).getSavedIntent();
        assertEquals(chosen.getMp3Url(), wake.getStringExtra("songurl"));
        // The default is the old flag, so a missing extra would make this fail just like an
        // unsaved toggle.
        assertEquals(!vibrate, wake.getBooleanExtra("virbrate", vibrate));
        assertEquals(chosen.getName(), later.functionSet.getSongName());
    }

    @Test
    public void startBeforeTheSettingsHaveArrivedStartsNothing() throws Exception {
        RelaxMinuteActivity nap = Robolectric.buildActivity(RelaxMinuteActivity.class).setup().get();
        // Overwrites whatever the load has posted so far, so the start click finds no settings.
        Consant.INSTANCE.getSetLiveData().setValue(null); // the settings are still loading
        nap.imgStart.performClick();
        assertEquals(View.GONE, nap.rlClock.getVisibility());
        assertNull(wakeAlarm());
    }

    @Test
    public void exactAlarmAccessIsGrantedOnItsSettingsPageAndThenStartStarts() throws Exception {
        // Set before the screen is built, so the first start meets refused access.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        napScreen = Robolectric.buildActivity(RelaxMinuteActivity.class).setup();
        RelaxMinuteActivity nap = napScreen.get();
        AppHost.waitFor(() -> nap.functionSet);
        nap.imgStart.performClick();
        Intent ask = shadowOf(nap).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, ask.getAction());
        // The package: data URI points the system settings page at this app.
        assertEquals("package:" + app.getPackageName(), ask.getDataString());
        assertNull(wakeAlarm());

        // Granted there; back on the nap screen its notice is gone and start starts.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Stop, restart and resume run the screen's return-to-foreground callbacks, now with
        // access granted.
        napScreen.pause().stop().restart().resume();
        // getLatestDialog is non-null here only because the refusal showed a dialog; it must now
        // be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        nap.imgStart.performClick();
        assertNotNull(wakeAlarm());
    }

    @Test
    public void swipingUpOnTheAwakePageEndsTheNap() throws Exception {
        RelaxMinuteActivity nap = napUntilAwake();
        AppHost.swipeUp(nap, nap.rlAwake);

        assertEquals(View.GONE, nap.rlAwake.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRelaxMinuteEnd);
    }

    @Test
    public void napScreenRecreatedBySystemKeepsItsPagesAndTheirReports() throws Exception {
        napScreen = Robolectric.buildActivity(RelaxMinuteActivity.class).setup();
        // Destroys and rebuilds the activity with saved state, so the pages below are ones
        // restored by the fragment manager.
        napScreen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        RelaxMinuteActivity nap = napScreen.get();
        // The 10-minute page, re-created by the system: a fixed time, no wheel.
        View tenMinutes = nap.getSupportFragmentManager().findFragmentByTag("f1").getView();
        assertEquals(View.VISIBLE, tenMinutes.findViewById(R.id.llClock).getVisibility());
        assertEquals("10", ((TextView) tenMinutes.findViewById(R.id.tvTime2)).getText().toString());

        // The custom page's wheel, slowly dragged up, still tells the screen its minutes.
        WheelView wheel = nap.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.wheel_view1);
        // Drag starts one pixel above the wheel's bottom. Ten moves 200 ms apart each rise 5% of
        // the height. With height 1000 they go 949, 899 … 499, then lift at 500 after 3000 ms,
        // slow enough to be a drag.
        float h = wheel.getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, h - 1, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 10, h - 1 - h * 0.05f * i, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, h / 2, 0));
        // One second of looper time lets the wheel settle on an item and report it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(wheel.getCurrentItem() > 0);
        // The screen's minutes are the item index plus one: item 4 gives 5 minutes.
        assertEquals(wheel.getCurrentItem() + 1, nap.timeDown);
    }
}
