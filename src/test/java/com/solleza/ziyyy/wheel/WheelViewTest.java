/*
 * Builds a 24-hour WheelView on DateAdapter, lays it out at 300 px wide with its own height, and
 * drags it upward with touch events. The tests check which hour the wheel settles on and what its
 * listener reports. hourWheel starts the wheel at hour 22 before attaching the listener. dragUp
 * spreads the move over 3 s so no fling starts, then idles the looper for a second so the wheel
 * can settle.
 */
package com.solleza.ziyyy.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solleza.ziyyy.wheel.demo.DateAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The hour wheel of the alarm, nap and sleep screens: dragging past the last item wraps to the
 * first in cyclic mode and stops at the last one otherwise; only a user's scroll is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    /**
     * Collects every index passed to the selection listener; an empty list means nothing was
     * reported.
     */
    private final List<Integer> reported = new ArrayList<>();

    private WheelView hourWheel(boolean cyclic) {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Two-digit labels from 00 to 23.
            hours.add((i < 10 ? "0" : "") + i);
        }
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
        wheel.setCyclic(cyclic);
        wheel.setAdapter(new DateAdapter(hours));
        wheel.setCurrentItem(22);
        // Attached after setCurrentItem; the first test asserts that nothing has been reported at
        // this point.
        wheel.setOnItemSelectedListener(reported::add);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        return wheel;
    }

    /** Slowly drags the finger up by the given number of items, so the wheel doesn't fling. */
    private void dragUp(WheelView wheel, float items) {
        // Assumes five visible rows, so one item is a fifth of the height; the finger starts at
        // the bottom edge.
        float itemHeight = wheel.getMeasuredHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        float y = wheel.getMeasuredHeight() - 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, y, 0));
        // Ten moves 200 ms apart cover the distance in even steps, keeping the speed low.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 150,
                    y - items * itemHeight * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 150,
                y - items * itemHeight, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void cyclicWheelWrapsPastTheEnd() {
        WheelView wheel = hourWheel(true);
        assertTrue("setCurrentItem is not reported", reported.isEmpty());
        assertEquals(22, wheel.getCurrentItem());

        // 3.2 items up from 22 rounds to 3 steps: 23, 0, then 1 in cyclic mode.
        dragUp(wheel, 3.2f);

        assertEquals(List.of(1), reported);
        assertEquals(1, wheel.getCurrentItem());

        // In cyclic mode -1 wraps round to the last hour, 23.
        wheel.setCurrentItem(-1);
        assertEquals(23, wheel.getCurrentItem());
    }

    @Test
    public void plainWheelStopsAtTheLastItem() {
        WheelView wheel = hourWheel(false);

        // Without wrapping, the same 3.2-item drag stops at 23 and reports it once.
        dragUp(wheel, 3.2f);

        assertEquals(List.of(23), reported);
        assertEquals(23, wheel.getCurrentItem());
    }
}
