package com.calbevik.common.model.promote;

import com.calbevik.common.net.ResultBase;

/**
 * 说明：推广配置接口返回结果
 */
public class PromoteModel extends ResultBase<PromoteWebData> {
}
