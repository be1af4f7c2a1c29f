/*
 * InterstitialAdUtil.loadAd calls only adLoadFail on this listener.
 */
package com.calbevik.common.ad.myinterface;

/**
 * 说明：插屏广告监听
 */
public interface IntersititialAdListener {
    void adLoaded();

    void adClose();

    void adLoadFail();
}
