/*
 * Declares the Room database for alarms, sound segments, sleep reports and function settings, with
 * one DAO per entity. Room generates the implementation.
 */
package com.solleza.ziyyy.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ AlarmData::class, SoundSegment::class, SleepReport::class, FunctionSet::class], version = 1, exportSchema = false)

abstract class AppDataBase : RoomDatabase() {
    abstract fun alarmDao(): AlarmDataDao
    abstract fun soundDao(): SoundSegmentDao
    abstract fun sleepReportDao() : SleepReportDao
    abstract fun setDao() : FunctionSetDao
}
