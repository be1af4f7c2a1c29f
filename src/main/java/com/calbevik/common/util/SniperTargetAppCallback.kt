/*
 * Handles the result of a target-app list lookup by checking whether any listed entry matches both
 * one of the given apps and the application's channel, then reports a Boolean through result after
 * switching the utils into target mode on a match.
 */
package com.calbevik.common.util

import android.util.Log
import com.google.gson.Gson
import com.calbevik.common.CApplication
import kotlin.jvm.internal.Ref

internal class SniperTargetAppCallback(
    private val apps: List<Pair<String, String>>,
    private val isExist: Ref.BooleanRef,
    private val utils: SniperTargetAppUtils,
    private val result: (Boolean) -> Unit
) : (Boolean, List<SniperTargetBean>?) -> Unit {

    override fun invoke(isError: Boolean, list: List<SniperTargetBean>?) {
        Log.d("sjyyy", "list: ${Gson().toJson(list)}")
        Log.d("sjyyy", "apps: ${Gson().toJson(apps)}")

        // With an error or a null list the loop is skipped, so the outcome depends on whatever
        // isExist already held from the caller.
        if (!isError && list != null) {
            for (bean in list) {
                apps.firstOrNull { app ->
                    app.first == bean.dictValue && bean.dictLabel == CApplication.getInstance().channel
                }.also {
                    // Each entry overwrites the flag, so it ends true only if some entry matched;
                    // an empty list leaves the caller's value.
                    isExist.element = it != null
                }
                if (isExist.element) break
            }
        }

        if (isExist.element) {
            utils.filtrationAd()
            utils.setSniperTarget(true)  // 是否爆狙app
            result(true)
        } else {
            result(false)
        }
    }
}
