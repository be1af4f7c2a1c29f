/*
 * Unlike the raw class used by GenericsCallback, a TypeReference keeps full generic types such as
 * List<KeywordData> during parsing.
 */
package com.calbevik.common.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

/**
 * 说明：fastjson解析工具（模型类只有getter，按字段赋值）
 */
public class JsonUtil {
    public static <T> T fromJson(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type, Feature.SupportNonPublicField);
    }
}
