/*
 * Runs the Room-backed ViewModels the way the app does. Rows are written through
 * DatabaseProvider's shared database and read back through the ViewModels' LiveData. await polls
 * both Room's background work and the main looper the ViewModels post to. Every test leaves the
 * tables empty, because the database outlives a single test. Several tests null a LiveData before
 * a write or read, so that await sees the new post and not an old value.
 */
package com.solleza.ziyyy.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solleza.ziyyy.model.SongDetailData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Room jobs as the app runs them: the ViewModels write through DatabaseProvider's database and
 * read back through the same Flows and lookups the screens, services and start-up use.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseJobsTest {
    /** The database outlives a Robolectric test: the rows written here must not reach other tests. */
    @After
    public void clearTables() throws Exception {
        // Room refuses clearAllTables on the main thread, so it runs on its own thread and join
        // blocks until the tables are empty.
        Thread clear = new Thread(() -> DatabaseProvider.getDatabase().clearAllTables());
        clear.start();
        clear.join();
    }

    /** Room works on its own threads and the ViewModels post to the main looper, so wait on both. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds. Each round idles the main looper so posted
        // values land. The final assert fails the test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Null when nothing has been posted yet or no alarm has that time, which lets await poll it
     * safely.
     */
    private static AlarmData alarmAt(List<AlarmData> alarms, String time) {
        if (alarms != null) {
            for (AlarmData a : alarms) {
                if (a.getAlarmTime().equals(time)) return a;
            }
        }
        return null;
    }

    private static SleepReport reportOf(List<SleepReport> reports, long session) {
        if (reports != null) {
            for (SleepReport r : reports) {
                if (r.getSessionId() == session) return r;
            }
        }
        return null;
    }

    @Test
    public void addedAlarmReachesTheListFlowAndTheStartUpRead() throws Exception {
        AlarmViewModel vm = new AlarmViewModel();
        // Starts the list observation; the first await only waits for its initial emission, which
        // may be an empty list.
        vm.getAllPost();
        await(() -> vm.getMutableLiveData().getValue() != null);

        // Id 0 lets Room assign the key, hence the check for a positive id.
        vm.insert(new AlarmData(0, true, 7, "song", "file:///song.mp3", "label", 6, "0,4", "6:45", false, false));
        // The list Flow emits again once alarm_table changes.
        await(() -> alarmAt(vm.getMutableLiveData().getValue(), "6:45") != null);
        AlarmData stored = alarmAt(vm.getMutableLiveData().getValue(), "6:45");
        assertTrue(stored.getId() > 0);
        // Comparing with a copy that carries the assigned id shows that every other column
        // round-trips.
        assertEquals(new AlarmData(stored.getId(), true, 7, "song", "file:///song.mp3", "label", 6, "0,4", "6:45", false, false), stored);

        // UpSleepApplication re-arms alarms from this one-shot read.
        List<List<AlarmData>> back = new ArrayList<>();
        vm.getAllBack(back::add);
        await(() -> !back.isEmpty());
        assertTrue(back.get(0).contains(stored));
    }

    @Test
    public void sleepReportAndItsSessionSegmentsAreListed() throws Exception {
        SleepReportViewModel reports = new SleepReportViewModel();
        SoundSegmentViewModel segments = new SoundSegmentViewModel();
        long session = 1_700_000_000_000L;
        reports.getAll();
        // The query is bound to the session before the inserts, so it must pick up rows written
        // afterwards.
        segments.getBySessionId(session);
        segments.getAll();

        reports.insert(new SleepReport(0, session, 1_000L, 9_000L, 1, 2, 0, "{\"2000\":3000}"));
        segments.insert(new SoundSegment(0, session, SoundSegment.TYPE_SNORING, 1_000L, 4_000L, "/rec/a.pcm", 9000.0, 1200.5, null, false, 0));
        // This clip belongs to session+1 and must stay out of the session query but appear in the
        // all-segments list.
        segments.insert(new SoundSegment(0, session + 1, SoundSegment.TYPE_OTHER, 0L, 1_000L, null, 1.0, 1.0, "x", true, 3));

        await(() -> reportOf(reports.getListLiveData().getValue(), session) != null
                && segments.getQueryLiveData().getValue() != null && !segments.getQueryLiveData().getValue().isEmpty());
        SleepReport report = reportOf(reports.getListLiveData().getValue(), session);
        assertEquals(new SleepReport(report.getId(), session, 1_000L, 9_000L, 1, 2, 0, "{\"2000\":3000}"), report);
        // Only this session's clip, with its nullable columns intact.
        List<SoundSegment> clips = segments.getQueryLiveData().getValue();
        assertEquals(1, clips.size());
        SoundSegment clip = clips.get(0);
        // TYPE_SNORING is stored and read back as "snoring".
        assertEquals(new SoundSegment(clip.getId(), session, "snoring", 1_000L, 4_000L, "/rec/a.pcm", 9000.0, 1200.5, null, false, 0), clip);
        // The duration is derived from the times, not from the last argument (0): (4000 − 1000) /
        // 1000 gives 3 seconds.
        assertEquals(3, clip.getDurationSeconds());
        // The all-segments list holds both sessions' clips.
        await(() -> segments.getListLiveData().getValue() != null && segments.getListLiveData().getValue().size() == 2);
    }

    @Test
    public void settingsScreenUpdatesTheStoredSetOfItsType() throws Exception {
        // A row of type 2 is written with raw SQL, with booleans stored as 1. The lookup must
        // therefore return "rain" and not the fallback song.
        DatabaseProvider.getDatabase().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO function_set (type, songId, songName, songUrl, songLabel, alarmType, vibrateOc, noiseOc, timeNotifyOc, reltimeFbOc) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{2, 5, "rain", "file:///rain.mp3", "", -1, 1, 1, 1, 1});
        SongDetailData fallback = new SongDetailData(9L, "default", null, null, "", "file:///d.mp3", 0L, null, null, 1L, null, false);
        SetViewModel vm = new SetViewModel();
        // Nulled so the await waits for the lookup's own post.
        vm.getMutableLiveData().setValue(null);
        vm.getSetByType(2, fallback);
        await(() -> vm.getMutableLiveData().getValue() != null);
        FunctionSet set = vm.getMutableLiveData().getValue();
        assertEquals("rain", set.getSongName());

        // SleepRecordSetActivity's toggle: change the posted set and save it.
        set.setNoiseOc(false);
        set.setTimeNotifyOc(false);
        vm.getMutableLiveData().setValue(null);
        // The await after insert waits for a post on the same LiveData, after it was nulled above.
        vm.insert(set);
        await(() -> vm.getMutableLiveData().getValue() != null);

        vm.getMutableLiveData().setValue(null);
        vm.getSetByType(2, fallback);
        await(() -> vm.getMutableLiveData().getValue() != null);
        FunctionSet reread = vm.getMutableLiveData().getValue();
        // A different object that is equal shows the changes came back from the database, while
        // the untouched vibrateOc stays true.
        assertNotSame(set, reread);
        assertEquals(set, reread);
        assertFalse(reread.getNoiseOc());
        assertTrue(reread.getVibrateOc());
    }
}
