/*
 * RewardVideoAdUtil.loadAd calls only onRewardFailed, with a message that names the placement.
 */
package com.calbevik.common.ad.myinterface;

/**
 * 说明：激励视频广告监听
 */
public interface RewardVideoExListener {
    void onRewardFailed(String msg);

    void onRewardedVideoAdLoaded();

    void onReward(boolean isReward);

    void onClose();
}
