/*
 * Shows the time elapsed since start() in a TextView as HH:MM:SS, refreshing once a second through
 * a Handler on the main looper. stop() ends the updates, and reset() also shows zero. formatTime
 * is a separate static helper that turns seconds into mm:ss.
 */
package com.solleza.ziyyy.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Locale;

public class TimerUtil {
    private TextView targetView;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable;
    private long startTime = 0;
    private boolean isRunning = false;

    public TimerUtil(TextView targetView) {
        this.targetView = targetView;
    }

    /**
     * 开始计时
     */
    public void start() {
        // A second start while running is ignored, so counting continues from the first start.
        if (isRunning) return;

        isRunning = true;

        // Each start counts from zero again; time from before a stop is not carried over.
        startTime = System.currentTimeMillis();

        runnable = new Runnable() {
            @Override
            public void run() {
                if (!isRunning) return;

                long elapsedMillis = System.currentTimeMillis() - startTime;
                // For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
                // seconds, shown as "01:02:05". Hours do not wrap at 24.
                int hours = (int) (elapsedMillis / 3600000);
                int minutes = (int) (elapsedMillis / 60000 % 60);
                int seconds = (int) (elapsedMillis / 1000 % 60);

                String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                targetView.setText(time);

                // The runnable reposts itself. Because each tick reads the clock afresh,
                // scheduling drift never builds up in the shown time.
                handler.postDelayed(this, 1000);
            }
        };

        handler.post(runnable);
    }

    /**
     * 停止计时
     */
    public void stop() {
        isRunning = false;

        handler.removeCallbacks(runnable);
    }

    public void reset() {
        stop();
        targetView.setText("00:00:00");
    }

    /**
     * 将秒数格式化为 mm:ss
     * @param time 秒数
     */
    public static String formatTime(int time) {
        // For example, 125 gives "02:05". Minutes are not capped at 59, so 3600 gives "60:00".
        int minutes = time / 60;
        int seconds = time % 60;

        String timeString = String.format("%02d:%02d", minutes, seconds);
        return timeString;
    }
}
