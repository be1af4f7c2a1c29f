/*
 * Immutable banner entry pairing a position with an integer image id.
 */
package com.solleza.ziyyy.model

data class HomeBannerData(val position:Int, val imgId:Int)
