/*
 * Write-only request body: every field has a setter and none has a getter, so the values are meant
 * to be read by whatever serialises the object. Unset strings stay null and unset ints stay 0.
 * Nothing here limits the values.
 */
package com.calbevik.common.ad.ro;

/**
 * 说明：激活上报请求体
 */
public class UpoloadPrice {
    private String oaid;
    private String channel;
    private String iphoneName;
    private String iphoneNumber;
    private String packageName;
    private String appName;
    private int version;
    /**
     * An int flag rather than a boolean, so it goes out as a number; 0 unless set.
     */
    private int isRisk;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIphoneName(String iphoneName) {
        this.iphoneName = iphoneName;
    }

    public void setIphoneNumber(String iphoneNumber) {
        this.iphoneNumber = iphoneNumber;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setIsRisk(int isRisk) {
        this.isRisk = isRisk;
    }
}
