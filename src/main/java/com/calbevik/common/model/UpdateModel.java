package com.calbevik.common.model;

import com.calbevik.common.net.ResultBase;

/**
 * 说明：版本更新接口返回结果
 */
public class UpdateModel extends ResultBase<UpdateData> {
}
