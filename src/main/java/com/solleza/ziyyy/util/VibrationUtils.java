/*
 * Resolves the device vibrator for the running API level and uses it for one-shot buzzes,
 * repeating waveforms and cancelling. Every public method goes through getVibrator, so a null
 * context or a device without a vibrator turns the call into a no-op. startAlertLoop feeds a fixed
 * alarm pattern into vibrateLoop.
 */
package com.solleza.ziyyy.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.Log;

/**
 * 统一管理震动（蜂鸣）能力。
 *
 * API 31 及以上通过 VibratorManager 获取震动器，否则回退到旧 API；
 * 设备不存在震动器时，调用对应震动函数不会报错，也不会震动。
 */
public class VibrationUtils {

    /**
     * 获取默认 Vibrator 实例，兼容不同 Android 版本。
     */
    private static Vibrator getVibrator(Context context) {
        if (context == null) {
            return null;
        }

        // VERSION_CODES.S is API 31, the first level that has VibratorManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31+ 推荐使用 VibratorManager 获取默认震动器
            VibratorManager vm = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            if (vm != null) {
                return vm.getDefaultVibrator();
            }
        }
        // This is reached before API 31, or when the manager service is null.
        @SuppressWarnings("deprecation")
        Vibrator legacy = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        return legacy;
    }

    /**
     * 设备是否支持震动。
     */
    public static boolean hasVibrator(Context context) {
        Vibrator vibrator = getVibrator(context);
        return vibrator != null && vibrator.hasVibrator();
    }

    /**
     * 单次震动。
     *
     * @param durationMs 毫秒时长
     */
    public static void vibrateOnce(Context context, long durationMs) {
        Vibrator vibrator = getVibrator(context);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }

        // createOneShot throws IllegalArgumentException when durationMs is not positive.
        VibrationEffect effect = VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE);
        vibrator.vibrate(effect);
    }

    /**
     * 按节奏循环震动，常用于闹钟闹响时的持续震动。
     *
     * @param timings     节奏数组，奇数位是震动、偶数位是停顿
     * @param repeatIndex 从哪个索引开始循环，-1 表示不循环
     */
    public static void vibrateLoop(Context context, long[] timings, int repeatIndex) {
        Vibrator vibrator = getVibrator(context);
        if (vibrator == null || !vibrator.hasVibrator() || timings == null || timings.length == 0) {
            return;
        }

        // Index 0 is the delay before the first buzz, and after that the entries alternate between
        // on and off. repeatIndex must be -1 or a valid index, or createWaveform throws.
        VibrationEffect effect = VibrationEffect.createWaveform(timings, repeatIndex);
        vibrator.vibrate(effect);
    }

    /**
     * 停止所有震动。
     */
    public static void cancel(Context context) {
        Log.i("lzz", "VibrationUtils cancel: ");
        Vibrator vibrator = getVibrator(context);
        if (vibrator != null) {
            // Cancel also stops a repeating waveform started by vibrateLoop, which otherwise runs
            // on indefinitely.
            vibrator.cancel();
        }
    }

    /**
     * 预置一个常见的重复闹钟震动节奏。
     */
    public static void startAlertLoop(Context context) {
        Log.i("lzz", "VibrationUtils startAlertLoop: ");
        // Traced: 0 ms wait, 200 ms buzz, 100 ms pause, 200 ms buzz, 1000 ms pause, then a repeat
        // from index 0, giving a 1500 ms cycle until cancel is called.
        long[] pattern = new long[]{0, 200, 100, 200, 1000};
        vibrateLoop(context, pattern, 0);
    }
}
