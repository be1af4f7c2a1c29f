/*
 * Static helpers for display formatting, with no shared state. Four builders join string pieces
 * into one SpannableStringBuilder with a color span, a size span or both on each piece. Converters
 * turn second counts into clock-style or Chinese text. SimpleDateFormat and Calendar wrappers
 * render millisecond timestamps in the device's default time zone and locale. One method starts an
 * endless vertical bobbing animation on a view. Each call builds its own formatter, Calendar or
 * animator.
 */
package com.solleza.ziyyy.util;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppUtils {
    /**
     * 分词组合字符串并设置里面的文字颜色
     */
    public static SpannableStringBuilder getStringBuilder(String[] array) {
        // A null or empty array yields null rather than an empty builder, so callers must
        // null-check before setting the text.
        if (array == null || array.length == 0) {
            return null;
        }
        // Pieces come as text/color pairs, so an odd count cannot be paired and also yields null.
        if (array.length % 2 != 0) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // startIndex tracks the builder's length and grows only by appended text, so skipped pairs
        // leave no gaps in span ranges. For {"ab", "#FF0000", "cde", "#00FF00"} the spans cover
        // 0–2 and 2–5 of "abcde".
        int startIndex = 0;
        for (int i = 0; i < array.length; i += 2) {
            String str = array[i];
            String color = array[i + 1];
            // A pair with empty text or an empty color is dropped whole; its text is not appended
            // uncolored.
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(color)) {
                continue;
            }
            spannableStringBuilder.append(str);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // nothing here catches it. INCLUSIVE_EXCLUSIVE lets text later inserted at a piece's
            // start take that piece's color.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, str.length() + startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex += str.length();
        }
        return spannableStringBuilder;
    }

    /**
     * 分词组合字符串并设置里面的文字大小
     */
    public static SpannableStringBuilder getStringBuilderTextSize(String[] array, int[] sizes) {
        if (array == null || sizes == null) {
            return null;
        }
        if (array.length == 0 || sizes.length == 0) {
            return null;
        }
        // Each text needs a size at the same index. Arrays of different length give null, like
        // null or empty ones.
        if (array.length != sizes.length) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int startIndex = 0;
        for (int i = 0; i < array.length; i++) {
            String str = array[i];
            // Empty text is skipped, and its size at the same index goes unused.
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            spannableStringBuilder.append(str);
            // The true flag makes sizes[i] density-independent pixels (dp), not raw pixels.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(sizes[i], true), startIndex, str.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex += str.length();
        }
        return spannableStringBuilder;
    }

    /**
     * 组合字符串并设置里面的文字大小和颜色
     */
    public static SpannableStringBuilder getStringBuilderTextSizeColor(String[] array, int[] sizes, int[] colors) {
        if (array == null || sizes == null || colors == null) {
            return null;
        }
        if (array.length == 0 || sizes.length == 0 || colors.length == 0) {
            return null;
        }
        // All three arrays must line up index by index; any length mismatch returns null.
        if (array.length != sizes.length || array.length != colors.length) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int startIndex = 0;
        for (int i = 0; i < array.length; i++) {
            String str = array[i];
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            spannableStringBuilder.append(str);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(sizes[i], true), startIndex, str.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Both spans share one range, so each piece gets its size and color together;
            // colors[i] is a packed ARGB int.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(colors[i]), startIndex, str.length() + startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex += str.length();
        }
        return spannableStringBuilder;
    }

    /**
     * Colors each piece of array with colors[i], an ARGB int rather than a color string. Null,
     * empty or unequal arrays return null.
     */
    public static SpannableStringBuilder getStringBuilderColor(String[] array, int[] colors) {
        if (array == null || colors == null) {
            return null;
        }
        if (array.length == 0 || colors.length == 0) {
            return null;
        }
        if (array.length != colors.length) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int startIndex = 0;
        for (int i = 0; i < array.length; i++) {
            String str = array[i];
            // Skipping by index keeps colors aligned, so colors[i] always pairs with array[i]
            // whatever was skipped before.
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            spannableStringBuilder.append(str);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(colors[i]), startIndex, str.length() + startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex += str.length();
        }
        return spannableStringBuilder;
    }

    /**
     * 根据秒数计算对应的播放时间
     */
    public static String parseTimeHMS(Long l) {
        // Zero or negative seconds give an empty string. A null Long throws NullPointerException
        // when unboxed here.
        if (l <= 0) return "";
        Log.i("lz", "parseTime: " + l);
        // Example: 3725 seconds gives hour 1, min (3725 - 3600) / 60 = 2 and sec 5, so "01:02:05".
        // Hours are not capped, so 100 hours or more prints three digits.
        Long hour = l / 60 / 60;
        Long min = (l - hour * 60 * 60) / 60;
        Long sec = l % 60;
        return (hour < 10 ? "0" + hour : hour + "")
                + ":"
                + (min < 10 ? "0" + min : min + "")
                + ":"
                + (sec < 10 ? "0" + sec : sec + "");
    }
    /**
     * Converts seconds to Chinese hour/minute text and drops leftover seconds: 3725 gives
     * "1小时2分钟", 125 gives "2分钟" and 59 gives "0分钟". Non-positive input gives an empty string.
     */
    public static String parseTimeHM_txt(Long l) {
        if (l <= 0) return "";
        Log.i("lz", "parseTime: " + l);
        Long hour = l / 60 / 60;
        Long min = (l - hour * 60 * 60) / 60;
        if (hour == 0){
            return min + "分钟";
        }else {
            return hour + "小时" + min + "分钟";
        }
    }

    /**
     * 根据秒数计算对应的播放时间
     */
    public static String parseTimeMS(Long l) {
        if (l <= 0) return "";
        Log.i("lz", "parseTime: " + l);
        // Here hour holds whole minutes and min the leftover seconds, so 125 gives "02:05".
        // Minutes are not folded into hours, so 6000 gives "100:00".
        Long hour = l / 60;
        Long min = l % 60;
        return (hour < 10 ? "0" + hour : hour + "")
                + ":"
                + (min < 10 ? "0" + min : min + "");
    }

    /**
     * Each formatter below is created per call, so no SimpleDateFormat instance is shared across
     * threads. All of them use the default time zone and locale.
     */
    public static String formateTimeYMD(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date(times));
        return time;
    }

    public static String formateTime(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date(times));
        return time;
    }

    public static String formateTimeHMS(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String time = sdf.format(new Date(times));
        return time;
    }
    public static String formateTimeHM(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String time = sdf.format(new Date(times));
        return time;
    }

    public static String formateTimeYMDWord(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String time = sdf.format(new Date(times));
        return time;
    }

    /**
     * Single-letter M and d drop leading zeros, unlike the MM/dd patterns elsewhere in this class.
     */
    public static String formateTimeMD(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
        String time = sdf.format(new Date(times));
        return time;
    }
    public static String formateTimeMDHM(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String time = sdf.format(new Date(times));
        return time;
    }

    /**
     * A negative argument moves back in time, and Calendar.add carries into hours and days as
     * needed. The result is epoch milliseconds.
     */
    public static long addMinutesToCurrentTime(int minutesToAdd) {
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();

        // 添加指定的分钟数
        calendar.add(Calendar.MINUTE, minutesToAdd);

        // 返回时间戳
        return calendar.getTimeInMillis();
    }

    public static String getDaySwOrXw(long timestamp) {
        // 创建Calendar实例
        Calendar calendar = Calendar.getInstance();

        // 设置Calendar的时间为传入的时间戳
        calendar.setTimeInMillis(timestamp);

        // 判断是上午还是下午
        int amPm = calendar.get(Calendar.AM_PM);
        // Calendar.AM_PM is only ever AM or PM, so the final else is a fallback that gives the AM
        // answer.
        if (amPm == Calendar.AM) {
            return "上午";
        }else if(amPm == Calendar.PM){
            return "下午";
        }else {
            return "上午";
        }
    }

    public static String getWeekDay(long timestamp) {
        // 创建Calendar实例
        Calendar calendar = Calendar.getInstance();

        // 设置Calendar的时间为传入的时间戳
        calendar.setTimeInMillis(timestamp);

        // 获取星期 (1-7)
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Calendar.SUNDAY is 1, so index 0 must be Sunday; the array order has to follow
        // Calendar's day numbering.
        String[] daysOfWeek = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        // 获取星期几
        return daysOfWeek[dayOfWeek - 1]; // 调整为0-based index
    }

    /**
     * Moves the view from offset 0 to distance and back in one linear cycle of duration ms,
     * repeating forever. A negative distance moves it up first. The animator is neither stored nor
     * returned.
     */
    public static void startFloatingAnimation(View floatingView,float distance,long duration) {
        if (floatingView == null) {
            return;
        }

        // 创建上下浮动的动画
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(floatingView, "translationY", 0f, distance, 0f);
        translationAnimator.setInterpolator(new LinearInterpolator()); // 匀速动画
        translationAnimator.setDuration(duration); // 设置动画时长

        // 设置动画重复次数为无限循环
        translationAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // 开始动画
        translationAnimator.start();
    }

    /**
     * 获取月份（1-12）
     * @param timestamp 时间戳（毫秒）
     * @return 月份（1-12）
     */
    public static int getMonth(long timestamp) {
        // The default time zone is used, so a timestamp near a month boundary can report different
        // months in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.MONTH) + 1; // 月份从0开始，+1后变为1-12月
    }
    /**
     * Same fields as formateTimeYMD, separated by dots.
     */
    public static String formateTimeYMD_point(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String time = sdf.format(new Date(times));
        return time;
    }
    /**
     * Returns the same day names as getWeekDay for the same timestamp.
     */
    public static String getWeekWord(long timestamp) {
        // 创建Calendar实例
        Calendar calendar = Calendar.getInstance();

        // 设置Calendar的时间为传入的时间戳
        calendar.setTimeInMillis(timestamp);

        // 获取星期 (1-7)
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        String[] daysOfWeek = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        // 获取星期几
        return daysOfWeek[dayOfWeek - 1]; // 调整为0-based index
    }
}
