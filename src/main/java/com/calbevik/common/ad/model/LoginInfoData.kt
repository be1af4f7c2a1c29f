package com.calbevik.common.ad.model

/**
 * 登录所用到的信息
 */
data class LoginInfoData(
    val qqId: String?,
    val appId: String?,
    val appSecret: String?
)
