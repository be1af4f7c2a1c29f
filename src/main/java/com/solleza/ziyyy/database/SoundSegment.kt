/*
 * One detected sound clip inside a recording session. Its start and end offsets in milliseconds
 * give a duration and an mm:ss label, and its type string maps to a Chinese display name.
 */
package com.solleza.ziyyy.database

import java.io.Serializable

data class SoundSegment(
    val id: Long = 0,

    var sessionId: Long = 0,                     // 所属会话

    var type: String? = null,           // 声音类型: snoring, sleep_talking, other

    var startTime: Long = 0,            // 在完整音频中的开始时刻(ms)

    var endTime: Long = 0,              // 在完整音频中的结束时刻(ms)

    var filePath: String? = null,          // 录音文件路径

    var maxAmplitude: Double = 0.0,            // 片段内最大振幅
    var avgAmplitude: Double = 0.0,            // 片段内平均振幅

    var description: String? = null,            // 描述

    var isPlay: Boolean = false,

    var progress: Int = 0
) : Serializable {

    val typeName: String
        get() = when (type) {
            TYPE_SNORING -> "打鼾"
            TYPE_SLEEP_TALKING -> "梦话"
            TYPE_OTHER -> "其他声音"
            else -> "未知"
        }

    /**
     * Integer division drops partial seconds: startTime 0 and endTime 2999 give 2.
     */
    val durationSeconds: Long
        get() = (endTime - startTime) / 1000

    val formattedDuration: String
        get() {
            val seconds = durationSeconds
            val minutes = seconds / 60
            val remainingSeconds = seconds % 60
            // For example, 125 s gives "02:05"; minutes are not wrapped into hours, so 3600 s
            // gives "60:00".
            return String.format("%02d:%02d", minutes, remainingSeconds)
        }

    companion object {
        const val TYPE_SNORING = "snoring"
        const val TYPE_SLEEP_TALKING = "sleep_talking"
        const val TYPE_OTHER = "other"

        /**
         * The index order differs from the constants: 0 is sleep talking and 1 is snoring. An
         * unknown index returns the label "未知", not a type constant, and typeName then falls to
         * its else branch.
         */
        fun getTypeIdx(type: Int): String {
            return when (type) {
                0 -> TYPE_SLEEP_TALKING
                1 -> TYPE_SNORING
                2 -> TYPE_OTHER
                else -> "未知"
            }
        }
    }
}
