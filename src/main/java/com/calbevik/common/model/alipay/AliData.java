/*
 * Holds one string field, body, which is exposed read-only through its getter.
 */
package com.calbevik.common.model.alipay;

/**
 * 说明：支付宝下单返回的订单串
 */
public class AliData {
    private String body;

    public String getBody() {
        return body;
    }
}
