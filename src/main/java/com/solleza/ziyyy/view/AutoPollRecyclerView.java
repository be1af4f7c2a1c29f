/*
 * A self-scrolling RecyclerView driven by one Runnable that reschedules itself every 16 ms while
 * running is true. start and stop flip that flag and add or remove the pending callback. Attach
 * and detach pause and resume the loop without touching the flag. The two touch overrides return
 * true whenever interception is on, so events are consumed before RecyclerView handles them.
 */
package com.solleza.ziyyy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that scrolls itself a few pixels every frame once start() is called, along
 * whichever axis its layout manager scrolls. With setInterceptEvent(true) it takes every touch
 * and ignores it, so the user cannot drag it or tap its items.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;
    private static final int STEP = 2;

    private boolean running;
    private boolean interceptEvent;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            // The flag check ends the chain on the next tick after stop, even if this run was
            // already dispatched.
            if (running) {
                // Scrolling by STEP on both axes lets one call serve vertical and horizontal
                // layouts, since RecyclerView drops the axis its layout manager cannot scroll;
                // that is 2 px per frame, about 125 px per second.
                scrollBy(STEP, STEP);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AutoPollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptEvent(boolean interceptEvent) {
        this.interceptEvent = interceptEvent;
    }

    public void start() {
        // Stopping first removes the pending task, so calling start twice leaves one loop rather
        // than two chains each scrolling every frame.
        if (running) {
            stop();
        }
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return interceptEvent || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return interceptEvent || super.onTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Removing before posting keeps a single pending task if one was still queued.
            removeCallbacks(autoPollTask);
            postDelayed(autoPollTask, TIME_AUTO_POLL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paused while detached; running stays set so it resumes on the next attach.
        removeCallbacks(autoPollTask);
        super.onDetachedFromWindow();
    }
}
