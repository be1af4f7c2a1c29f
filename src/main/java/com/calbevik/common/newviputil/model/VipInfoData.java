/*
 * Membership status: a vip flag that is false when absent, and an end time string.
 */
package com.calbevik.common.newviputil.model;

/**
 * 说明：用户会员信息
 */
public class VipInfoData {
    private boolean vip;
    private String endTime;

    public boolean getVip() {
        return vip;
    }

    public String getEndTime() {
        return endTime;
    }
}
