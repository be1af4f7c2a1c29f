/*
 * Single untyped field; callers cast payParams according to the payment type used.
 */
package com.calbevik.common.newviputil.model;

/**
 * 说明：会员下单返回，payParams微信为参数对象，支付宝为订单串
 */
public class VipPayResponseData {
    private Object payParams;

    public Object getPayParams() {
        return payParams;
    }
}
