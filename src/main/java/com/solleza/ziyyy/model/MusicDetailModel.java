package com.solleza.ziyyy.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

/**
 * Response whose payload is a list of MusicDetailData.
 */
public class MusicDetailModel extends ResultBase<List<MusicDetailData>> {
}
