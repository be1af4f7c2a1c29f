/*
 * Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk.TTAdSdk), an ad service that is
 * not rebuilt here. init records the config; start reports success to its callback at once. The build
 * holds no ad-loading part of the SDK, so no ad is ever fetched or shown.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    /** The result of start(). */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        // The context is ignored here, unlike the SDK, which uses it to set itself up.
        config = adConfig;
        Log.i("TTAdSdk", "init (stand-in, no ads), appId " + adConfig.getAppId());
    }

    public static void start(Callback callback) {
        if (callback == null) {
            return;
        }
        if (config == null) {
            callback.fail(4000, "TTAdSdk.init was not called");
        } else {
            callback.success();
        }
    }
}
