/*
 * Keeps an in-memory cache of song lists per type, fetched by JSON POST on first request, and a
 * set of favourite song ids persisted as one comma-joined string. getSonglist answers from the
 * cache or the network and stores only successful results, so a failed type is fetched again on
 * the next call. getLoveData chains two getSonglist calls and filters them by the favourite set.
 * addOrDelCollect updates that set, saves it and posts a sticky event; init loads it when the
 * object is first used.
 */
package com.solleza.ziyyy.util

import android.content.Context
import android.text.TextUtils
import com.solleza.ziyyy.model.Consant
import com.solleza.ziyyy.model.EventUtil
import com.solleza.ziyyy.model.SongDetailData
import com.solleza.ziyyy.model.SongListModel
import com.google.gson.Gson
import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.util.SPUtils
import com.calbevik.common.util.ToastUtil
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

object SonglistDataUtil {

    private val TAG = SonglistDataUtil::class.java.simpleName

    //列表内容
    private val mapListData: MutableMap<Int, List<SongDetailData>> = mutableMapOf()


    //喜欢的id
    var mapCollectIs: MutableMap<Long, Long> = mutableMapOf()

    /**
     * Runs once, on first access to the object. The empty check matters because splitting ""
     * yields one empty element, and toLong on it would throw; "12,40" loads as {12=12, 40=40}.
     */
    init {
        (SPUtils.getParam(Consant.COLLECT_SONG_IDS, "") as String).let {
            if (!TextUtils.isEmpty(it)) {
                it.split(",").forEach { s ->
                    mapCollectIs[s.toLong()] = s.toLong()
                }
            }
        }
    }


    /**
     * back runs at once on a cache hit, otherwise later from the network callback; it gets null
     * only on request failure.
     */
    fun getSonglist(context: Context, type: Int, back: (List<SongDetailData>?) -> Unit) {
        if (mapListData.containsKey(type)) {
            back(mapListData[type])
        } else {
            val params = HashMap<String, Int>()
            params.put("type", type)
            val builder = HttpBuiler.postStringBuilder("http://api.example/yg-api/FMDataInfo/getListByType")
                .content(Gson().toJson(params))
                .build()
            builder.execute(object : GenericsCallback<SongListModel>(JsonGenericsSerializator()) {
                // Nothing is cached here, so the same type is requested again next time.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastUtil.showShortToast("获取数据失败")
                    back(null)
                }

                override fun onResponse(response: SongListModel?, id: Int) {
                    val listData = ConvertUtil<MutableList<SongDetailData>>(context).convert(response) as List<SongDetailData>
                    // Stored before back runs, so calls made from inside back already hit the
                    // cache.
                    mapListData[type] = listData
                    back(listData)
                }
            })
        }
    }


    /**
     * Adding an id twice or removing an absent one leaves the set unchanged; the whole key set is
     * rewritten every call.
     */
    fun addOrDelCollect(id: Long, isAdd: Boolean) {
        if (isAdd) {
            mapCollectIs[id] = id
        } else {
            mapCollectIs.remove(id)
        }
        SPUtils.setParam(Consant.COLLECT_SONG_IDS, mapCollectIs.keys.joinToString(","))
        // Sticky, so subscribers that register after the change still receive the latest
        // notification.
        EventBus.getDefault().postSticky(EventUtil(Consant.NOTIFY_LOVE_SONG))
    }



    fun checkIsCollect(id: Long) = mapCollectIs.containsKey(id)



    /**
     * Type 2 is requested only inside type 1's callback, so results keep type 1's favourites
     * first. Null lists count as empty, so back always gets a list, even an empty one when both
     * requests fail.
     */
    fun getLoveData(context: Context, back: (List<SongDetailData>?) -> Unit) {
        var resltList: MutableList<SongDetailData> = mutableListOf()
        getSonglist(context, 1) { list ->
            resltList.addAll(list.orEmpty().filter { mapCollectIs.containsKey(it.id) })
            getSonglist(context, 2) { list2 ->
                resltList.addAll(list2.orEmpty().filter { mapCollectIs.containsKey(it.id) })
                back(resltList)
            }

        }
    }


}
