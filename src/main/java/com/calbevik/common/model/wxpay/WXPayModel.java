package com.calbevik.common.model.wxpay;

import com.calbevik.common.net.ResultBase;

/**
 * 说明：微信下单接口返回结果
 */
public class WXPayModel extends ResultBase<WXPayData> {
}
