package com.calbevik.common.newviputil.model;

import com.calbevik.common.net.ResultBase;

/**
 * 说明：用户会员信息接口返回结果
 */
public class VipInfoResult extends ResultBase<VipInfoData> {
}
