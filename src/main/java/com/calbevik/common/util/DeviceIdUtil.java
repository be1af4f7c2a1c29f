/*
 * Returns ANDROID_ID when it is non-empty. Otherwise it returns a name-based UUID hashed from the
 * brand, model and build fingerprint, so repeated calls on one device give the same value.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * 说明：设备标识，取ANDROID_ID，取不到时由设备信息生成
 */
public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        return UUID.nameUUIDFromBytes((Build.BRAND + Build.MODEL + Build.FINGERPRINT).getBytes()).toString();
    }
}
