package com.calbevik.common.model;

import com.calbevik.common.net.ResultBase;

/**
 * 说明：文件上传接口返回结果
 */
public class UploadModel extends ResultBase<UploadData> {
}
