/*
 * Converts dp to px; the added 0.5 makes int casts round, for example 5 dp at density 2.75 gives
 * 14.25, which casts to 14.
 */
package com.calbevik.common.util;

import android.content.Context;

/**
 * 说明：尺寸换算
 */
public class DensityUtil {
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}
