package com.solleza.ziyyy.database

import kotlinx.coroutines.flow.Flow

interface SoundSegmentDao {

    suspend fun addOne(data: SoundSegment)

    fun getAll(): Flow<List<SoundSegment>>

    /**
     * The argument is a session id, matched against SoundSegment.sessionId.
     */
    fun getAllBySoundId(sessionId: Long): Flow<List<SoundSegment>>

}
