package com.solleza.ziyyy.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface FunctionSetDao {
    /*
    CRUD

    Create—Read—Update—Delete 是指一部关于数据库的过程
     */
    @Update
    suspend fun updateSet(set: FunctionSet)

    /**
     * Stores a set that has no row yet and returns its new id.
     */
    @Insert
    suspend fun addSet(set: FunctionSet): Long

    /**
     * Room re-emits the whole table whenever function_set changes.
     */
    @Query("SELECT * FROM function_set")
    fun getAllSets(): Flow<MutableList<FunctionSet>>

    /**
     * If several rows share a type, which one LIMIT 1 returns is not fixed. Returns null when none
     * exists.
     */
    @Query("SELECT * FROM function_set WHERE type = :type LIMIT 1")
    suspend fun getSetByType(type: Int): FunctionSet?

    // 更新所有记录的 vibrateOc 字段为指定值
    @Query("UPDATE function_set SET vibrateOc = :vibrateValue")
    suspend fun updateAllVibrate(vibrateValue: Boolean)

    // 更新指定 type 的 vibrateOc 为 true，其他 type > 0 的记录设为 false
    @Query("UPDATE function_set SET vibrateOc = CASE WHEN type = :targetType THEN 1 ELSE 0 END WHERE type > 0")
    suspend fun updateVibrateByType(targetType: Int)
}
