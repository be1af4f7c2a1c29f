package com.calbevik.common.model.alipay;

import com.calbevik.common.net.ResultBase;

/**
 * 说明：支付宝下单接口返回结果
 */
public class AliModel extends ResultBase<AliData> {
}
