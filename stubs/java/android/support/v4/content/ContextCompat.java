/*
 * Stand-in for one member of the pre-AndroidX support library (com.android.support:support-compat,
 * android.support.v4.content.ContextCompat), which Maven Central does not serve. SmartRefreshLayout's
 * MaterialHeader 2.1.0 calls it; like Jetifier's mapping, it hands on to androidx.core.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
