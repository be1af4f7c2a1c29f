/*
 * Login result pair: the access token string and a nested User object, both parsed from the same
 * response.
 */
package com.calbevik.common.model.loginwx;

import com.calbevik.common.model.User;

/**
 * 说明：登录接口返回的token与用户
 */
public class LoginWXData {
    private String accessToken;
    private User user;

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }
}
