/*
 * Single no-argument callback method; the caller decides when it fires.
 */
package com.calbevik.common.myinterface;

/**
 * 说明：返回/回调监听
 */
public interface BackListener {
    void backListener();
}
