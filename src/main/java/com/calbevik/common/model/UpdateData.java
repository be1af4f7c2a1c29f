/*
 * Version update payload; isForce stays null when absent, and UpdateDialog then treats the update
 * as optional.
 */
package com.calbevik.common.model;

/**
 * 说明：版本更新信息
 */
public class UpdateData {
    private Integer isForce;
    private String url;

    public Integer getIsForce() {
        return isForce;
    }

    public String getUrl() {
        return url;
    }
}
