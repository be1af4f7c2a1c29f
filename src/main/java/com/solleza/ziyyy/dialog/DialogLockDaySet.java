/*
 * Multi-select picker over the children of ll1. Tapping a child toggles its position in list, and
 * refreshUI then recolors every child to match. The right-hand text sends the selected positions
 * through BackDataListener as one comma-joined string and dismisses. The back image dismisses
 * without reporting anything.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.databinding.DialogLockSetdayBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DialogLockDaySet extends BaseDialog<DialogLockSetdayBinding> {
    /**
     * Keeps positions in the order they were tapped, not sorted; tapping 3 and then 0 reports
     * "3,0".
     */
    List<Integer> list = new ArrayList<>();

    public DialogLockDaySet(Context context) {
        super(context);
    }

    public DialogLockDaySet(Context context, int theme) {
        super(context, theme);
    }

    public DialogLockDaySet(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected DialogLockSetdayBinding getViewBinding() {
        return DialogLockSetdayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        refreshUI();
    }

    void init() {

        for (int i = 0; i < binding.ll1.getChildCount(); i++) {
            // Effectively final copy of the loop counter, so each listener keeps its own position.
            int index = i;

            binding.ll1.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.contains(index)) {
                        // The cast picks remove(Object), which deletes the value. Passing the int
                        // would remove the element at that position instead.
                        list.remove((Integer) index);
                    } else {
                        list.add(index);
                    }

                    refreshUI();
                }
            });
        }

        binding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackDataListener != null) {
                    // With nothing selected the joined string is empty, and it is still delivered.
                    mBackDataListener.back(list.stream().map(o -> String.valueOf(o)).collect(Collectors.joining(",")));
                }
                dismiss();
            }
        });


        binding.imgBack.setOnClickListener(view ->
        {
            dismiss();
        });
    }

    void refreshUI() {
        for (int i = 0; i < binding.ll1.getChildCount(); i++) {
            // Each child of ll1 must be a TextView, or this cast throws.
            TextView v = (TextView) binding.ll1.getChildAt(i);

            if (list.contains(i)) {
                v.setBackgroundResource(R.drawable.lockset_day_26radius_select);
                v.setTextColor(Color.WHITE);
            } else {
                v.setBackgroundResource(R.drawable.lockset_day_26radius_normal);
                v.setTextColor(Color.parseColor("#686868"));
            }
        }
    }
}
