/*
 * Counts once per second on a Timer thread and posts each value to the main looper through a
 * Handler. doTick starts a fresh run from the current targetTime; onResume recomputes the value
 * from wall-clock time elapsed since that start, covering ticks the timer may have missed; stop
 * cancels the timer but keeps the value. A count-down ends on its own when it reaches zero.
 */
package com.solleza.ziyyy.view

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.Timer
import java.util.TimerTask

class TimeDownContrl(time: Long) {


    val time = time
    var isUp = false
    /**
     * Evaluated at construction while isUp is still false, so it always starts at time; setting
     * isUp later does not change it.
     */
    var targetTime = if (isUp) 0L else time
    /**
     * Value at the start of the current run; onResume subtracts elapsed seconds from it.
     */
    var targetTimeCopy = targetTime
    var tickSysTime = 0L
    var isStart = false

    private var timer: Timer? = null

    private var handler: Handler = Handler(Looper.getMainLooper())

    private var mBack: ((Long) -> Unit)? = null

    fun doTick(back: (Long) -> Unit) {
        mBack = back
        // Cancels any running timer so that only one task ticks; stop clears isStart, which is set
        // true again next.
        if (timer != null) stop()
        isStart = true
        // timer is always null here after stop, so each run gets a new Timer.
        timer = timer ?: Timer()
        tickSysTime = System.currentTimeMillis()
        targetTimeCopy = targetTime
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // First run has no delay, so the first value delivered is time - 1. The lock keeps
                // this tick and onResume on the main thread from overwriting each other.
                synchronized(this@TimeDownContrl) {
                    if (isUp) targetTime++ else {
                        targetTime--
                        if (targetTime <= 0) stop()
                    }
                }
                // The posted block reads targetTime when it runs on the main thread, not when it
                // was posted. When the count-down hits zero the task still posts once after stop,
                // so 0 is delivered.
                handler.post {
                    back(targetTime)
                }
            }
        }, 0, 1000)
    }

    @Synchronized
    fun onResume() {
        Log.i("TimeDownContrl", "onResume: >>${targetTimeCopy}")
        if (!isStart) return
        val nowTime = System.currentTimeMillis()
        // Whole seconds since doTick. Example: started from 60, 12.7 s later gives 12, so a
        // count-down resumes at 48.
        val tempTime = (nowTime - tickSysTime) / 1000
        if (isUp) {
            // Count-up is taken straight from elapsed seconds, ignoring targetTimeCopy.
            targetTime = tempTime
        } else {
            targetTime = targetTimeCopy - tempTime
            // On expiry the last callback runs directly on the calling thread, and its value can
            // be below zero.
            if (targetTime <= 0) {
                stop()
                mBack?.let {
                    it(targetTime)
                }
            }
        }

    }

    fun stop() {
        isStart = false
        timer?.cancel()
        timer = null
    }

}
