package com.solleza.ziyyy.database

import java.io.Serializable

/**
 * alarmType indexes AlarmConfig.ALARM_TYPE, so the default 1 means "每天". Serializable lets it be
 * passed in Intent extras.
 */
data class AlarmData(
    val id: Int = 0,
//  开关
    var isOpen: Boolean = true,
//  歌曲id
    var songId: Int = -1,
//  歌曲名称
    var songName: String = "",
//  歌曲路径
    var songUrl: String = "",
//  歌曲标签
    var songLabel: String = "",
//  开启重复天数 AlarmConfig 中
    var alarmType: Int = 1,
    //  重复天数
    var alarmEditTime: String = "",
    //  响铃时间
    var alarmTime: String = "0:0",
    //  是否震动 默认true 震动
    var vibrateOc: Boolean = true,
    //  是否是广告
    val isAd: Boolean = false
) : Serializable
