/*
 * Collects the fields of one feedback submission through setters only; there are no getters, and
 * any field that is never set stays null.
 */
package com.solleza.ziyyy.ro;

/**
 * 说明：意见反馈请求体
 */
public class FeedbackRo {
    /**
     * Nothing here checks for empty or missing values; each field holds exactly what its setter
     * last received.
     */
    private String appName;
    private String channel;
    private String feedback;
    private String phone;
    private String title;
    /** Uploaded screenshot URLs, comma-separated. */
    private String url;
    private String packageName;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
