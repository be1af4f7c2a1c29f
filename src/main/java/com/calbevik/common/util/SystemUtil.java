/*
 * Returns the device brand and model straight from Build.
 */
package com.calbevik.common.util;

import android.os.Build;

/**
 * 说明：手机品牌与型号
 */
public class SystemUtil {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
