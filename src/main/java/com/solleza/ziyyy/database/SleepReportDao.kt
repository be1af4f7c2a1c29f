/*
 * Writes sleep reports, streams them all, and looks one up by session id.
 */
package com.solleza.ziyyy.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SleepReportDao {
    /**
     * Inserting a report whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOne(data: SleepReport)

    @Query("SELECT * FROM sleep_report")
    fun getAll() : Flow<MutableList<SleepReport?>>

    /**
     * Returns null when no report matches; LIMIT 1 picks one if several do.
     */
    @Query("SELECT * FROM sleep_report WHERE sessionId = :sessionId LIMIT 1")
    suspend fun getOneBySessionId(sessionId: Long) : SleepReport?
}
