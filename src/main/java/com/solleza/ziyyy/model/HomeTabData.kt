package com.solleza.ziyyy.model

/**
 * tab通用模型
 */
class HomeTabData(val position: Int, val imgId: Int, val title: String)
