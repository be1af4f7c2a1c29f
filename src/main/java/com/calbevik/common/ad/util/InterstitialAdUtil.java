/*
 * Lazily created singleton. loadAd answers synchronously, calling adLoadFail before it returns, so
 * callers must not expect the callback to come later.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

import com.calbevik.common.ad.myinterface.IntersititialAdListener;

/**
 * Interstitial ads. The ad network is not part of this build (its SDK is a stand-in that fills no
 * ad), so every load reports a failure and nothing is ever shown.
 */
public class InterstitialAdUtil {

    private static InterstitialAdUtil instance;

    public static synchronized InterstitialAdUtil getInstance() {
        // Synchronizing on the class makes concurrent first calls share one instance.
        if (instance == null) {
            instance = new InterstitialAdUtil();
        }
        return instance;
    }

    public void loadAd(Activity activity, String adName, IntersititialAdListener listener) {
        // A null listener makes loadAd do nothing.
        if (listener != null) {
            listener.adLoadFail();
        }
    }

    /** Shows the loaded interstitial; none is ever loaded. */
    public void showInterstitialFullAd() {
    }
}
