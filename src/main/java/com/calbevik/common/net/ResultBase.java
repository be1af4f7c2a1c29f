/*
 * The Model and Result classes here extend this class with their data type; an absent code parses
 * as 0.
 */
package com.calbevik.common.net;

/**
 * 说明：接口返回结果的统一结构 {code, message, data}
 */
public class ResultBase<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
