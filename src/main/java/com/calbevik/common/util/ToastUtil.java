/*
 * Shows short or long toasts with the application context, so no Activity is needed. Null or empty
 * messages are dropped, and calls made off the main thread are posted to the main looper.
 */
package com.calbevik.common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calbevik.common.CApplication;

/**
 * 说明：Toast工具，任意线程可调用
 */
public class ToastUtil {
    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        // Toasts need a thread with a Looper, hence the main-thread check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CApplication.getInstance(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(CApplication.getInstance(), msg, duration).show());
        }
    }
}
