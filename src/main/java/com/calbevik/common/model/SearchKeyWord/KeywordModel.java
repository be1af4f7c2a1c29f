package com.calbevik.common.model.SearchKeyWord;

import com.calbevik.common.net.ResultBase;
import java.util.List;

/**
 * 说明：热搜词接口返回结果
 */
public class KeywordModel extends ResultBase<List<KeywordData>> {
}
