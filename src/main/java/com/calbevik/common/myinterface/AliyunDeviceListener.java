/*
 * Callback that receives the device SDK initialization result as an int.
 */
package com.calbevik.common.myinterface;

/**
 * 说明：阿里云设备风险SDK初始化结果，10000为成功
 */
public interface AliyunDeviceListener {
    void initDevice(int code);
}
