/*
 * Callback that WheelView invokes with the wrapped or clamped index once a drag or fling finishes
 * settling.
 */
package com.solleza.ziyyy.wheel;

/**
 * Called when a WheelView comes to rest on an item after the user scrolled it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
