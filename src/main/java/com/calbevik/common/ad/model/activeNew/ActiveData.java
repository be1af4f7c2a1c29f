/*
 * Getters only. UploadActiveUtil.post skips reporting when either field is null.
 */
package com.calbevik.common.ad.model.activeNew;

/**
 * 说明：激活上报返回的投放信息，planId与accountId都有时为买量用户
 */
public class ActiveData {
    private String planId;
    private String accountId;

    public String getPlanId() {
        return planId;
    }

    public String getAccountId() {
        return accountId;
    }
}
