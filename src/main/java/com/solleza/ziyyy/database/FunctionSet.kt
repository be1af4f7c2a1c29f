/*
 * Defines one stored settings row of a given type: the chosen song's id, name, URL and label, an
 * alarm mode, and four on/off switches that all default to true.
 */
package com.solleza.ziyyy.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, leaving id at 0 makes Room assign a fresh key when the row is inserted.
 */
@Entity("function_set")
data class FunctionSet(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,                    // 唯一ID
    var type: Int,                      // 功能标签（起床或睡眠）
    var songId: Int = -1,               // 歌曲ID
    var songName: String = "",          // 歌曲名称
    var songUrl: String = "",           // 歌曲Url
    var songLabel: String = "",         // 歌曲标签
    var alarmType: Int = -1,            // 起床或睡眠固定时间或计算时间

    var vibrateOc: Boolean = true,     // 是否开启震动（智能闹钟）
    var noiseOc: Boolean = true,       // 是否开启噪音（智能闹钟）
    var timeNotifyOc: Boolean = true,  // 是否计时提醒
    var reltimeFbOc: Boolean = true,   // 是否实时反馈
)
