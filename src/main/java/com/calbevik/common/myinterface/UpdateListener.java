/*
 * UpdateDialog calls update() from its update button, and exit() or dismiss() from the other
 * button.
 */
package com.calbevik.common.myinterface;

/**
 * 说明：更新/开通会员弹窗的回调
 */
public interface UpdateListener {
    void dismiss();

    void update();

    void exit();
}
