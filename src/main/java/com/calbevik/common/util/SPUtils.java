/*
 * Stores and reads values in one private preferences file through the application context.
 * setParam picks the typed putter from the value's runtime class and writes with apply(). getParam
 * picks the typed getter from the default value's class.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbevik.common.CApplication;

/**
 * 说明：SharedPreferences工具，按值的类型存取（String/Integer/Long/Boolean），取值的类型跟随默认值
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return CApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object == null) {
            // A null value deletes the key instead of storing anything.
            editor.remove(key);
        } else {
            // Any other type is stored as its toString(); for example, a Double 1.5 becomes "1.5"
            // and reads back only as a String.
            editor.putString(key, object.toString());
        }
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * The default must match the stored type; for example, reading an int with a String default
     * throws a ClassCastException.
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void clearAll() {
        sp().edit().clear().apply();
    }
}
