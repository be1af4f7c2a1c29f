/*
 * Holds the url returned after an upload; it is read-only after parsing.
 */
package com.calbevik.common.model;

/**
 * 说明：文件上传后的地址
 */
public class UploadData {
    private String url;

    public String getUrl() {
        return url;
    }
}
