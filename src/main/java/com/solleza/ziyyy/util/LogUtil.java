/*
 * Mirrors each log call to logcat and to an appended file in the app's external cache, with both
 * gated by the static mIsOpenLog flag. The five level methods differ only in the Log level they
 * use, and each then hands off to saveLog2File. On first use that method creates a fresh log file
 * and opens one writer, which is kept in a static field and reused for every later line in the
 * process.
 */
package com.solleza.ziyyy.util;

import android.content.Context;
import android.util.Log;

import com.solleza.ziyyy.UpSleepApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * LogUtil 日志打印辅助类
 *
 */
public class LogUtil {

    public static void i(String name, String log) {
        if (mIsOpenLog == false) return;

        Log.i(name, log);

        //写入文件
        saveLog2File(name, log);
    }

    public static void v(String name, String log) {
        if (mIsOpenLog == false) return;

        Log.v(name, log);

        //写入文件
        saveLog2File(name, log);
    }

    public static void d(String name, String log) {
        if (mIsOpenLog == false) return;

        Log.d(name, log);

        //写入文件
        saveLog2File(name, log);
    }

    public static void e(String name, String log) {
        if (mIsOpenLog == false) return;

        Log.e(name, log);

        //写入文件
        saveLog2File(name, log);
    }

    public static void w(String name, String log) {
        if (mIsOpenLog == false) return;

        Log.w(name, log);

        //写入文件
        saveLog2File(name, log);
    }

    /**
     * Null until the first successful open; it is then shared by all calls and is not closed
     * anywhere here.
     */
    static OutputStreamWriter fileWriter = null;
    /**
     * As a static boolean it starts false, so every method returns without logging until it is set
     * to true.
     */
    static boolean mIsOpenLog;

    public static void saveLog2File(String name, String log) {
        if (mIsOpenLog == false) return;

        // The application instance can be null before the Application object exists, and then the
        // line is dropped.
        Context context = UpSleepApplication.getInstance();
        if (context == null) {
            Log.e("lz", "saveLog2File context == null ");
            return;
        }

        try {
            if (null == fileWriter) {
                File fileDirs = new File(context.getExternalCacheDir(), "log-debug");

                // The method returns without writing when the folder can't be created; fileWriter
                // stays null, so the next call tries again.
                if (!fileDirs.exists() && fileDirs.mkdirs() == false) {
                    return;
                }

                File logFile = new File(fileDirs, "err.log");

                // Deleting on first open makes each process run start a new err.log; later lines
                // in the same run are appended through the open writer.
                if (logFile.exists()) {//第一次，删除
                    logFile.delete();
                }

                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
                fileWriter = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);

                //添加首行，log开始时间描述
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                // Only the first entry gets this header, so the file begins with the start-time
                // line followed by "name:log".
                name = "log start time " + "-----------" + formatter.format(curDate) + "-----------\n" + name;
            }

            //添加尾部文件回车换行符
            log = name + ":" + log + "\n";
            fileWriter.write(log);
            // Flushing after each line puts it on disk even if the process dies later.
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
