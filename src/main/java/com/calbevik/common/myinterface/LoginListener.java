/*
 * Two no-argument callbacks, one for a successful login and one for a failed login.
 */
package com.calbevik.common.myinterface;

/**
 * 说明：登录结果监听
 */
public interface LoginListener {
    void LoginSuccess();

    void LoginFail();
}
