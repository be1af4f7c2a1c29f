/*
 * Exposes stored sound segments to observers through LiveData and writes new segments, all through
 * the DAO from DatabaseProvider. Reads collect DAO flows, which run upstream on Dispatchers.IO,
 * and post every emitted list to a LiveData. All launched work belongs to viewModelScope.
 */
package com.solleza.ziyyy.database

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SoundSegmentViewModel : ViewModel() {

    val listLiveData = MutableLiveData<List<SoundSegment>>()
    val queryLiveData = MutableLiveData<List<SoundSegment>>()

    /**
     * Launches and returns at once, so callers cannot tell when the insert finishes.
     */
    fun insert(sound: SoundSegment) {
        viewModelScope.launch {
            DatabaseProvider.getDatabase().soundDao().addOne(sound)
        }
    }

    fun getAll() {
        viewModelScope.launch {
            DatabaseProvider.getDatabase().soundDao().getAll()
                .catch { it.printStackTrace() }
                .flowOn(Dispatchers.IO)
                .collect { listLiveData.postValue(it) }
        }
    }

    /**
     * Remembers the running session query so that the next call can cancel it.
     */
    private var queryJob: Job? = null

    /**
     * Each call replaces the previous session's collector, so only the last session ID posts into
     * queryLiveData.
     */
    fun getBySessionId(sessionId: Long) {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            DatabaseProvider.getDatabase().soundDao().getAllBySessionId(sessionId)
                .catch { it.printStackTrace() }
                .flowOn(Dispatchers.IO)
                .collect { queryLiveData.postValue(it) }
        }
    }

}
