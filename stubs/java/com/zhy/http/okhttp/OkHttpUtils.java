/*
 * One shared client with fixed 10-second timeouts sends every RequestCall, whereas okhttputils
 * lets the app supply its own client through initClient.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;
import com.zhy.http.okhttp.utils.HostRedirect;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils (com.zhy:okhttputils, which no registry serves): only the members the
 * app calls. Every request goes through the real OkHttp; results and errors are delivered on the
 * main thread. When the system property {@code backend.url} is set, requests for the backend hosts
 * that the code names are sent to it instead (see {@link HostRedirect}).
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String url = HostRedirect.rewrite(request.url().toString());
                    return chain.proceed(request.newBuilder().url(url).build());
                })
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * Sends the request on OkHttp's threads. parseNetworkResponse runs there; onResponse or onError
     * then runs on the main thread. A non-2xx status counts as an error.
     */
    @SuppressWarnings("unchecked")
    public void execute(RequestCall requestCall, Callback callback) {
        final int id = requestCall.getId();
        // Unlike okhttputils, no onBefore or onAfter hook runs around the request, as this
        // Callback has neither.
        mOkHttpClient.newCall(requestCall.getRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // okhttputils asks callback.validateReponse here, which checks the same status
                    // by default.
                    if (!r.isSuccessful()) {
                        sendFailResult(call, new IOException("request failed , reponse's code is : " + r.code()), callback, id);
                        return;
                    }
                    Object result = callback.parseNetworkResponse(r, id);
                    deliver(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    sendFailResult(call, e, callback, id);
                }
            }
        });
    }

    private void sendFailResult(Call call, Exception e, Callback<?> callback, int id) {
        deliver(() -> callback.onError(call, e, id));
    }

    /** Runs the callback on the main thread (looked up each time, so a test's new main looper is used). */
    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
