/*
 * Runs a Runnable on the main thread: inline when the caller's Looper already is the main one,
 * otherwise queued on a single shared Handler bound to the main Looper.
 */
package com.solleza.ziyyy.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    /**
     * Runs r at once when called on the main thread, otherwise posts it to the main looper.
     */
    public static void postIfNotMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}
