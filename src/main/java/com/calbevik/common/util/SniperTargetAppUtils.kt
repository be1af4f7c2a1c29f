/*
 * Holds one boolean flag per instance, which is false until setSniperTarget is called, and clears
 * CApplication's ad list on demand.
 */
package com.calbevik.common.util

import com.calbevik.common.CApplication

/**
 * State of the sniper-target check (whether one of the listed apps is installed for this
 * channel). A match turns the ads off for the session: filtrationAd drops the ad configuration,
 * so every isShowAd lookup answers false.
 */
class SniperTargetAppUtils {

    private var sniperTarget = false

    fun isSniperTarget(): Boolean = sniperTarget

    fun setSniperTarget(sniperTarget: Boolean) {
        this.sniperTarget = sniperTarget
    }

    fun filtrationAd() {
        // Replaces the list with a new empty one rather than clearing the existing list.
        CApplication.getInstance().setAdDataList(ArrayList())
    }
}
