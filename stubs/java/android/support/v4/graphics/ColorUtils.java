/*
 * Stand-in for one member of the pre-AndroidX support library (com.android.support:support-compat,
 * android.support.v4.graphics.ColorUtils), which Maven Central does not serve. SmartRefreshLayout's
 * BallPulseFooter 2.1.0 calls it; like Jetifier's mapping, it hands on to androidx.core.
 */
package android.support.v4.graphics;

public final class ColorUtils {
    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
