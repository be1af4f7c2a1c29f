/*
 * Single no-argument callback method; no result value is passed.
 */
package com.calbevik.common.myinterface;

/**
 * 说明：隐私政策弹窗同意后的回调
 */
public interface PrivacyPolicyInterface {
    void onPrivacyPolicy();
}
