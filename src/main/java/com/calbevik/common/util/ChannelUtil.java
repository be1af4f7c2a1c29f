/*
 * Reads the application's manifest meta-data bundle and turns it into a channel name and an
 * information-flow flag. It falls back to an empty string or false whenever the bundle or the key
 * is missing.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calbevik.common.CApplication;

/**
 * 说明：渠道信息，来自清单的meta-data：CHANNEL为渠道名，INFORMATION_FLOW标记信息流包
 */
public class ChannelUtil {
    public static String getChannel(Context context) {
        Bundle meta = getMetaData(context);
        // A non-string CHANNEL value also reads as null here, so the result becomes empty.
        String channel = meta == null ? null : meta.getString("CHANNEL");
        return channel == null ? "" : channel;
    }

    /**
     * 是否信息流渠道包（否则为应用市场包）
     */
    public static boolean isInformationFlow() {
        Bundle meta = getMetaData(CApplication.getInstance());
        return meta != null && meta.getBoolean("INFORMATION_FLOW", false);
    }

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Both callers treat this the same as absent meta-data.
            return null;
        }
    }
}
