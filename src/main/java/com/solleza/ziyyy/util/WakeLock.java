/*
 * Holds one app-wide partial wake lock through a singleton. Acquire and release are synchronized,
 * so calls from different threads work on the same lock object, which is created lazily on the
 * first acquire.
 */
package com.solleza.ziyyy.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU running (a partial wake lock) while a nap or a sleep recording is timed. One lock
 * for the app: acquiring twice holds it once, and one release frees it.
 */
public class WakeLock {
    private static final WakeLock INSTANCE = new WakeLock();
    private PowerManager.WakeLock wakeLock;

    private WakeLock() {
    }

    public static WakeLock ins() {
        return INSTANCE;
    }

    public synchronized void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ziyyy:sleep");
            // Without reference counting, a single release frees the lock however many acquire
            // calls came before.
            wakeLock.setReferenceCounted(false);
        }
        // The isHeld check makes a second acquire do nothing; acquire is given no timeout, so the
        // lock stays held until releaseWakeLock.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
