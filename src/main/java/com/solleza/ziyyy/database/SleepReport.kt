/*
 * Holds one sleep session's report as a sleep_report row: start and end times plus counts of
 * detected events.
 */
package com.solleza.ziyyy.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Implements Serializable, so instances can be written with Java serialization.
 */
@Entity("sleep_report")
data class SleepReport(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    var sessionId: Long = 0,
    var statTime: Long = 0L,
    var endTime: Long = 0L,
    var talkNum: Int = 0,          //说话次数
    var snorNum: Int = 0,          //打鼾次数
    var otherNum: Int = 0,         //无声噪音次数
    var lookPhone: String =""      //看屏次数
) : Serializable
