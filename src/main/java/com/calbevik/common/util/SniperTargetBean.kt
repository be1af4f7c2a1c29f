package com.calbevik.common.util

/**
 * One dictionary entry of the sniper-target list: dictValue names an app, dictLabel the channel
 * it applies to.
 */
data class SniperTargetBean(
    val dictValue: String? = null,
    val dictLabel: String? = null
)
