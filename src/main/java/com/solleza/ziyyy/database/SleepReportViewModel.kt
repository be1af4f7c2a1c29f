/*
 * Loads and saves sleep reports on viewModelScope, so work stops when the ViewModel is cleared.
 * listLiveData stays empty until getAll is called; after that, each list the DAO flow emits is
 * posted with null entries removed.
 */
package com.solleza.ziyyy.database

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SleepReportViewModel : ViewModel() {

    val listLiveData: MutableLiveData<List<SleepReport>> = MutableLiveData()

    fun insert(data: SleepReport) {
        viewModelScope.launch {
            DatabaseProvider.getDatabase().sleepReportDao().addOne(data)
        }
    }

    fun getAll() {
        viewModelScope.launch {
            // flowOn moves the query to the IO dispatcher; a thrown error is printed and ends the
            // collection, so listLiveData keeps its last list.
            DatabaseProvider.getDatabase().sleepReportDao().getAll().catch { it.printStackTrace() }
                .flowOn(Dispatchers.IO).collect {
                    listLiveData.postValue(it.filterNotNull())
                }
        }
    }

}
