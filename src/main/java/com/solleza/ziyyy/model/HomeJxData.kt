package com.solleza.ziyyy.model

/**
 * 放松通用模型
 */
class HomeJxData(val id: Int)
