package com.calbevik.common.newviputil.model;

import com.calbevik.common.net.ResultBase;

/**
 * 说明：会员下单接口返回结果
 */
public class VipPayResponseResult extends ResultBase<VipPayResponseData> {
}
