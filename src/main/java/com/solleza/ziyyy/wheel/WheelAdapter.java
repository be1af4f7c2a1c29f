/*
 * WheelView reads only the count and items by position, drawing each item through String.valueOf.
 */
package com.solleza.ziyyy.wheel;

/**
 * Data source of a WheelView.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
