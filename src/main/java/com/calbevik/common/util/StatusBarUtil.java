/*
 * Sets the decor view's system UI flags from two booleans and replaces every flag set before. For
 * example, dark true and fullScreen false leaves only the light-status-bar flag.
 */
package com.calbevik.common.util;

import android.app.Activity;
import android.view.View;

/**
 * 说明：状态栏工具
 */
public class StatusBarUtil {
    /**
     * @param dark       状态栏文字图标是否为深色
     * @param fullScreen 内容是否延伸到状态栏下
     */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean fullScreen) {
        int flags = fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
