/*
 * Runs sleep recording end to end under Robolectric and checks how reports and clips come back on
 * the list and detail screens. The microphone is replaced by a source that plays NIGHT.
 * SleepRecordService is started and stopped from the Intents the sleep screen fires, and the
 * report list and detail screens are then built over the saved rows. Other tests insert
 * SleepReport and SoundSegment rows directly through the view models and capture AudioTrack writes
 * with ShadowAudioTrack listeners. The service and database work on real time and other threads,
 * so until polls with sleeps while idling the main looper. tearDown clears the audio source and
 * every table.
 */
package com.solleza.ziyyy.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.SleepReportDetailActivity;
import com.solleza.ziyyy.activity.SleepReportListActivity;
import com.solleza.ziyyy.activity.StartSleepActivity;
import com.solleza.ziyyy.database.DatabaseProvider;
import com.solleza.ziyyy.database.SleepReport;
import com.solleza.ziyyy.database.SleepReportViewModel;
import com.solleza.ziyyy.database.SoundSegment;
import com.solleza.ziyyy.database.SoundSegmentViewModel;
import com.solleza.ziyyy.model.Consant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/** A night recorded with fed audio and ended by hand, then read back as its report; and the VIP gate before it. */
@RunWith(RobolectricTestRunner.class)
public class SleepRecordJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Drops the fed microphone so no later test reads from it.
        ShadowAudioRecord.clearSource();
        AppHost.stopBackend();
        // The database outlives a Robolectric test: the rows written here must not reach other tests.
        Thread clear = new Thread(() -> DatabaseProvider.getDatabase().clearAllTables());
        clear.start();
        clear.join();
    }

    /** The service times events on the real clock, so the main looper runs while real time passes. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 50 ms, about 15 s, before the final assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** {Hz, peak, 64 ms frames}: a spoken word, a high whine, a snore, each followed by a second of quiet. */
    private static final int[][] NIGHT = {{1110, 2800, 8}, {0, 0, 16}, {7000, 1200, 16}, {0, 0, 16}, {140, 6000, 8}, {0, 0, 16}};

    /**
     * Each read sleeps 64 ms, the length of one frame, and fills the buffer with a sine wave for
     * NIGHT's current part. After that part's number of reads it moves on, and once every part is
     * done it returns silence. For example, the snore part {140, 6000, 8} gives 8 reads of a 140
     * Hz wave peaking at 6000.
     */
    private static ShadowAudioRecord.AudioRecordSource microphone(AtomicBoolean played) {
        return new ShadowAudioRecord.AudioRecordSource() {
            // part indexes NIGHT and frame counts reads within it; sample runs on across reads so
            // the wave never jumps between buffers.
            int part, frame;
            long sample;

            @Override
            public int readInShortArray(short[] buf, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(64);
                } catch (InterruptedException e) {
                    // The interrupt flag is set again and no samples are returned for an
                    // interrupted read.
                    Thread.currentThread().interrupt();
                    return 0;
                }
                // Past the end of NIGHT, {0, 0, 1} gives zero amplitude, which is silence.
                int[] p = part < NIGHT.length ? NIGHT[part] : new int[]{0, 0, 1};
                for (int i = 0; i < size; i++, sample++) {
                    // 16000 is the sample rate: sample 4 of the first part is
                    // 2800·sin(2π·1110·4/16000) = 2800·sin(1.744) ≈ 2758.
                    buf[offset + i] = (short) Math.round(p[1] * Math.sin(2 * Math.PI * p[0] * sample / 16000));
                }
                // part advances only while inside NIGHT, so after the last part frame stops
                // counting and the silence never ends.
                if (part < NIGHT.length && ++frame == p[2]) {
                    part++;
                    frame = 0;
                }
                // played turns true as soon as the last part's reads are done; the test waits on
                // it before ending the night.
                played.set(part == NIGHT.length);
                return size;
            }
        };
    }

    /**
     * Takes started-service Intents off the shadow application's queue until one has the given
     * action; the Intents before it are dropped, so each call uses up the queue up to its match.
     */
    private static Intent nextService(Application app, String action) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (action.equals(i.getAction())) return i;
        }
        throw new AssertionError("not started: " + action);
    }

    @Test
    public void nightEndedByHandGivesAReportListedUnderItsMonthAndShownInDetail() throws Exception {
        AtomicBoolean played = new AtomicBoolean();
        ShadowAudioRecord.AudioRecordSource mic = microphone(played);
        // Every AudioRecord the service opens reads from the same source.
        ShadowAudioRecord.setSourceProvider(record -> mic);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);

        AppHost.becomeVip();
        Intent start = AppHost.pressStartSleep();
        // As a VIP, pressing start leads to StartSleepActivity.
        assertEquals(StartSleepActivity.class.getName(), start.getComponent().getClassName());
        // A fresh process: no settings row loaded by an earlier screen.
        Consant.INSTANCE.getSetLiveData().setValue(null);
        StartSleepActivity sleep = Robolectric.buildActivity(StartSleepActivity.class, start).setup().get();
        AppHost.waitFor(() -> Consant.INSTANCE.getSetLiveData().getValue());
        sleep.findViewById(R.id.imgStart).performClick();
        // The start click only records a service start; the test builds the service from that
        // Intent and delivers the start command itself, with startId 1 here and 2 for the stop.
        ServiceController<SleepRecordService> service = Robolectric.buildService(SleepRecordService.class,
                nextService(app, SleepRecordService.ACTION_START_RECORD)).create().startCommand(0, 1);
        until(played::get);

        // Held three seconds on the stop button.
        sleep.findViewById(R.id.imgStop).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Advances the main looper's clock 3200 ms with the finger still down, past the
        // three-second hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        // The hold leaves a stop Intent, which is delivered to the same service instance.
        service.withIntent(nextService(app, SleepRecordService.ACTION_STOP_RECORD)).startCommand(0, 2);

        SleepReportListActivity list = Robolectric.buildActivity(SleepReportListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recylerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) rows.getAdapter();
        // One event of each kind is expected from NIGHT's three sounds.
        String counts = "1梦话 | 1打呼 | 1神秘音";
        // Polls until the newest row shows those counts, since the report is saved off the main
        // thread.
        until(() -> adapter.getItemCount() > 0 && counts.equals(text(bind(rows, adapter.getItemCount() - 1), R.id.tvNum)));
        int last = adapter.getItemCount() - 1;
        // Walks up from the last row to the nearest item of view type 0, the month header above
        // it.
        int header = last;
        while (adapter.getItemViewType(header) != 0) header--;
        // Calendar.MONTH counts from zero, so the +1 makes March give 3月.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(bind(rows, header), R.id.tv));

        // The row's click starts the detail screen, whose Intent is then used to build it.
        bind(rows, last).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        SleepReportDetailActivity detail = Robolectric.buildActivity(SleepReportDetailActivity.class, open).setup().get();
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        until(() -> tabs.getTabCount() >= 3);
        assertEquals("梦话瞬间1", text(tabs.getTabAt(0).getCustomView(), R.id.tab_select));
        assertEquals("呼噜精选1", text(tabs.getTabAt(1).getCustomView(), R.id.tab_select));
        assertEquals("神秘音1", text(tabs.getTabAt(2).getCustomView(), R.id.tab_select));

        // The spoken word's clip plays back through AudioTrack.
        AtomicLong heard = new AtomicLong();
        // Sums the bytes written to any AudioTrack while the clip plays.
        ShadowAudioTrack.OnAudioDataWrittenListener ear = (track, bytes, format) -> heard.addAndGet(bytes.length);
        ShadowAudioTrack.addAudioDataListener(ear);
        try {
            RecyclerView clips = detail.findViewById(R.id.recylerView1);
            assertEquals(1, clips.getAdapter().getItemCount());
            bind(clips, 0).itemView.findViewById(R.id.ivPlay).performClick();
            // 8 frames of 64 ms at 16 kHz are 8 × 1024 samples, and at 2 bytes each that is 16384
            // bytes: the whole spoken word.
            until(() -> heard.get() >= 8 * 1024 * 2);
        } finally {
            // Removed in finally, so the listener never outlives the test.
            ShadowAudioTrack.removeAudioDataListener(ear);
        }
    }

    @Test
    public void reportListShowsEachReportOnceWhenAnotherIsSaved() throws Exception {
        SleepReportViewModel reports = new SleepReportViewModel();
        long session = 1_700_000_000_000L;
        // The three numbers after the times are the counts shown in tvNum, in the order 3梦话 | 4打呼
        // | 5神秘音.
        reports.insert(new SleepReport(0, session, session, session + 3_600_000L, 3, 4, 5, ""));
        SleepReportListActivity list = Robolectric.buildActivity(SleepReportListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recylerView);
        until(() -> rows.getAdapter().getItemCount() > 0
                && "3梦话 | 4打呼 | 5神秘音".equals(text(bind(rows, rows.getAdapter().getItemCount() - 1), R.id.tvNum)));
        // Row count with the first report on screen, header included.
        int shown = rows.getAdapter().getItemCount();

        // A night later in the same month: the list emits again and gains its one row.
        reports.insert(new SleepReport(0, session + 86_400_000L, session + 86_400_000L, session + 90_000_000L, 6, 7, 8, ""));
        until(() -> "6梦话 | 7打呼 | 8神秘音".equals(text(bind(rows, rows.getAdapter().getItemCount() - 1), R.id.tvNum)));
        // Exactly one more row: the second report, with the first not shown again.
        assertEquals(shown + 1, rows.getAdapter().getItemCount());
    }

    /** The clips stored one after another as the service stores them, then their report opened as the list opens it. */
    private ActivityController<SleepReportDetailActivity> openReport(long session, SoundSegment... clips) throws Exception {
        SoundSegmentViewModel store = new SoundSegmentViewModel();
        // Starts this session's query, so its LiveData reports every insert.
        store.getBySessionId(session);
        for (int i = 0; i < clips.length; i++) {
            // Waiting for the stored count to reach i + 1 before the next insert keeps the inserts
            // one after another.
            int stored = i + 1;
            store.insert(clips[i]);
            AppHost.waitFor(() -> store.getQueryLiveData().getValue() != null && store.getQueryLiveData().getValue().size() == stored);
        }
        // An eight-hour report with zero counts, handed over in the data extra as the list hands
        // it over.
        SleepReport report = new SleepReport(0, session, session, session + 8 * 3_600_000L, 0, 0, 0, "");
        return Robolectric.buildActivity(SleepReportDetailActivity.class,
                new Intent(app, SleepReportDetailActivity.class).putExtra("data", report)).setup();
    }

    @Test
    public void snoreScoreIsTheLoudestPeakAlsoWhenTheReportIsReCreated() throws Exception {
        long session = 1_700_000_000_000L;
        // Two snore clips peaking at 2000 and 6000; only the louder one should set the score.
        ActivityController<SleepReportDetailActivity> detail = openReport(session,
                new SoundSegment(0, session, SoundSegment.TYPE_SNORING, session + 60_000, session + 63_000, null, 2000, 1000, null, false, 0),
                new SoundSegment(0, session, SoundSegment.TYPE_SNORING, session + 90_000, session + 93_000, null, 6000, 3000, null, false, 0));
        TabLayout tabs = detail.get().findViewById(R.id.tab_layout);
        // The tabs appear once the clips have loaded, so the score is read only after that.
        until(() -> tabs.getTabCount() >= 3);
        // The louder snore peaks at 6000 of the scale's 8000.
        assertEquals("75", text(detail.get().getWindow().getDecorView(), R.id.tvSonrFb));

        // Turned, the screen comes back with its one report page.
        detail.recreate();
        // fl_content holds one child, so the restored page is not joined by a new one.
        assertEquals(1, ((ViewGroup) detail.get().findViewById(R.id.fl_content)).getChildCount());
        // Polled, because the rebuilt page loads its clips again before showing the score.
        until(() -> "75".equals(text(detail.get().getWindow().getDecorView(), R.id.tvSonrFb)));
    }

    @Test
    public void clipPlayedRightAfterAnotherIsHeardWholeOnItsOwnTrack() throws Exception {
        long session = 1_700_000_000_000L;
        // 32 KiB of byte 1 and 8 KiB of byte 2, so each clip's bytes can be told apart on
        // whichever track receives them.
        byte[] first = new byte[32 * 1024], second = new byte[8 * 1024];
        Arrays.fill(first, (byte) 1);
        Arrays.fill(second, (byte) 2);
        File dir = app.getFilesDir();
        // Written under the app's files directory and passed to each SoundSegment as a full path.
        Files.write(new File(dir, "first.pcm").toPath(), first);
        Files.write(new File(dir, "second.pcm").toPath(), second);
        ActivityController<SleepReportDetailActivity> detail = openReport(session,
                new SoundSegment(0, session, SoundSegment.TYPE_SLEEP_TALKING, session, session + 1000, dir + "/first.pcm", 3000, 1000, null, false, 0),
                new SoundSegment(0, session, SoundSegment.TYPE_SLEEP_TALKING, session + 5000, session + 5250, dir + "/second.pcm", 3000, 1000, null, false, 0));
        RecyclerView clips = detail.get().findViewById(R.id.recylerView1);
        until(() -> clips.getAdapter().getItemCount() == 2);

        Map<AudioTrack, ByteArrayOutputStream> heard = new ConcurrentHashMap<>();
        // Bytes are kept per track, so what each AudioTrack received can be compared whole.
        ShadowAudioTrack.OnAudioDataWrittenListener ear = (track, bytes, format) -> {
            heard.computeIfAbsent(track, t -> new ByteArrayOutputStream()).write(bytes, 0, bytes.length);
            try {
                // A phone's write returns as the track plays out: 1024 bytes are 32 ms.
                Thread.sleep(32);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        };
        ShadowAudioTrack.addAudioDataListener(ear);
        try {
            // The second clip is tapped while the first is still playing: 32 KiB at 32 ms per 1024
            // bytes takes about a second.
            bind(clips, 0).itemView.findViewById(R.id.ivPlay).performClick();
            bind(clips, 1).itemView.findViewById(R.id.ivPlay).performClick();
            // Passes only when one track received exactly the second clip's 8 KiB, with none of
            // the first clip's bytes mixed in and nothing cut off.
            until(() -> heard.values().stream().anyMatch(out -> Arrays.equals(second, out.toByteArray())));
        } finally {
            ShadowAudioTrack.removeAudioDataListener(ear);
        }
    }

    /**
     * Creates and binds a fresh holder for any position without a layout pass, so rows off screen
     * can be read too; the raw adapter cast is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView rv, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return text(holder.itemView, id);
    }

    /**
     * Reads the text of the TextView with the given id inside the view.
     */
    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void nonVipIsSentToTheVipScreenFromTheSmartAlarmTab() throws Exception {
        // Without becomeVip, the same press sends the user to VipActivity instead.
        assertEquals("com.solleza.ziyyy.activity.VipActivity", AppHost.pressStartSleep().getComponent().getClassName());
    }
}
