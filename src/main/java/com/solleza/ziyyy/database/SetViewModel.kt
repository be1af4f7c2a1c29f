package com.solleza.ziyyy.database

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solleza.ziyyy.model.Consant
import com.solleza.ziyyy.model.SongDetailData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SetViewModel : ViewModel() {

    /**
     * This is the same object as Consant.setLiveData, so every post here reaches all observers of
     * that shared LiveData.
     */
    val mutableLiveData: MutableLiveData<FunctionSet> = Consant.setLiveData

    fun insert(set: FunctionSet) {

        viewModelScope.launch {
            // postValue runs only after the write returns, so observers see the saved values.
            DatabaseProvider.getDatabase().setDao().updateSet(set)
            mutableLiveData.postValue(set)
        }
    }

    /**
     * flowOn(IO) moves the upstream query and the catch step onto the IO dispatcher. The collector
     * stays on its own context.
     */
    fun getAll(): Flow<MutableList<FunctionSet>> {
        return DatabaseProvider.getDatabase()
            .setDao()
            .getAllSets()
            .catch { it.printStackTrace() }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Posts the stored set for this type, or one built from data's song fields when none is
     * stored; that one is stored first, so its later updates persist.
     */
    fun getSetByType(type: Int, data: SongDetailData) {
        viewModelScope.launch {
            val dao = DatabaseProvider.getDatabase().setDao()

            val result = dao.getSetByType(type)

            if (result == null) {
                val set = FunctionSet(type = type, songId = data.id.toInt(),
                    songName = data.name, songUrl = data.mp3Url, songLabel = data.lable ?: "")
                // Stored now, so later inserts (updates by id) of this set persist.
                mutableLiveData.postValue(set.copy(id = dao.addSet(set).toInt()))
            } else {
                mutableLiveData.postValue(result)
            }
        }
    }
}
