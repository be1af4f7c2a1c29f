package com.calbevik.common.ad.model

import com.calbevik.common.net.ResultBase

/**
 * 登录信息类
 */
class LoginInfoModel: ResultBase<LoginInfoData>()
