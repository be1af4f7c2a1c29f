/*
 * Connects stored alarms to the UI. Saves and single lookups post to the shared oneData, and the
 * full alarm list goes to mutableLiveData or, once, to a listener. All work runs in viewModelScope
 * and ends when the ViewModel is cleared.
 */
package com.solleza.ziyyy.database

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solleza.ziyyy.UpSleepApplication
import com.solleza.ziyyy.clock.AlarmContrl
import com.solleza.ziyyy.model.Consant
import com.solleza.ziyyy.myinterface.BackDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AlarmViewModel : ViewModel() {
    /**
     * This is the same object as Consant.alarmOneData, so values posted here also reach observers
     * of that shared field.
     */
    val oneData: MutableLiveData<AlarmData> = Consant.alarmOneData
    val mutableLiveData =  MutableLiveData<List<AlarmData>>()
    fun insert(data: AlarmData) {
        viewModelScope.launch{
                // The value returned by addOne is used as the new row id. It is ignored for alarms
                // that already have an id.
                val id = DatabaseProvider.getDatabase().alarmDao().addOne(data).toInt()
                // A new alarm (id 0) is armed and posted under the id the table gave it.
                val stored = if (data.id == 0) data.copy(id = id) else data
                if (data.id == 0) AlarmContrl.addOneByAlarmData(UpSleepApplication.getInstance(), stored)
                oneData.postValue(stored)
        }
    }
    fun doSelect(data: AlarmData) {
        viewModelScope.launch{
            oneData.postValue(data)
        }
    }
    /**
     * A query error is printed and ends the flow with nothing emitted. The query runs on the IO
     * dispatcher.
     */
    private fun getAll():Flow<List<AlarmData>>{
        return DatabaseProvider.getDatabase()
            .alarmDao()
            .getAllAlarm()
            .catch { it.printStackTrace() }
            .flowOn(Dispatchers.IO)
    }
    fun getAllPost(){
        viewModelScope.launch{
            // Each call starts a collector that runs until the scope is cancelled and posts every
            // list the flow emits.
            getAll().collect {
                mutableLiveData.postValue(it)
            }
        }
    }
    fun getAlarmById(id:Int){
        viewModelScope.launch{
            val data =  DatabaseProvider.getDatabase().alarmDao().getOneById(id)
            oneData.postValue(data)
        }
    }
    fun getAllBack(backDataListener: BackDataListener<List<AlarmData>>){
        viewModelScope.launch{
            // first() takes only the first list and then cancels the flow, so the listener is
            // called at most once.
            backDataListener.back(getAll().first())
        }
    }

}
