/*
 * Read-only holder for one ad placement. CApplication finds it by name and treats it as open only
 * when both status ints are 1, so any other value, including the default 0, means closed.
 */
package com.calbevik.common.ad.model;

/**
 * 说明：广告位配置，按名称查找；status与appStatus都为1时开启
 */
public class AdData {
    private String name;
    private String placementId;
    private String sceneId;
    private String remark;
    private int status;
    private int appStatus;

    public String getName() {
        return name;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
