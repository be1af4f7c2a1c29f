package com.solleza.ziyyy.database

import kotlinx.coroutines.flow.Flow

/**
 * getOneById returns null when no alarm has that id.
 */
interface AlarmDataDao {
    // 查询所有的数据
    fun getAllAlarm(): Flow<List<AlarmData>>

    // 增加一条数据 (returns the stored row id)
    suspend fun addOne(data: AlarmData): Long

    // 查询一条数据
    suspend fun getOneById(id: Int): AlarmData?

}
