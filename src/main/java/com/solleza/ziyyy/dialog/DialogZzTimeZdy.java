/*
 * Shows a custom-time dialog with an hour wheel (00–23) and a minute wheel (00–59). On confirm it
 * sends the chosen duration in seconds to the inherited data listener, sends true to
 * openBackListener, and closes. onCreate fills the label lists, preselects the hour and minute
 * fields, and keeps those fields in step with the wheels. Cancel closes the dialog without calling
 * either listener.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.solleza.ziyyy.databinding.DialogZzTimezdyBinding;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.util.LogUtil;
import com.solleza.ziyyy.wheel.OnItemSelectedListener;
import com.solleza.ziyyy.wheel.demo.DateAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogZzTimeZdy extends BaseDialog<DialogZzTimezdyBinding> {
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();
    /**
     * Defaults preselected on open are 00 hours and 01 minute, which is index 1 in minuteList
     * since that list starts at 00.
     */
    int hour = 0, minute = 1;

    BackDataListener<Boolean> openBackListener;

    public void setOpenBackListener(BackDataListener<Boolean> openBackListener) {
        this.openBackListener = openBackListener;
    }

    public DialogZzTimeZdy(Context context) {
        super(context);
    }

    public DialogZzTimeZdy(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogZzTimeZdy(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected DialogZzTimezdyBinding getViewBinding() {
        return DialogZzTimezdyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < 24; i++) {
            hourList.add((i < 10 ? "0" : "") + String.valueOf(i));
        }
        // Unlike DialogSongTimeSet, minutes start at 0 here, so a list index equals its minute
        // value.
        for (int i = 0; i < 60; i++) {
            minuteList.add((i < 10 ? "0" : "") + String.valueOf(i));
        }
        binding.wheelView1.setCyclic(true);
        binding.wheelView2.setCyclic(true);
        binding.wheelView1.setAdapter(new DateAdapter(hourList));
        binding.wheelView2.setAdapter(new DateAdapter(minuteList));
        binding.wheelView1.setCurrentItem(hourList.indexOf((hour < 10 ? "0" : "") + String.valueOf(hour)));
        binding.wheelView2.setCurrentItem(minuteList.indexOf((minute < 10 ? "0" : "") + String.valueOf(minute)));

        binding.wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Labels are parsed back to numbers, so "08" becomes 8.
                hour = Integer.parseInt(hourList.get(index));
            }
        });
        binding.wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minute = Integer.parseInt(minuteList.get(index));
            }
        });

        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackDataListener != null) {
                    // E.g. 2 hours 15 minutes gives 7200 + 900 = 8100 seconds, and 00:00 sends 0.
                    mBackDataListener.back(hour * 60 * 60 + minute * 60);
                }
                if (openBackListener != null) {
                    // Reports the timer as on even if it was off when DialogZzTime opened this
                    // dialog.
                    openBackListener.back(true);
                }
                LogUtil.i(TAG, "onClick: " + hour + "-" + minute);
                dismiss();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
