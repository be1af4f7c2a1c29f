/*
 * Base callback for the OkHttp utility library; it reads the response body as a string and
 * converts it into T using the given JsonGenericsSerializator.
 */
package com.calbevik.common.net;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 说明：把返回的body解析为子类声明的类型参数T（匿名子类的父类签名里记录了T）；T为String时原样返回
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final JsonGenericsSerializator mGenericsSerializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once, so it is kept as a string for both branches.
        String string = response.body().string();
        Class<T> entityClass = (Class<T>) rawType(((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        if (entityClass == String.class) {
            return (T) string;
        }
        return mGenericsSerializator.transform(string, entityClass);
    }

    /**
     * For a parameterized T such as List<KeywordData>, only the raw class List is passed on.
     */
    private static Class<?> rawType(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return (Class<?>) type;
    }
}
