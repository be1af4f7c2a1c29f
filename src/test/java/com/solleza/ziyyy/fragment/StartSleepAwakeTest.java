package com.solleza.ziyyy.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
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

/** The night's end: the awake page shows in the countdown's place, and 再睡 brings the countdown back. */
@RunWith(RobolectricTestRunner.class)
public class StartSleepAwakeTest {
    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stopBackend();
    }

    @Test
    public void awakePageShowsWhenTheTimeIsUpAndSleepAgainRestartsTheCountdown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        AppHost.becomeVip();
        Intent start = AppHost.pressStartSleep();
        Consant.INSTANCE.getSetLiveData().setValue(null);
        StartSleepActivity sleep = Robolectric.buildActivity(StartSleepActivity.class, start).setup().get();
        AppHost.waitFor(() -> Consant.INSTANCE.getSetLiveData().getValue());
        StartSleepFragment night = (StartSleepFragment) sleep.getSupportFragmentManager().getFragments().get(0);

        sleep.findViewById(R.id.imgStart).performClick();
        assertTrue(sleep.findViewById(R.id.llTimeDown).isShown());
        assertTrue(sleep.findViewById(R.id.imgStop).isShown());
        assertFalse(sleep.findViewById(R.id.rlAwake).isShown());

        // The wake time is a minute or more away: the countdown is brought to its last second.
        night.timeDownContrl.setTargetTime(1);
        TextView sleepAgain = sleep.findViewById(R.id.tvAwakeTime);
        AppHost.waitFor(sleepAgain::isShown);
        assertTrue(sleepAgain.getText().toString().matches("再睡\\d+分钟"));
        assertTrue(((TextView) sleep.findViewById(R.id.tvAwakeSongName)).getText().toString().endsWith("]唤醒你"));
        assertTrue(sleep.findViewById(R.id.tvAwakeSongName).isShown());
        assertFalse(sleep.findViewById(R.id.llTimeDown).isShown());

        sleep.findViewById(R.id.llAwakeSleep).performClick();
        assertFalse(sleep.findViewById(R.id.rlAwake).isShown());
        assertTrue(sleep.findViewById(R.id.llTimeDown).isShown());
        assertTrue(night.timeDownContrl.isStart());
        night.timeDownContrl.stop();
    }
}
