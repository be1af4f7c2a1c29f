/*
 * Both fields stay null until set, so code that shows the title or opens the url must allow for
 * null.
 */
package com.calbevik.common.activity.baobei;

/**
 * One news row of the news/getList answer: the headline shown in the list and the page it opens.
 */
public class NewsData {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
