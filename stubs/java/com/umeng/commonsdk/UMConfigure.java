/*
 * Stand-in for the Umeng analytics SDK (com.umeng.commonsdk.UMConfigure), a service that is not
 * rebuilt here: set-up is logged, nothing is sent, and there is no OAID to give.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * appKey, deviceType and pushSecret go unused here; the Umeng SDK reports under the given app key.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";

    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit (stand-in, nothing is sent), channel " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init (stand-in, nothing is sent), channel " + channel);
    }

    /** No OAID service here: reports an empty OAID at once. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }
}
