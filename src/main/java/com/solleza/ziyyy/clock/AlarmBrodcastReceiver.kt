/*
 * Handles the alarm broadcasts that AlarmContrl schedules, plus the boot broadcast. After boot it
 * reads every stored alarm from the database, re-arms the open ones and cancels the closed ones.
 * For any other action it forwards the intent to AlarmService as a foreground service, then
 * reschedules the alarm's next ring (type 2) or stops sleep recording (type 1 with CLOCK_START).
 */
package com.solleza.ziyyy.clock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.solleza.ziyyy.database.AlarmData
import com.solleza.ziyyy.database.DatabaseProvider
import com.solleza.ziyyy.sleep.SleepRecordService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class AlarmBrodcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("lzz", "AlarmBrodcastReceiver onReceive: ${intent}")
        Log.i("lzz", "AlarmBrodcastReceiver onReceive: ${intent?.action}")
        if (TextUtils.equals(intent?.action, "android.intent.action.BOOT_COMPLETED")) {
            //GlobalScope.launch 会开启一个无视作用域的全局子线程，不受此生命周期归属的影响
            GlobalScope.launch(Dispatchers.IO) {
                // Each list the flow emits re-registers every alarm; a query error is printed and
                // ends the flow with nothing registered.
                DatabaseProvider.getDatabase().alarmDao().getAllAlarm()
                    .catch { it.printStackTrace() }
                    .flowOn(Dispatchers.IO) //在子线程中操作上面的catch{}过程
                    .collect { list ->
                        reRegisterAlarm(context, list)
                    }
            }
        } else {
            // The service gets the same action and all extras, so it sees the songurl, virbrate,
            // type and alarmData values that addOneByAlarmData packed.
            val serviceIntent = Intent(context, AlarmService::class.java)
            serviceIntent.action = intent?.action
            val extras = intent?.extras ?: Bundle()
            serviceIntent.putExtras(extras)
            context?.startForegroundService(serviceIntent)

            val action = intent?.action
            // A missing type reads as 0, so neither branch below runs.
            val type = intent?.extras?.getInt("type", 0)
            //重新注册该闹钟的下一次响铃
            if (type != null && type == 2) {
                // Without alarmData nothing is rescheduled, though the service was already started
                // above.
                val alarmData = intent?.extras?.getSerializable(
                    "alarmData",
                    AlarmData::class.java
                ) ?: return
                // With isNext true, a one-off alarm (type 0) whose time has passed gets no time
                // and stays unarmed, while daily and weekday alarms move to their next ring.
                AlarmContrl.addOneByAlarmData(context, alarmData, true)
            }
            //闹钟响起时停止睡眠记录
            else if (action == AlarmContrl.ACTION_CLOCK_START && type != null && type == 1) {
                val closeSleepIntent = Intent(context, SleepRecordService::class.java)
                closeSleepIntent.action = SleepRecordService.ACTION_STOP_RECORD
                context?.startService(closeSleepIntent)
            }
        }
    }

    private fun reRegisterAlarm(context: Context?, data: List<AlarmData>?) {
        Log.i("lzz", "reRegisterAlarm >>")
        data?.forEach { alarmData ->
            if (alarmData.isOpen) {
                // Armed as when it was set (isNext false): a one-off alarm due tomorrow stays armed.
                AlarmContrl.addOneByAlarmData(context, alarmData, false)
            } else {
                // A closed alarm is cancelled through a PendingIntent rebuilt with its id as
                // request code.
                AlarmContrl.cancelByAlarmData(context, alarmData)
            }
        }
    }
}
