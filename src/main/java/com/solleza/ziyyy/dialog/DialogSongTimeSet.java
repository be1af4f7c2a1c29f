/*
 * Shows a dialog with an hour wheel (00–23) and a minute wheel (01–59), and on confirm reports the
 * chosen duration in seconds through the inherited data listener. onCreate builds the zero-padded
 * label lists and binds them to the wheels. It preselects the current hour and minute fields and
 * wires each wheel's selection back into those fields. The confirm button reads the fields, while
 * cancel only closes the dialog.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.solleza.ziyyy.databinding.DialogSongtimeSetBinding;
import com.solleza.ziyyy.util.LogUtil;
import com.solleza.ziyyy.wheel.OnItemSelectedListener;
import com.solleza.ziyyy.wheel.demo.DateAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogSongTimeSet extends BaseDialog<DialogSongtimeSetBinding> {
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();
    /**
     * Start values that onCreate preselects; each must appear in its list as a two-digit label, so
     * minute 1 maps to "01" at index 0 of minuteList.
     */
    int hour = 0, minute = 1;

    public DialogSongTimeSet(Context context) {
        super(context);
    }

    public DialogSongTimeSet(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogSongTimeSet(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected DialogSongtimeSetBinding getViewBinding() {
        return DialogSongtimeSetBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < 24; i++) {
            hourList.add((i < 10 ? "0" : "") + String.valueOf(i));
        }
        // Minutes start at 1, so the list holds 59 labels, index 0 is "01", and there is no
        // zero-minute choice.
        for (int i = 1; i < 60; i++) {
            minuteList.add((i < 10 ? "0" : "") + String.valueOf(i));
        }
        binding.wheelView1.setCyclic(true);
        binding.wheelView2.setCyclic(true);
        binding.wheelView1.setAdapter(new DateAdapter(hourList));
        binding.wheelView2.setAdapter(new DateAdapter(minuteList));
        // Rebuilds the same zero-padded label and looks up its position, e.g. hour 7 gives "07" at
        // index 7.
        binding.wheelView1.setCurrentItem(hourList.indexOf((hour < 10 ? "0" : "") + String.valueOf(hour)));
        binding.wheelView2.setCurrentItem(minuteList.indexOf((minute < 10 ? "0" : "") + String.valueOf(minute)));

        binding.wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Parsing the label rather than using the index keeps the fields correct for
                // minutes, where index 0 holds "01" and not "00".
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
                    // Converts to seconds, e.g. hour 1 and minute 30 give 3600 + 1800 = 5400; with
                    // no listener set nothing is sent, but the dialog still closes.
                    mBackDataListener.back(hour * 60 * 60 + minute * 60);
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
