/*
 * Read-only holder of one string value, with a getter and no setter.
 */
package com.solleza.ziyyy.model.aliyun;

/**
 * One dictionary entry of the device-check interval setting; dictValue is the interval in hours.
 */
public class AliyunTime {
    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }
}
