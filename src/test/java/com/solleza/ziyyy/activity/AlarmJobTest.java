/*
 * Drives the alarm feature through its screens and through the system hooks Robolectric records.
 * JsLockListActivity and its editor JsLockAddActivity store AlarmData. The app arms AlarmManager
 * with PendingIntents that carry that AlarmData, and the tests then fire, cancel or re-arm those
 * alarms by broadcast, or start AlarmService by hand. An armed alarm is found through the
 * alarmData extra saved in its PendingIntent, matched on its time string, so every case uses its
 * own time. AppHost.waitFor gives the asynchronous database writes and the arming time to finish
 * before each check.
 */
package com.solleza.ziyyy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.VibratorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.clock.AlarmService;
import com.solleza.ziyyy.database.AlarmData;
import com.solleza.ziyyy.database.AlarmViewModel;
import com.solleza.ziyyy.model.SongDetailData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileNotFoundException;
import java.util.Calendar;

/**
 * Alarms: added in the editor from the alarm list, armed under their stored ids, switched off from
 * the list, and ringing through AlarmBrodcastReceiver and AlarmService, even without their song file;
 * armed again after a restart of the phone; the system's upcoming-alarm indicator opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobTest extends WithBackend {
    private Application app;
    private AlarmManager alarmManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the posting of AlarmService's notification is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Every data source reports 1000 ms of audio and no preparation delay, so MediaPlayer
        // prepares for any song URL without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The armed alarm of the stored alarm at this time, or null. */
    private ScheduledAlarm armed(String time) {
        // The first scheduled alarm whose saved AlarmData has this time wins. Alarms that carry no
        // alarmData are skipped.
        for (ScheduledAlarm a : shadowOf(alarmManager).getScheduledAlarms()) {
            AlarmData data = (AlarmData) shadowOf(a.operation).getSavedIntent().getSerializableExtra("alarmData");
            if (data != null && data.getAlarmTime().equals(time)) return a;
        }
        return null;
    }

    private static AlarmData dataOf(ScheduledAlarm a) {
        return (AlarmData) shadowOf(a.operation).getSavedIntent().getSerializableExtra("alarmData");
    }

    private static View rowOf(RecyclerView rv, String time) {
        // Laid out at full height, so every row of the list has its view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, rv.getWidth(), rv.getMeasuredHeight());
        // Matches on the row's time text. This returns null until the row is bound, so callers
        // wrap it in waitFor.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (time.equals(((TextView) row.findViewById(R.id.tvTime)).getText().toString())) return row;
        }
        return null;
    }

    /** The editor opened by the list's add button; saved at hour:minute after the given edits. */
    private JsLockAddActivity openEditor(JsLockListActivity list) throws Exception {
        list.findViewById(R.id.ivAdd).performClick();
        // The editor is built from the intent the list started, so it receives whatever extras the
        // list passed.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(JsLockAddActivity.class.getName(), next.getComponent().getClassName());
        JsLockAddActivity add = Robolectric.buildActivity(JsLockAddActivity.class, next).setup().get();
        AppHost.waitFor(() -> add.alarmData.getSongId() > 0); // the first "独家铃声" song
        return add;
    }

    @Test
    public void addingTwoAlarmsArmsEachUnderItsStoredIdAndListsThem() throws Exception {
        JsLockListActivity list = Robolectric.buildActivity(JsLockListActivity.class).setup().get();

        // A custom week through DialogLockRepeat's last row and DialogLockDaySet: Thursday, then Monday.
        JsLockAddActivity add = openEditor(list);
        // Wheel positions 6 and 41 end up as the 06:41 alarm checked below; later, 5 and 17 give
        // 05:17.
        add.wheel_view1.setCurrentItem(6);
        add.wheel_view2.setCurrentItem(41);
        add.llRepeat.performClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.llContent);
        rows.getChildAt(6).performClick();
        ViewGroup days = ShadowDialog.getLatestDialog().findViewById(R.id.ll1);
        days.getChildAt(3).performClick();
        days.getChildAt(0).performClick();
        // Although Thursday was tapped before Monday, the confirmed label lists Monday first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertEquals("周一周四", add.tvRepeat.getText().toString());
        add.tvSave.performClick();
        // Saving closes the editor and returns to the list.
        assertTrue(add.isFinishing());

        // A daily alarm whose ring song is picked from the picker's ring-song tab.
        add = openEditor(list);
        add.wheel_view1.setCurrentItem(5);
        add.wheel_view2.setCurrentItem(17);
        int defaultSong = add.alarmData.getSongId();
        add.llSong.performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(defaultSong, pick.getIntExtra("sId", -1)); // the picker marks the current song
        JlSmSongListActivity picker = Robolectric.buildActivity(JlSmSongListActivity.class, pick).setup().get();
        RecyclerView songs = picker.fragmentList.get(0).getView().findViewById(R.id.recylerView);
        // At least two rows must exist so that one other than the current song can be picked.
        AppHost.waitFor(() -> songs.getChildCount() > 1);
        // A visible imgBg marks the current song, so the other row is taken and the change shows
        // in the editor.
        View other = songs.getChildAt(0).findViewById(R.id.imgBg).getVisibility() == View.VISIBLE
                ? songs.getChildAt(1) : songs.getChildAt(0);
        other.performClick();
        assertTrue(picker.isFinishing());
        SongDetailData chosen = (SongDetailData) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        // The two activities were built separately, so the picker's result is handed to the
        // editor's result handling by hand.
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(chosen.getName(), add.tvSongName.getText().toString());
        add.tvSave.performClick();

        ScheduledAlarm week = AppHost.waitFor(() -> armed("06:41"));
        ScheduledAlarm daily = AppHost.waitFor(() -> armed("05:17"));
        // Ids are set by the insert, are positive and differ. Each PendingIntent's request code is
        // that id, so re-arming or cancelling an alarm hits its own intent only.
        assertTrue(dataOf(week).getId() > 0);
        assertNotEquals(dataOf(week).getId(), dataOf(daily).getId());
        assertEquals(dataOf(week).getId(), shadowOf(week.operation).getRequestCode());
        assertEquals(dataOf(daily).getId(), shadowOf(daily.operation).getRequestCode());
        // The chosen song's URL rides in the alarm's intent as songurl.
        assertEquals(chosen.getMp3Url(), shadowOf(daily.operation).getSavedIntent().getStringExtra("songurl"));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(week.triggerAtTime);
        // A custom week fires only on one of its chosen days.
        assertTrue(at.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || at.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY);

        RecyclerView rv = list.findViewById(R.id.recylerView);
        View weekRow = AppHost.waitFor(() -> rowOf(rv, "06:41"));
        assertEquals("周一周四", ((TextView) weekRow.findViewById(R.id.tvTimeType)).getText().toString());
        View dailyRow = AppHost.waitFor(() -> rowOf(rv, "05:17"));
        assertEquals("每天", ((TextView) dailyRow.findViewById(R.id.tvTimeType)).getText().toString());
        assertEquals("搭配铃声：" + chosen.getName(), ((TextView) dailyRow.findViewById(R.id.tvSongName)).getText().toString());
    }

    @Test
    public void switchingAnAlarmOffInTheListCancelsIt() throws Exception {
        // Inserting through the view model stores and arms the alarm without going through the
        // editor.
        new AlarmViewModel().insert(new AlarmData(0, true, 9, "song", "http://127.0.0.1:9/a.wav", "", 1, "", "04:08", false, false));
        AppHost.waitFor(() -> armed("04:08"));
        JsLockListActivity list = Robolectric.buildActivity(JsLockListActivity.class).setup().get();
        View row = AppHost.waitFor(() -> rowOf(list.findViewById(R.id.recylerView), "04:08"));

        // The switch cancels at once, so the alarm is checked gone without waiting.
        row.findViewById(R.id.imgOpen).performClick();
        assertNull(armed("04:08"));
    }

    @Test
    public void firedAlarmRingsItsSongAndIsArmedForItsNextDay() throws Exception {
        String song = "http://127.0.0.1:9/ring.wav";
        new AlarmViewModel().insert(new AlarmData(0, true, 10, "ring", song, "", 1, "", "03:09", true, false));
        ScheduledAlarm alarm = AppHost.waitFor(() -> armed("03:09"));
        int id = dataOf(alarm).getId();

        // Firing sends the alarm's PendingIntent. One looper round lets the receiver start
        // AlarmService and re-arm the alarm.
        shadowOf(alarmManager).fireAlarm(alarm);
        AppHost.waitFor(() -> true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        assertEquals("CLOCK_START", started.getAction());
        assertEquals(song, started.getStringExtra("songurl"));
        // The daily alarm is armed again under its id.
        ScheduledAlarm again = armed("03:09");
        assertNotNull(again);
        // The same request code, so the re-armed alarm replaces the fired one instead of adding
        // another.
        assertEquals(id, shadowOf(again.operation).getRequestCode());

        // Robolectric only records the startService intent, so the service is built from it and
        // run with start id 1.
        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(app.getSystemService(VibratorManager.class).getDefaultVibrator()).isVibrating());
        // CLOCK_STOP with start id 2 must make the service stop itself.
        service.onStartCommand(new Intent(app, AlarmService.class).setAction("CLOCK_STOP"), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void alarmWhoseSongFileIsGoneStillVibratesAndShowsItsNotification() throws Exception {
        String song = "file:///sdcard/ring/deleted.mp3";
        // MediaPlayer throws FileNotFoundException for this URI, as for a deleted file. The
        // service must still vibrate and post its notification. The extra key is spelled
        // "virbrate" as the service reads it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(song)), new FileNotFoundException(song));
        Intent ring = new Intent(app, AlarmService.class).setAction("CLOCK_START").putExtra("songurl", song).putExtra("virbrate", true);
        AlarmService service = Robolectric.buildService(AlarmService.class, ring).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(app.getSystemService(VibratorManager.class).getDefaultVibrator()).isVibrating());
    }

    @Test
    public void oneOffAlarmDueTomorrowIsArmedAgainAfterARestart() throws Exception {
        // 00:00 has always passed today, so this one-off alarm rings tomorrow.
        new AlarmViewModel().insert(new AlarmData(0, true, 9, "song", "http://127.0.0.1:9/a.wav", "", 0, "", "00:00", false, false));
        ScheduledAlarm alarm = AppHost.waitFor(() -> armed("00:00"));
        alarmManager.cancel(alarm.operation); // a restart of the phone clears every alarm

        // The boot broadcast must arm the stored alarm again. An equal trigger time shows it is
        // again set for the next midnight.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(alarm.triggerAtTime, AppHost.waitFor(() -> armed("00:00")).triggerAtTime);
    }

    @Test
    public void theSystemsUpcomingAlarmIndicatorOpensTheAppWithoutRinging() throws Exception {
        new AlarmViewModel().insert(new AlarmData(0, true, 9, "song", "http://127.0.0.1:9/a.wav", "", 1, "", "02:07", false, false));
        // showIntent is the PendingIntent the app gave for the system's upcoming-alarm display.
        // Sending it must open WelcomeActivity and start no service.
        AppHost.waitFor(() -> armed("02:07")).showIntent.send();
        // Runs the sent intent's work on the looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
