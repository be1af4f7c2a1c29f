/*
 * Creates preconfigured OkHttpUtils request builders for the app's backend calls. The JSON POST
 * and GET builders log the URL and append it to the application-wide urls string. They also attach
 * the stored token as the accessToken header, reading it fresh on each call so that a new login
 * applies to the next request.
 */
package com.calbevik.common.net;

import android.util.Log;

import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.Map;

import okhttp3.MediaType;

public class HttpBuiler {
    public static PostStringBuilder postStringBuilder(String url) {
        Log.i("net_data", "postStringBuilder: " + url);
        CApplication.getInstance().urls += (url + ",");
        return OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("accessToken", SPUtils.getParam("token", "").toString())
                .addHeader("Content-Type", "multipart/form-data");
    }

    /**
     * Unlike the other builders, this form POST carries no accessToken header and executes at once
     * instead of returning a builder.
     */
    public static void postFormBuilder(String url, Map<String, String> param, GenericsCallback callback) {
        OkHttpUtils
                .post()
                .url(url)
                .params(param)
                .build()
                .execute(callback);
    }

    public static PostFormBuilder postFileBuilder(String url) {
        return OkHttpUtils.post()
                .url(url)
                .addHeader("accessToken", SPUtils.getParam("token", "").toString());
    }

    public static GetBuilder getBuilder(String url, Map<String, Object> param) {
        Log.i("net_data", "getBuilder: " + url);
        if (param != null) {
            // Builds the query string by plain concatenation and then cuts the last character. For
            // example, {a=1,b=2} gives url?a=1&b=2, while an empty map leaves url unchanged
            // because only the '?' is removed. Pair order follows the map's iteration order.
            String urlTemp = url + "?";
            for (String key : param.keySet()) {
                urlTemp += (key + "=" + param.get(key) + "&");
            }
            url = urlTemp.substring(0, urlTemp.length() - 1);
        }
        CApplication.getInstance().urls += (url + ",");
        return OkHttpUtils
                .get()
                .url(url)
                .addHeader("accessToken", SPUtils.getParam("token", "").toString());
    }
}
