/*
 * Not a singleton; each instance holds no state.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Native ads into a container. The ad network is not part of this build (its SDK is a stand-in
 * that fills no ad), so the container is left empty and hidden.
 */
public class NativeAdUtil {

    /**
     * container must not be null. Earlier views are removed, so a reused container shows nothing
     * stale.
     */
    public void loadNativeAd(Activity activity, String adName, FrameLayout container) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
