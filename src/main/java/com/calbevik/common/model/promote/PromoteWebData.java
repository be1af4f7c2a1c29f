/*
 * Promotion settings; the list elements are untyped Objects, and sendVipSwitch reads 0 when the
 * field is absent.
 */
package com.calbevik.common.model.promote;

import java.util.List;

/**
 * 说明：推广配置
 */
public class PromoteWebData {
    private List<Object> promoteActionList;
    private int sendVipSwitch;

    public List<Object> getPromoteActionList() {
        return promoteActionList;
    }

    public int getSendVipSwitch() {
        return sendVipSwitch;
    }
}
