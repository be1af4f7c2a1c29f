/*
 * Serializable song record; time defaults to 0 and isAd to false, and every other field must be
 * passed.
 */
package com.solleza.ziyyy.model

import java.io.Serializable

data class SongDetailData(
    val id: Long,
    val name: String,
    val author: String?,
    val lable: String?,
    val pictureUrl: String,
    val mp3Url: String,
    val time: Long = 0,
    val remark: String?,
    val description: String?,
    val type: Long,
    val avator: String?,
    val isAd: Boolean = false
) : Serializable
