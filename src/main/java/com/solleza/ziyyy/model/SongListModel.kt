/*
 * Typed ResultBase whose payload is a mutable list of song records.
 */
package com.solleza.ziyyy.model

import com.calbevik.common.net.ResultBase

class SongListModel : ResultBase<MutableList<SongDetailData>>()
