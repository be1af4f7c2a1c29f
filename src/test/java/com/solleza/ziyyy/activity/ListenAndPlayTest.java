/*
 * Tests browsing the sound library from the Home tab and the music service behind it. It covers
 * category lists, playing and the mini bar, the sleep timer, the VIP gate for songs that are not
 * free, play modes, a source that fails, a player tab after recreation, and notification actions.
 * All playback goes through MainActivity.mMusicUtils.musicControl, a static shared by every
 * screen. Tests either reach it through the UI (openCategory, then listOf) or hand it a play list
 * from songs directly. Robolectric's ShadowMediaPlayer does the playing with lengths from the
 * media info provider, so a song only moves forward when the main looper is idled.
 */
package com.solleza.ziyyy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.ListeWhAdapter;
import com.solleza.ziyyy.dialog.DialogSongSet;
import com.solleza.ziyyy.fragment.HomeFragment;
import com.solleza.ziyyy.fragment.ListenWhFragment;
import com.solleza.ziyyy.fragment.MusicPlayFragment;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 10: browse the sound library from the Home tab and play music. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenAndPlayTest extends WithBackend {
    /**
     * Started fresh in setUp. Its Home shortcuts, mini bar and notification actions drive the
     * shared control.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The WAV files get a length here; the user has allowed notifications.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(7_200_000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = AppHost.startMain();
        // Waits until the home page with its shortcuts is inflated, because the tests click them
        // right away.
        AppHost.waitFor(() -> main.findViewById(R.id.llTbzy));
    }

    /** Clicks a Home shortcut and opens the category list it starts. */
    private ListenListActivity openCategory(int shortcut, int type) {
        // Asserts that the shortcut starts ListenListActivity with the expected type extra.
        // getIntExtra falls back to 0, so a missing extra fails every check except type 0.
        main.findViewById(shortcut).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListenListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
        return Robolectric.buildActivity(ListenListActivity.class, intent).setup().get();
    }

    /**
     * Page index page maps to the ViewPager2 tag f followed by the index. The wait lasts until the
     * adapter has data and rows are laid out, because callers click children or read counts.
     */
    private static RecyclerView listOf(ListenListActivity activity, int page) throws Exception {
        return AppHost.waitFor(() -> {
            ListenWhFragment f = (ListenWhFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + page);
            // The fragment or its view is null while the page has not been created yet, which
            // keeps the wait going.
            RecyclerView rv = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recylerView);
            return rv != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0 ? rv : null;
        });
    }

    /**
     * Reads the names from the adapter's data rather than from views, so rows that are off screen
     * are counted too.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (SongDetailData song : ((ListeWhAdapter) rv.getAdapter()).getData()) {
            names.add(song.getName());
        }
        return names;
    }

    /** Free songs s1..sN for the player's list. */
    private static List<SongDetailData> songs(int n) {
        // Song i gets id i, name s followed by i, and a loopback URL ending in i.wav. The
        // failing-load test finds song 1 again by that exact URL.
        List<SongDetailData> songs = new ArrayList<>();
        for (long id = 1; id <= n; id++) {
            songs.add(new SongDetailData(id, "s" + id, "", "免费", "", "http://127.0.0.1/" + id + ".wav", 1, "", "", 2, "", false));
        }
        return songs;
    }

    private MusicService.MusicControl control() {
        // The control lives in a static of MainActivity, so it is the same object for every screen
        // the test opens.
        return MainActivity.mMusicUtils.musicControl;
    }

    @Test
    public void categoryListShowsTheCatalogueSongsOfItsTab() throws Exception {
        ListenListActivity list = openCategory(R.id.llTbzy, 1);
        // The first tab of type 1 must show 10 songs.
        assertEquals(10, listOf(list, 0).getAdapter().getItemCount());

        // Tab "免费" lists the three free songs of catalogue type 2.
        list.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tab_layout).getTabAt(1).select();
        assertEquals(Arrays.asList("炉火微光", "星河漫游", "清晨鸟鸣"), names(listOf(list, 1)));
        // Keeps a picture of the list screen under this name.
        AppHost.saveScreen(list, "listen_list");
    }

    @Test
    public void tappingAFreeSongPlaysItAndTheMiniBarShowsIt() throws Exception {
        // The meditation shortcut opens the category list with type 4. Its first row is a free
        // song, so the tap starts the player instead of the VIP screen.
        ListenListActivity list = openCategory(R.id.imgMxzt, 4);
        listOf(list, 0).getChildAt(0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(MusicPlayActivity.class.getName(), play.getComponent().getClassName());
        MusicPlayActivity player = Robolectric.buildActivity(MusicPlayActivity.class, play).setup().get();

        // Playing starts in the service after the player screen is set up, so this waits for
        // PLAYING before reading the current song.
        AppHost.waitFor(() -> control().getPlayState() == MusicService.PLAY_STATE.PLAYING);
        assertEquals("炉火微光", control().getCurrentPLay().getName());
        // The mini bar on the main screen shows the same song name and is visible once playback
        // has started.
        assertEquals("炉火微光", ((TextView) main.findViewById(R.id.tvSongName)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llSongFloat).getVisibility());
        AppHost.saveScreen(player, "music_play");

        // The mini bar's button pauses.
        main.findViewById(R.id.imgSongPlay).performClick();
        // Pausing from the mini bar takes effect without idling the looper.
        assertEquals(MusicService.PLAY_STATE.PAUSE, control().getPlayState());
    }

    @Test
    public void sleepTimerStopsPlaybackWhenItRunsOut() throws Exception {
        ListenListActivity list = openCategory(R.id.llTbzy, 1);
        listOf(list, 0).getChildAt(0).performClick();
        MusicPlayActivity player = Robolectric.buildActivity(MusicPlayActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AppHost.waitFor(() -> control().getPlayState() == MusicService.PLAY_STATE.PLAYING);

        // The mode button opens DialogSongSet, and tvTime15 starts its 15-minute countdown.
        player.findViewById(R.id.imgMode).performClick();
        DialogSongSet dialog = (DialogSongSet) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvTime15).performClick();
        // The dialog counts down on screen to its last second; closing it hands the time left to
        // the service, which then stops playback.
        TextView left = dialog.findViewById(R.id.tvSelectTime);
        // Advances one second at a time until the dialog reads 00:01. The cap of 1000 steps is
        // more than the 900 seconds of 15 minutes and keeps a display that never changes from
        // hanging the test.
        for (int i = 0; i < 1000 && !left.getText().toString().equals("00:01"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Playback must continue until the dialog hands the time over. Only after it is dismissed
        // does the service pause, and it clears its timer flag.
        assertEquals(MusicService.PLAY_STATE.PLAYING, control().getPlayState());
        dialog.dismiss();
        AppHost.waitFor(() -> control().getPlayState() == MusicService.PLAY_STATE.PAUSE);
        assertEquals(false, control().getOpenTimeTick());
    }

    @Test
    public void nonFreeSongsGoThroughTheVipGate() throws Exception {
        // A non-free song in a category list opens the VIP screen instead of the player.
        ListenListActivity list = openCategory(R.id.llTbzy, 1);
        // Row 1 of this list is not free, so the tap opens VipActivity.
        listOf(list, 0).getChildAt(1).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // So does the last featured card ("江南雨巷", one song in the catalogue).
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView cards = home.getView().findViewById(R.id.recylerView);
        // Scrolling makes the card at position 3 bound; findViewHolderForAdapterPosition gives
        // null for positions that are not bound, which the wait retries.
        cards.scrollToPosition(3);
        AppHost.waitFor(() -> cards.findViewHolderForAdapterPosition(3)).itemView.performClick();
        // The card starts the VIP screen only after some work of its own, so this waits for the
        // started intent.
        Intent vip = AppHost.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // Neither tap may have started playback, so there is no current song.
        assertEquals(null, control().getCurrentPLay());
    }

    @Test
    public void playModesPickTheNextSongWhenOneEnds() throws Exception {
        // One-second songs end quickly once the looper is idled, which lets modes be checked at
        // song ends.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<SongDetailData> songs = songs(3);
        MusicService.MusicControl control = control();
        control.setPlayList(songs, 2);

        // List loop: after the last song comes the first.
        control.play(2, songs.get(2));
        // The default list loop plays index 2, the last song, and wraps to index 0 when it ends.
        AppHost.waitFor(() -> control.getContentIdx() == 0 && control.isPlay());

        // Single: the same song again.
        control.setPlayMode(MusicService.MODE_SINGLE);
        // Three idled seconds pass several one-second endings; in single mode the index must still
        // be 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, control.getContentIdx());

        // Random: another song than the one that ended.
        control.setPlayMode(MusicService.MODE_RANDOM);
        // In random mode, index 1 is played. Once it ends, the service must pick a different
        // index.
        control.play(1, songs.get(1));
        AppHost.waitFor(() -> control.isPlay());
        AppHost.waitFor(() -> control.getContentIdx() != 1);
        assertNotEquals(1, control.getContentIdx());
    }

    @Test
    public void aSongThatFailsToLoadGivesWayToTheNext() throws Exception {
        // s1 never gets ready: the player reports an error instead.
        DataSource broken = DataSource.toDataSource("http://127.0.0.1/1.wav");
        // Song 1's source gets a preparation delay of -1, so it is never prepared; every other
        // source is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(7_200_000, ds.equals(broken) ? -1 : 0));
        List<SongDetailData> songs = songs(2);
        MusicService.MusicControl control = control();
        control.setPlayList(songs, 0);
        control.play(0, songs.get(0));
        // Fires the error listener of the service's MediaPlayer by hand. The service must move on
        // to index 1 and play it.
        shadowOf(control.getService().player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        AppHost.waitFor(() -> control.getContentIdx() == 1 && control.isPlay());
    }

    @Test
    public void playerTabRestoredAfterRecreationTakesTapsBeforeItsControl() throws Exception {
        // The player tab is open when the screen is recreated (a rotation): the restored page is
        // built before the new binding to the service arrives, and the old page's song list may
        // arrive after that page has gone.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The player tab is opened before the recreation and clicked again after it, so the
        // restored MusicPlayFragment is the one shown.
        screen.get().findViewById(R.id.home_tab2).performClick();
        screen.recreate();
        screen.get().findViewById(R.id.home_tab2).performClick();
        MusicPlayFragment tab = (MusicPlayFragment) screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MusicPlayFragment).findFirst().get();
        // The restored tab's view is created later, so this waits for it.
        View page = AppHost.waitFor(tab::getView);
        // It is still the play-all page.
        assertEquals(1, (int) ReflectionHelpers.getField(tab, "mPageType"));
        // Next, previous and a seek leave the page as it is.
        page.findViewById(R.id.imgNext).performClick();
        // These controls run before the new binding to the service has arrived.
        page.findViewById(R.id.imgPreview).performClick();
        View bar = page.findViewById(R.id.seekBar);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the bar's centre, 50 ms apart, make a tap that seeks to the middle.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        // Runs the posted work, including any song list arriving late for the old page. The test
        // passes if nothing throws.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationButtonsSkipPauseAndPlay() throws Exception {
        List<SongDetailData> songs = songs(2);
        MusicService.MusicControl control = control();
        control.setPlayList(songs, 0);
        control.play(0, songs.get(0));
        // Playback must have started before the first action, because the actions are read from
        // the notification that playback posts.
        AppHost.waitFor(() -> control.isPlay());

        // Each press goes through the notification's intent to the service. Skipping and playing
        // finish in the background, while the pause is checked right away.
        press("Next");
        AppHost.waitFor(() -> control.getContentIdx() == 1 && control.isPlay());
        assertEquals("s2", control.getCurrentPLay().getName());
        press("Pause");
        assertEquals(MusicService.PLAY_STATE.PAUSE, control.getPlayState());
        press("Play");
        AppHost.waitFor(() -> control.isPlay());
        press("Previous");
        AppHost.waitFor(() -> control.getContentIdx() == 0 && control.isPlay());
    }

    /** Fires the posted notification's action, and the system hands its intent on to the service. */
    private void press(String title) throws Exception {
        // Uses the first posted notification, so this relies on playback having posted exactly
        // that one notification before any press.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification.Action action : shadowOf(manager).getAllNotifications().get(0).actions) {
            // Once the matching action is found, the queue of started services is drained, so the
            // intent read after send is the one this action started.
            if (title.contentEquals(action.title)) {
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
                // Robolectric records the service start that send causes instead of running the
                // service, so the intent is read back next.
                action.actionIntent.send();
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                // Hands the recorded intent to the running service by calling onStartCommand
                // directly, with flags 0 and start id 1.
                control().getService().onStartCommand(intent, 0, 1);
                return;
            }
        }
        // A title that matches none of the notification's actions fails the test with that title
        // in the message.
        throw new AssertionError("no action " + title);
    }
}
