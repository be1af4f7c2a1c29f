/*
 * Wraps a copied list of strings as a WheelAdapter. The constructor copies the given list, so
 * later edits to the caller's list reach a wheel only through a new adapter. An out-of-range
 * getItem returns "0", and indexOf(null) returns -1.
 */
package com.solleza.ziyyy.wheel.demo;

import com.solleza.ziyyy.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期数据源
 */

public class DateAdapter implements WheelAdapter<String> {
    public List<String> dataList = new ArrayList<>();

    public DateAdapter(List<String> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public int getItemsCount() {
        return dataList.size();
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= dataList.size()) return "0";
        return dataList.get(index);
    }

    @Override
    public int indexOf(String o) {
        if (o == null) return -1;
        return dataList.indexOf(o);
    }
}
