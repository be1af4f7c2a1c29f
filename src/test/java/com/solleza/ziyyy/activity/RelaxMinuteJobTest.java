package com.solleza.ziyyy.activity;

import static org.junit.Assert.assertEquals;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.dialog.DialogRelaxMinuteEnd;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.SongDetailData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The nap timer: a 10-minute nap arms its wake alarm and counts down, a long press on stop ends it
 * early with the end dialog, and the ring song and vibration set in its settings screen are the ones
 * its wake alarm carries.
 */
@RunWith(RobolectricTestRunner.class)
public class RelaxMinuteJobTest {
    private Application app;
    private AlarmManager alarmManager;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        AppHost.stopBackend();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user allowed exact alarms
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowDialog.reset();
    }

    private ScheduledAlarm wakeAlarm() {
        for (ScheduledAlarm a : shadowOf(alarmManager).getScheduledAlarms()) {
            if (shadowOf(a.operation).getSavedIntent().getIntExtra("type", -1) == 0) return a;
        }
        return null;
    }

    /** Opens the nap screen, picks the 10-minute tab and taps start. */
    private RelaxMinuteActivity startTenMinuteNap() throws Exception {
        RelaxMinuteActivity nap = Robolectric.buildActivity(RelaxMinuteActivity.class).setup().get();
        AppHost.waitFor(() -> nap.functionSet);
        nap.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        nap.imgStart.performClick();
        return nap;
    }

    @Test
    public void tenMinuteNapArmsItsWakeAlarmTenMinutesAheadAndCountsDown() throws Exception {
        long before = System.currentTimeMillis();
        RelaxMinuteActivity nap = startTenMinuteNap();
        ScheduledAlarm alarm = wakeAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.triggerAtTime >= before + 600_000 && alarm.triggerAtTime <= System.currentTimeMillis() + 600_000);
        assertEquals(nap.functionSet.getSongUrl(), shadowOf(alarm.operation).getSavedIntent().getStringExtra("songurl"));
        assertEquals(View.VISIBLE, nap.rlClock.getVisibility());
        assertEquals("长按结束", nap.tvBotType.getText().toString());
        AppHost.waitFor(() -> nap.timeDownContrl.getTargetTime() < 600);
    }

    @Test
    public void longPressOnStopEndsTheNapEarlyWithTheElapsedMinutes() throws Exception {
        RelaxMinuteActivity nap = startTenMinuteNap();
        AppHost.waitFor(() -> nap.timeDownContrl.getTargetTime() < 600);

        long t = SystemClock.uptimeMillis();
        nap.imgStop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));

        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof DialogRelaxMinuteEnd);
        assertEquals("1分钟", ((TextView) end.findViewById(R.id.tvSleepLong)).getText().toString());
        assertNull(wakeAlarm());
        assertEquals(View.GONE, nap.rlClock.getVisibility());
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("CLOCK_STOP", stop.getAction());
    }

    @Test
    public void ringSongAndVibrationChosenInTheSettingsAreWhatTheNapAlarmCarries() throws Exception {
        ActivityController<RelaxMinuteActivity> napScreen = Robolectric.buildActivity(RelaxMinuteActivity.class).setup();
        RelaxMinuteActivity nap = napScreen.get();
        AppHost.waitFor(() -> nap.functionSet);
        nap.ImgRight.performClick();
        ActivityController<RelaxMinuteSetActivity> settingsScreen = Robolectric.buildActivity(RelaxMinuteSetActivity.class,
                shadowOf(nap).getNextStartedActivity()).setup();
        RelaxMinuteSetActivity settings = settingsScreen.get();
        AppHost.waitFor(() -> settings.functionSet);
        String current = settings.functionSet.getSongName();
        boolean vibrate = settings.functionSet.getVibrateOc();

        settings.llVirbate.performClick();
        settings.llSong.performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        JlSmSongListActivity picker = Robolectric.buildActivity(JlSmSongListActivity.class, pick).setup().get();
        RecyclerView songs = picker.fragmentList.get(0).getView().findViewById(R.id.recylerView);
        AppHost.waitFor(() -> songs.getChildCount() > 1);
        View other = null;
        for (int i = 0; i < songs.getChildCount(); i++) {
            View row = songs.getChildAt(i);
            boolean isCurrent = current.equals(((TextView) row.findViewById(R.id.tvSongName)).getText().toString());
            // The picker marks the settings' current song.
            assertEquals(isCurrent ? View.VISIBLE : View.GONE, row.findViewById(R.id.imgBg).getVisibility());
            if (!isCurrent) other = row;
        }
        other.performClick();
        SongDetailData chosen = (SongDetailData) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Saved after the vibration switch, so both are stored once the name shows.
        AppHost.waitFor(() -> chosen.getName().equals(settings.tvSongName.getText().toString()));

        // A later start of the app reads the settings back from the database.
        settingsScreen.pause().stop().destroy();
        napScreen.pause().stop().destroy();
        Consant.INSTANCE.getSetLiveData().setValue(null);
        RelaxMinuteActivity later = startTenMinuteNap();
        Intent wake = shadowOf(wakeAlarm().operation).getSavedIntent();
        assertEquals(chosen.getMp3Url(), wake.getStringExtra("songurl"));
        assertEquals(!vibrate, wake.getBooleanExtra("virbrate", vibrate));
        assertEquals(chosen.getName(), later.functionSet.getSongName());
    }
}
