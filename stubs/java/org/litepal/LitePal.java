/*
 * Stand-in for LitePal (org.litepal.LitePal), which no registry here serves. The app only calls
 * initialize(Context) at start and maps no table through it, so this only keeps the application
 * context, as LitePal does.
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
