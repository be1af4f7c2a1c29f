/*
 * One Gson instance is created per serializator and reused for every transform call.
 */
package com.calbevik.common.net;

import com.google.gson.Gson;

/**
 * 说明：用Gson把接口返回的json解析为指定类型
 */
public class JsonGenericsSerializator {
    private final Gson gson = new Gson();

    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
