package com.calbevik.common.ad.model.activeNew;

import com.calbevik.common.net.ResultBase;

/**
 * 说明：激活上报接口返回结果
 */
public class ActiveModel extends ResultBase<ActiveData> {
}
