/*
 * Tests the wooden-fish screen: the VIP gate in front of Start, today's and total merit counts
 * kept in SPUtils, the sound each tap plays, and the countdown that ends a session. One test also
 * checks that the incense screen releases its video player. The backend is started before each
 * test and stopped after it. open keeps the ActivityController in a field so that teardown can
 * pause, stop and destroy the screen first. startedWithTimer makes the user VIP before opening the
 * screen, then clicks Start, the lock, a preset and the open switch in that order, each on the
 * view or dialog the previous click showed.
 */
package com.solleza.ziyyy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calbevik.common.util.SPUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.fragment.HomeFragment;
import com.solleza.ziyyy.util.AppUtils;
import com.solleza.ziyyy.util.SoundPoolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Beat the wooden fish. Start is behind VipUtil's gate: a non-VIP user is stopped there; the other
 * tests make the user VIP as the program does and press Start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.solleza.ziyyy.view") // TimeDownContrl reads the test's clock
public class FocusBeatFishActivityTest {
    /**
     * Set by open. It stays null when a test never opens the fish screen, and stop checks for
     * that.
     */
    private ActivityController<FocusBeatFishActivity> controller;

    @Before
    public void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @After
    public void stop() throws Exception {
        // Only the last opened screen is tracked. A controller that a later open replaces is not
        // torn down here, so tests that reopen destroy the old one themselves.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppHost.stopBackend();
    }

    /**
     * A null intent builds the activity with its default launch intent, as a launch with no extras
     * would.
     */
    private FocusBeatFishActivity open(Intent intent) {
        controller = Robolectric.buildActivity(FocusBeatFishActivity.class, intent).setup();
        return controller.get();
    }

    /** A VIP user presses Start; then the lock opens the timer, switched on. */
    private FocusBeatFishActivity startedWithTimer(int preset) throws Exception {
        AppHost.becomeVip();
        FocusBeatFishActivity fish = open(null);
        fish.findViewById(R.id.rlStartZz).performClick();
        fish.findViewById(R.id.imgLock).performClick();
        // preset is the id of a duration cell in the timer dialog, for example R.id.tvTime15. The
        // switch is looked up in the latest dialog again after the preset click.
        ShadowDialog.getLatestDialog().findViewById(preset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgOpen).performClick();
        // Runs the work the switch posted, so the beat and timer views are in place before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return fish;
    }

    private static String text(FocusBeatFishActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void nonVipUserIsStoppedAtTheGate() throws Exception {
        MainActivity main = AppHost.startMain();
        // The home fragment attaches after startMain returns, so this waits for a visible
        // HomeFragment before using its shortcut.
        Fragment home = AppHost.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment && f.isVisible()).findFirst().orElse(null));
        home.getView().findViewById(R.id.llcdjx).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FocusBeatFishActivity.class.getName(), next.getComponent().getClassName());

        FocusBeatFishActivity fish = open(next);
        fish.findViewById(R.id.rlStartZz).performClick();
        // Without VIP, Start leads to VipActivity, the lock stays hidden, and a tap on the fish
        // adds nothing, so today still reads 0.
        assertEquals(VipActivity.class.getName(), shadowOf(fish).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, fish.findViewById(R.id.imgLock).getVisibility());
        fish.findViewById(R.id.imgFish).performClick();
        assertEquals("今日0次", text(fish, R.id.tvTodayNum));
    }

    @Test
    public void tapsAddMeritToTodayAndTotalAndTodayRestartsOnAnotherDay() throws Exception {
        FocusBeatFishActivity fish = startedWithTimer(R.id.tvTime15);
        assertEquals(View.VISIBLE, fish.findViewById(R.id.rlBeatShow).getVisibility());
        for (int i = 0; i < 3; i++) {
            fish.findViewById(R.id.imgFish).performClick();
        }
        assertEquals("今日3次", text(fish, R.id.tvTodayNum));
        assertEquals("累计3次", text(fish, R.id.tvAlltime));
        // Reads the private pool of the SoundPoolUtils singleton by reflection, so that
        // Robolectric's shadow can say whether the beat sound was played.
        SoundPool pool = ReflectionHelpers.getField(SoundPoolUtils.getInstance(), "mSoundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.beatfish));

        // Yesterday's entry: today's count starts again at 0, the total stays.
        controller.pause().stop().destroy();
        // The stored value is the date followed by an underscore and today's count. Dating 3 taps
        // to yesterday must make the reopened screen show 0 today, while the total, kept apart,
        // stays at 3.
        String yesterday = AppUtils.formateTimeYMD(System.currentTimeMillis() - 24 * 3600_000L);
        SPUtils.setParam("beatfishnum_today", yesterday + "_3");
        // Reopening replaces the controller field, so the teardown after the test destroys this
        // new screen.
        fish = open(null);
        assertEquals("今日0次", text(fish, R.id.tvTodayNum));
        assertEquals("累计3次", text(fish, R.id.tvAlltime));
    }

    @Test
    public void leavingTheIncenseScreenReleasesItsVideoPlayer() {
        ActivityController<FocusBurnIncenseActivity> incense = Robolectric.buildActivity(FocusBurnIncenseActivity.class).setup();
        Player player = ((PlayerView) incense.get().findViewById(R.id.player_view)).getPlayer();
        // After setup the player has left idle, meaning it is loading or playing. Destroying the
        // screen must bring it back to idle.
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        incense.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void chosenTimerCountsDownAndEndsTheSession() throws Exception {
        FocusBeatFishActivity fish = startedWithTimer(R.id.tvTime30);
        // tvTime30 is preset index 1, stored in timeIdx.
        assertEquals("the picked preset is kept for the next opening", 1, fish.timeIdx);
        // The display starts at 30:00; waiting until the last digit reads 9 catches the first
        // tick, 29:59.
        AppHost.waitFor(() -> "9".equals(text(fish, R.id.tvDownTime4)));
        assertEquals("29:59", text(fish, R.id.tvDownTime1) + text(fish, R.id.tvDownTime2) + ":"
                + text(fish, R.id.tvDownTime3) + text(fish, R.id.tvDownTime4));
        assertEquals(View.VISIBLE, fish.findViewById(R.id.rlTime).getVisibility());

        // The user leaves and comes back after the 30 minutes.
        controller.pause();
        // The clock moves while the screen is paused. The Config on this class lets TimeDownContrl
        // read this clock, so on resume no time is left and the session ends.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A finished session hides the timer and the beat area and shows Start again.
        assertEquals(View.GONE, fish.findViewById(R.id.rlTime).getVisibility());
        assertEquals(View.GONE, fish.findViewById(R.id.rlBeatShow).getVisibility());
        assertEquals(View.VISIBLE, fish.findViewById(R.id.rlStartZz).getVisibility());
    }
}
