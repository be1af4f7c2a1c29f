/*
 * Lazily created singleton whose loadAd fails synchronously: onRewardFailed runs before loadAd
 * returns, and onReward, onClose and onRewardedVideoAdLoaded are never called from here.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

import com.calbevik.common.ad.myinterface.RewardVideoExListener;

/**
 * Reward videos. The ad network is not part of this build (its SDK is a stand-in that fills no
 * ad), so every load reports a failure and nothing is ever shown or rewarded.
 */
public class RewardVideoAdUtil {

    private static RewardVideoAdUtil instance;

    public static synchronized RewardVideoAdUtil getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdUtil();
        }
        return instance;
    }

    public void loadAd(String adName, Activity activity, RewardVideoExListener listener) {
        // The message embeds adName, so a null name reads "no ad for null".
        if (listener != null) {
            listener.onRewardFailed("no ad for " + adName);
        }
    }

    /** Shows the loaded video; none is ever loaded. */
    public void showAd(Activity activity) {
    }
}
