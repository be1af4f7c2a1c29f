/*
 * Generic callback that hands a single value of type T back to the caller.
 */
package com.solleza.ziyyy.myinterface;

public interface BackDataListener<T> {
    void back(T data);
}
