/*
 * Membership order request that is built only through setters and sent as a serialized body.
 */
package com.calbevik.common.newviputil.model;

/**
 * 说明：会员下单请求体
 */
public class VipPayRequest {
    /**
     * These are primitive fields, so any field that is not set keeps 0 or false and is still
     * serialized with that value.
     */
    private long vipGoodsId;
    private int payType;
    private boolean isDiscount;
    private boolean isBuyAwardToken;
    private int autoRenew;

    public void setVipGoodsId(long vipGoodsId) {
        this.vipGoodsId = vipGoodsId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setIsDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setIsBuyAwardToken(boolean isBuyAwardToken) {
        this.isBuyAwardToken = isBuyAwardToken;
    }

    public void setAutoRenew(int autoRenew) {
        this.autoRenew = autoRenew;
    }
}
