/*
 * Covers liking a song from the player, the liked-songs list with its count on the Mine tab, and
 * the sleep-music picker reached from the nap screen. setUp gives every media source a length of
 * 7,200,000 ms, which is two hours, grants the notification permission, starts MainActivity and
 * waits for the home shortcut. playFirstSong goes from the home shortcut to the category list,
 * taps the first row, opens the player and waits until the music control held statically by
 * MainActivity reports PLAYING. The like, picker and liked-list checks all build on that playing
 * state. openPicker returns the picker's controller so that a test can destroy it.
 */
package com.solleza.ziyyy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.ListeWhAdapter;
import com.solleza.ziyyy.fragment.JsXyListFragment;
import com.solleza.ziyyy.fragment.ListenWhFragment;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.service.MusicService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.stream.Collectors;

/** Issue 11: liking songs, the liked list and the sleep-music picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LikedSongsTest extends WithBackend {
    /**
     * Main screen from setUp. Its Mine tab shows the liked count, and its static mMusicUtils
     * carries the playback state shared with the player and the picker.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Two hours of length with no preparation delay: a song is ready at once and never reaches
        // its end within a test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(7_200_000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = AppHost.startMain();
        AppHost.waitFor(() -> main.findViewById(R.id.imgMxzt));
    }

    /** Home shortcut "冥想专题" (all songs of type 2 on its first tab), its first song tapped. */
    private MusicPlayActivity playFirstSong() throws Exception {
        main.findViewById(R.id.imgMxzt).performClick();
        ListenListActivity list = Robolectric.buildActivity(ListenListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = AppHost.waitFor(() -> {
            // ViewPager2 tags each page fragment as f followed by its item id, so f0 is the first
            // tab's page.
            Fragment f = list.getSupportFragmentManager().findFragmentByTag("f0");
            RecyclerView r = f instanceof ListenWhFragment && f.getView() != null ? f.getView().findViewById(R.id.recylerView) : null;
            // The list must have laid out rows, because the click goes to the first child view.
            return r != null && r.getChildCount() > 0 ? r : null;
        });
        rv.getChildAt(0).performClick();
        MusicPlayActivity player = Robolectric.buildActivity(MusicPlayActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Playback is started by the service behind MainActivity.mMusicUtils, so this waits on
        // that shared control rather than on the player screen.
        AppHost.waitFor(() -> MainActivity.mMusicUtils.musicControl.getPlayState() == MusicService.PLAY_STATE.PLAYING);
        return player;
    }

    /** Opens the liked list and waits until its answers show the song as liked or not. */
    private static void assertLoved(Intent open, String name, boolean loved) throws Exception {
        // Each call builds a fresh MeLoveListActivity from the same intent, so calling it twice
        // checks that a reopened list still gives the same answer.
        MeLoveListActivity love = Robolectric.buildActivity(MeLoveListActivity.class, open).setup().get();
        RecyclerView rv = love.findViewById(R.id.recylerView);
        View empty = love.findViewById(R.id.ll_no);
        AppHost.waitFor(() -> {
            // answered is true only once rows or the empty view have appeared, so a list that has
            // not loaded yet is never read as the song not being liked.
            boolean answered = rv.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE;
            // The wait ends only when both the loading and the expected presence or absence of the
            // song match.
            boolean listed = ((ListeWhAdapter) rv.getAdapter()).getData().stream().anyMatch(s -> s.getName().equals(name));
            return answered && listed == loved;
        });
    }

    private String mineCount() {
        return ((TextView) main.findViewById(R.id.tvMeLoveNum)).getText().toString();
    }

    @Test
    public void likingPutsTheSongInTheLikedListAndUnlikingRemovesIt() throws Exception {
        main.findViewById(R.id.home_tab4).performClick();
        // Switching tabs builds the Mine page later, so this waits until the count view exists and
        // keeps its text for later comparison.
        String countBefore = AppHost.waitFor(() -> main.findViewById(R.id.tvMeLoveNum) == null ? null : mineCount());
        MusicPlayActivity player = playFirstSong();

        player.findViewById(R.id.imgCollect).performClick();
        // Runs the posted updates, so the Mine tab's count reflects the like before it is
        // compared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotEquals(countBefore, mineCount());

        // The Mine tab opens the liked list; it holds the song, and again when the list is reopened.
        main.findViewById(R.id.llMeLove).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MeLoveListActivity.class.getName(), open.getComponent().getClassName());
        assertLoved(open, "炉火微光", true);
        assertLoved(open, "炉火微光", true);

        // A second tap on the same button unlikes the song. The count must return to its earlier
        // text, and a reopened list must no longer hold the song.
        player.findViewById(R.id.imgCollect).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(countBefore, mineCount());
        assertLoved(open, "炉火微光", false);
    }

    /** The nap screen opens the picker. */
    private ActivityController<JsXyActivity> openPicker() throws Exception {
        // The nap shortcut opens RelaxMinuteActivity. Its song-list icon must start JsXyActivity,
        // which is built here from that intent.
        main.findViewById(R.id.llXxyh).performClick();
        RelaxMinuteActivity nap = Robolectric.buildActivity(RelaxMinuteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        nap.findViewById(R.id.imgSongList).performClick();
        Intent picker = shadowOf(nap).getNextStartedActivity();
        assertEquals(JsXyActivity.class.getName(), picker.getComponent().getClassName());
        ActivityController<JsXyActivity> controller = Robolectric.buildActivity(JsXyActivity.class, picker).setup();
        // Waits for the second tab layout to be inflated; the tests select pages through it.
        AppHost.waitFor(() -> controller.get().findViewById(R.id.tab_layout2));
        return controller;
    }

    @Test
    public void pickerNowPlayingPageShowsTheCurrentPlayList() throws Exception {
        playFirstSong();
        JsXyActivity jsxy = openPicker().get();
        ((TabLayout) jsxy.findViewById(R.id.tab_layout2)).getTabAt(1).select();

        // All picker pages are JsXyListFragment, so the now-playing page is told apart by its
        // title. The wait ends only once its list has laid-out rows.
        RecyclerView rv = AppHost.waitFor(() -> {
            for (Fragment f : jsxy.getSupportFragmentManager().getFragments()) {
                if (f instanceof JsXyListFragment && f.getView() != null
                        && ((TextView) f.getView().findViewById(R.id.tvTitle)).getText().toString().equals("当前播放")) {
                    RecyclerView r = f.getView().findViewById(R.id.recylerView);
                    return r.getChildCount() > 0 ? r : null;
                }
            }
            return null;
        });
        List<SongDetailData> playing = MainActivity.mMusicUtils.musicControl.getPlayList();
        // The page lists exactly the control's play list, and its first row has the first song's
        // name.
        assertEquals(playing.size(), rv.getAdapter().getItemCount());
        TextView first = rv.getChildAt(0).findViewById(R.id.tvSongName);
        assertEquals(playing.get(0).getName(), first.getText().toString());
        // The song that plays is highlighted.
        assertEquals(Color.parseColor("#C479F1"), first.getCurrentTextColor());
        // Keeps a picture of the picker page under this name for later viewing.
        AppHost.saveScreen(jsxy, "jsxy_now_playing");
    }

    @Test
    public void closedPickerPagesLeaveTheEventBus() throws Exception {
        ActivityController<JsXyActivity> picker = openPicker();
        // The pages are collected while the picker is alive, because after destroy the fragment
        // manager no longer lists them.
        List<Fragment> pages = AppHost.waitFor(() -> {
            List<Fragment> lists = picker.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof JsXyListFragment).collect(Collectors.toList());
            return lists.isEmpty() ? null : lists;
        });
        picker.pause().stop().destroy();
        for (Fragment page : pages) {
            // Every page must have left the default EventBus when the picker was destroyed.
            // Otherwise the bus would keep delivering events to pages that are gone.
            assertFalse(EventBus.getDefault().isRegistered(page));
        }
    }
}
