/*
 * Holds app-wide constants and shared state in one singleton: request codes, notification and
 * storage keys, header-type ids and label arrays, plus LiveData and playback fields that any
 * component can read or replace.
 */
package com.solleza.ziyyy.model

import androidx.lifecycle.MutableLiveData
import com.solleza.ziyyy.database.AlarmData
import com.solleza.ziyyy.database.FunctionSet

object Consant {
    @JvmField
    val RELAXMINUTE_TIME = arrayOf(0, 10, 24, 40, 60)

    /**
     * Request codes are consecutive and must stay distinct so that result handlers can tell their
     * sources apart.
     */
    const val REQUESTCODE_RM_SETSONG = 7000
    const val REQUESTCODE_VIRBATE_PERMISSION = 7001
    const val REQUESTCODE_ALARM_ADD = 7002
    const val REQUESTCODE_ALARM_SET = 7003

    //notify key
    const val NOTIFY_LOVE_SONG = "notify_love_song"
    const val NOTIFY_LOGIN_CHANGE = "notify_login_change"
    const val NOTIFY_SLEEP_ALLTIME = "notify_sleep_alltime"
    /**
     * Keys are matched as exact strings, so senders and receivers must use this mixed-case value
     * unchanged.
     */
    const val NOTIFY_PAY_SUCCESS = "notify_PAY_SUCCESS"

    //select header type
    const val SET_RELAXMINUTE = 1
    const val SET_RECORDSLEET = 2
    const val SET_ALARMREMIND = 3

    //data key
    const val COLLECT_SONG_IDS = "collect_song_ids"
    const val BEATFISHNUM_TODAY = "beatfishnum_today"
    const val BEATFISHNUM_ALL = "beatfishnum_all"
    const val KEY_VOLUME_RELAXMINUTE = "key_volume_relaxminute"
    const val KEY_SLEEP_ALLTIME = "key_sleep_alltime"
    const val YONG_USER_KEY = "yong_user_key"
    const val MSG_HOME_TOTAB_3 = "jump_home_tab_3"

    /**
     * Every tab label array starts with the same first label.
     */
    @JvmField
    val TAB_SONGLIST_1_LW = arrayOf("全部", "免费", "火焰燃烧", "江南雨巷", "冥想电台", "太空梦境")
    @JvmField
    val TAB_SONGLIST_2_SF = arrayOf("全部", "自然声景", "极简助眠", "音乐疗愈", "故事伴眠")
    @JvmField
    val TAB_SONGLIST_3_CX = arrayOf("全部", "深度好眠", "外语伴眠", "哲思夜读", "晚安解压")
    @JvmField
    val TAB_SONGLIST_4_MZ = arrayOf("全部", "快速入眠", "思绪归零", "焦虑释放", "无扰纯音")
    @JvmField
    val TAB_SONGLIST_5_WD = arrayOf("全部", "雨声治愈", "古风禅乐", "低频舒缓", "自然声景")

    @JvmField
    val HOME_JX_SONGNAME = arrayOf("高山流水","漫步海边","虫鸣鸟叫","江南雨巷")
    @JvmField
    val HOME_JXSD_SONGType = arrayOf("爆火的数学课","自然的声音","遮外界噪音")
    @JvmField
    val HOME_KSRS_SONGType = arrayOf("雨水轻抚心弦","深度好眠","火焰燃烧")

    /**
     * This LiveData lives on the singleton, so observers on any screen get the latest posted
     * value.
     */
    val setLiveData = MutableLiveData<FunctionSet>()
    val alarmOneData = MutableLiveData<AlarmData>()

    var playIdx = 0
    var playSongList = mutableListOf<SongDetailData>()

    //AI梦
    @JvmStatic
    var aiDreamResult = ""
}
