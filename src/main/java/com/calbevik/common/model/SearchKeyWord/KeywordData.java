/*
 * One hot-search keyword entry, filled from JSON by field name.
 */
package com.calbevik.common.model.SearchKeyWord;

/**
 * 说明：热搜词
 */
public class KeywordData {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
