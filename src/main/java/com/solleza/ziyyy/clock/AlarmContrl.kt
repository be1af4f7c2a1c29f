/*
 * Schedules and cancels alarm-clock rings through AlarmManager. addOneByAlarmData packs an
 * AlarmData into a bundle and gets the next ring time from getAlarmStarTime, which uses
 * findNextWeekDayTime for weekday types. If a time is found, addOneAlarm registers a broadcast
 * PendingIntent to AlarmBrodcastReceiver with the alarm's id as request code. cancelByAlarmData
 * rebuilds a matching PendingIntent to cancel it. alarmMgr is cached in the object and set by
 * whichever method needs it first; checkCanExactAlarm and jumpToSet handle the exact-alarm
 * permission on Android 12 and later.
 */
package com.solleza.ziyyy.clock

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import com.solleza.ziyyy.database.AlarmData
import com.solleza.ziyyy.util.AppUtils

import java.util.Calendar

//关于alarm的函数工具类
object AlarmContrl {
    const val ACTION_CLOCK_START = "CLOCK_START"
    const val ACTION_CLOCK_STOP = "CLOCK_STOP"
    /**
     * Counter for request codes, starting at 10000 unless setALARM_REQUESTCODE resets it.
     */
    private var ALARM_REQUESTCODE = 10000

    @JvmStatic
    fun setALARM_REQUESTCODE(value: Int) {
        ALARM_REQUESTCODE = value
    }

    @JvmStatic
    fun getALARM_REQUESTCODE(): Int {
        // Returns the current value and then advances it, so starting from 10000 the calls give
        // 10000, 10001 and so on.
        val temp = ALARM_REQUESTCODE
        ALARM_REQUESTCODE += 1
        return temp
    }

    private var alarmMgr: AlarmManager? = null
    /**
     * Holds the PendingIntent from the last addOneAlarm call; each call overwrites it.
     */
    private var alarmIntent: PendingIntent? = null
    fun addOneAlarm(
        context: Context?,
        requestCode: Int,
        timeInMillis: Long,
        bundle: Bundle
    ): PendingIntent {
        Log.i(
            "lzz",
            "addOneAlarm: ${AppUtils.formateTime(timeInMillis)}/$requestCode/${bundle}"
        )
        //初始化定时管理器
        alarmMgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        //得到闹钟发送的pendingIntent
        alarmIntent = getOnePendingIntent(context, requestCode, bundle)
        // alarmIntent fires at the time; tapping the system's upcoming-alarm indicator opens the
        // app, as its launcher icon does.
        val showIntent = PendingIntent.getActivity(context, 0,
            context?.packageManager?.getLaunchIntentForPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
        // setAlarmClock rings at the exact time, and the system can show it as the upcoming alarm.
        val ic = AlarmManager.AlarmClockInfo(timeInMillis, showIntent)
        alarmMgr?.setAlarmClock(ic, alarmIntent!!)

        return alarmIntent!!
    }

    //判断当前权限能否根据计划来的时间在闹钟响起时精准准点
    fun checkCanExactAlarm(context: Context): Boolean {
        // Also fills the cached alarmMgr, so later calls that only read it can work.
        if (alarmMgr == null) alarmMgr =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        //防止Android12系统禁止的精准闹钟
        //1.申请权限
        //2.跳转到设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Below Android 12 (S) no check applies and the method returns true.
            alarmMgr?.let {
                if (!it.canScheduleExactAlarms()) {
                    return false
                }
            }
        }
        return true
    }

    //跳转到设置界面
    fun jumpToSet(activity: Activity) {
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
        // The package URI limits the settings page to this app's exact-alarm permission.
        val uri = Uri.parse("package:${activity.packageName}")
        intent.data = uri
        activity.startActivity(intent)
    }


    //根据设置的闹钟运行的时间点取消对应时间点的闹钟
    fun cancelOneAlarm(intent: PendingIntent?) {
        Log.i("lzz", "cancelOneAlarm: ")
        if (intent != null) {
            // Does nothing if no earlier call has set alarmMgr.
            alarmMgr?.cancel(intent)
        }
    }

    //闹钟执行广播接收者
    fun getOnePendingIntent(
        context: Context?,
        alarmRequestCode: Int,
        bundle: Bundle
    ): PendingIntent {
        val intent = Intent(context, AlarmBrodcastReceiver::class.java)// 广播接收者
        intent.action = ACTION_CLOCK_START
        intent.putExtras(bundle)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code and action, so re-arming an id refreshes its bundle.
        return PendingIntent.getBroadcast(
            context,
            alarmRequestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun cancelByAlarmData(context: Context?, data: AlarmData) {
        if (alarmMgr == null) alarmMgr =
            context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // PendingIntents match on request code and intent (action and receiver), not on extras, so
        // this cancels the alarm addOneByAlarmData registered under data.id.
        val pendingIntentByPickData = getOnePendingIntent(context, data.id, Bundle().apply {
            putInt("type", 2)
            putSerializable("alarmData", data)
        })
        alarmMgr?.cancel(pendingIntentByPickData)
    }

    fun addOneByAlarmData(context: Context?, data: AlarmData, isNext: Boolean = false) {
        // A closed alarm is never scheduled.
        if (!data.isOpen) return;
        Log.i("lzz", "addOneByAlarmData: data ${isNext} ${data}")
        if (alarmMgr == null) alarmMgr =
            context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val bundle = Bundle()
        bundle.putString("songurl", data.songUrl)
        bundle.putBoolean("virbrate", data.vibrateOc)
        bundle.putInt("type", 2)
        bundle.putSerializable("alarmData", data)

        // times is -1 when no ring time can be found, and then nothing is registered.
        val times = getAlarmStarTime(data, isNext);
        if (times > 0) {
            addOneAlarm(
                context,
                data.id,
                times,
                bundle
            )
        }
    }

    /**
     * These are Calendar's DAY_OF_WEEK values, where SUNDAY is 1 and SATURDAY is 7.
     */
    private const val MONDAY = Calendar.MONDAY
    private const val TUESDAY = Calendar.TUESDAY
    private const val WEDNESDAY = Calendar.WEDNESDAY
    private const val THURSDAY = Calendar.THURSDAY
    private const val FRIDAY = Calendar.FRIDAY
    private const val SATURDAY = Calendar.SATURDAY
    private const val SUNDAY = Calendar.SUNDAY

    /**
     * Maps the stored day index, with 0 for Monday through 6 for Sunday, to a Calendar day.
     */
    private val mapWeek: Map<Int, Int> = mapOf(
        0 to MONDAY,
        1 to TUESDAY,
        2 to WEDNESDAY,
        3 to THURSDAY,
        4 to FRIDAY,
        5 to SATURDAY,
        6 to SUNDAY
    )

    //根据alarmdata的alarmtime和type获取闹钟的第一次开启时间
    private fun getAlarmStarTime(data: AlarmData, isNext: Boolean = false): Long {
        var currentTime = System.currentTimeMillis()
        if (data.alarmTime.isNotEmpty() && data.alarmTime.contains(":")) {
            // alarmTime is "HH:mm"; "07:30" gives hour 7 and minute 30 on today's date.
            val hour = data.alarmTime.split(":")[0].toInt()
            val minute = data.alarmTime.split(":")[1].toInt()
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            when (data.alarmType) {
                0 -> {
                    //普通
                    if (!isNext) {
                        if (calendar.timeInMillis <= currentTime) {
                            calendar.add(Calendar.DAY_OF_YEAR, 1)
                        }
                        return calendar.timeInMillis
                    } else {
                        // When rescheduling after a ring, only a time still ahead today is kept;
                        // otherwise the alarm falls to -1 and is not re-armed.
                        if (calendar.timeInMillis > currentTime) {
                            return calendar.timeInMillis
                        }
                    }
                }

                1 -> {
                    // Type 1 always rolls forward, so after ringing at 07:00 it is re-armed for
                    // 07:00 the next day.
                    if (calendar.timeInMillis <= currentTime) {
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                    }
                    return calendar.timeInMillis
                }

                4 -> {
                    //工作日 周一到周五
                    return findNextWeekDayTime(hour, minute, setOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY))
                }

                5 -> {
                    //休息日
                    return findNextWeekDayTime(hour, minute, setOf(SUNDAY, SATURDAY))
                }

                // An alarmEditTime of "0,2, 6" gives Monday, Wednesday and Sunday; entries that
                // are not numbers or fall outside 0 to 6 are dropped.
                6 -> {
                    //每周
                    val weekDays = data.alarmEditTime.split(",").mapNotNull { day ->
                        day.trim().toIntOrNull()
                    }.filter { mapWeek.containsKey(it) }.map {
                    //转成日历具体的数据
                        mapWeek[it]!!
                    }.toSet()
                    // If no valid day remains, the empty set yields -1.
                    return findNextWeekDayTime(hour, minute, weekDays)
                }
            }
        }
        return -1
    }

    //确定类似于每周几的时候下一次会响铃的时间
    private fun findNextWeekDayTime(hour: Int, minute: Int, weekDays: Set<Int>): Long {
        // An empty set could never match a day, so -1 is returned at once.
        if (weekDays.isEmpty()) return -1
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val currentTime = System.currentTimeMillis()
        // Eight steps cover today and the next seven days. With only Monday at 08:00 set and the
        // time now Monday 09:00, today fails the time check and the eighth step finds next Monday.
        repeat(8) { // 最多检查8天，覆盖从周度到跨周的情况
            if (calendar.get(Calendar.DAY_OF_WEEK) in weekDays && calendar.timeInMillis > currentTime) {
                return calendar.timeInMillis
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        return -1
    }
}
