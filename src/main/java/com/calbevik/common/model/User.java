/*
 * Logged-in user profile parsed from the login response; the JSON parser sets the fields, and code
 * reads them only through getters.
 */
package com.calbevik.common.model;

/**
 * 说明：登录用户信息
 */
public class User {
    private String nickName;
    private String avator;
    private String userNumber;
    private String loginChannel;
    /**
     * Boxed, so a missing id stays null.
     */
    private Long userId;

    public String getNickName() {
        return nickName;
    }

    public String getAvator() {
        return avator;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public Long getUserId() {
        return userId;
    }
}
