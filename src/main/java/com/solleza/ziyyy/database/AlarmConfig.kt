/*
 * Holds the labels for repeat types and weekdays, and maps a type label to its index.
 */
package com.solleza.ziyyy.database

object AlarmConfig {

    // 闹钟类型
    @JvmField
    val ALARM_TYPE = arrayOf("只响一次", "每天", "法定工作日", "法定节假日", "周一至周五", "周末",  "自定义")
    @JvmField
    val WEEK_TYPE = arrayOf("一", "二", "三", "四", "五", "六", "日")

    /**
     * 获取闹钟类型的索引
     *
     */
    fun typeToIdx(type: String): Int {
        // Gives -1 for an unknown label.
        return ALARM_TYPE.indexOf(type)
    }

}
