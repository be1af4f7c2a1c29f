/*
 * Response type whose payload is a list of AliyunTime entries.
 */
package com.solleza.ziyyy.model.aliyun;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class AliyunTimeModel extends ResultBase<List<AliyunTime>> {
}
