/*
 * Single no-argument callback method; no login data is passed along.
 */
package com.calbevik.common.myinterface;

/**
 * 说明：QQ登录后刷新界面
 */
public interface QQLoginCallback {
    void refreshUIFromQQ();
}
