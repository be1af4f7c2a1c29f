package com.calbevik.common.ad.model;

import com.calbevik.common.net.ResultBase;
import java.util.List;

/**
 * 说明：广告位配置接口返回结果
 */
public class AdModel extends ResultBase<List<AdData>> {
}
