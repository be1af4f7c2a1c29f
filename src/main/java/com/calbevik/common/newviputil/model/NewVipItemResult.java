package com.calbevik.common.newviputil.model;

import com.calbevik.common.net.ResultBase;
import java.util.List;

/**
 * 说明：会员商品列表接口返回结果
 */
public class NewVipItemResult extends ResultBase<List<NewVipItemData>> {
}
