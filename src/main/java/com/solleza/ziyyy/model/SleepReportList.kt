/*
 * Serializable wrapper that tags a sleep report with an integer type.
 */
package com.solleza.ziyyy.model

import com.solleza.ziyyy.database.SleepReport
import java.io.Serializable

data class SleepReportList(
    val type: Int,
    val sleepReport: SleepReport
) : Serializable
