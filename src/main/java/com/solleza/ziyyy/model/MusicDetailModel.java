package com.solleza.ziyyy.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

/**
 * Response whose payload is a list of SongDetailData.
 */
public class MusicDetailModel extends ResultBase<List<SongDetailData>> {
}
