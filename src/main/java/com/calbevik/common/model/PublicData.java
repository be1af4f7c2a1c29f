package com.calbevik.common.model;

import com.calbevik.common.net.ResultBase;

/**
 * 说明：data不固定类型的通用返回结果
 */
public class PublicData extends ResultBase<Object> {
}
