/*
 * Room-style data access for sound segments, with a suspending insert and flows of all segments or
 * of one session's segments.
 */
package com.solleza.ziyyy.database

import kotlinx.coroutines.flow.Flow

interface SoundSegmentDao {

    suspend fun addOne(data: SoundSegment)

    fun getAll(): Flow<List<SoundSegment>>

    fun getAllBySessionId(sessionId: Long): Flow<List<SoundSegment>>

}
