/*
 * Single-choice list over the rows of llContent. Rows 0 to 5 report their own position as a string
 * through BackDataListener and dismiss. A row at position 6 or later opens DialogLockDaySet
 * instead, and when that returns its days, this dialog reports "6-" plus that list and dismisses.
 * refreshUI highlights the row at mSelectIdx, which is 1 unless set beforehand.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.databinding.DialogLockRepeatBinding;
import com.solleza.ziyyy.myinterface.BackDataListener;

public class DialogLockRepeat extends BaseDialog<DialogLockRepeatBinding> {
    public DialogLockRepeat(Context context) {
        super(context);
    }

    public DialogLockRepeat(Context context, int theme) {
        super(context, theme);
    }

    public DialogLockRepeat(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    int mSelectIdx = 1;

    /**
     * Takes effect only if called before the dialog is created, because refreshUI runs only from
     * onCreate.
     */
    public void setmSelectIdx(int mSelectIdx) {
        this.mSelectIdx = mSelectIdx;
    }

    @Override
    protected DialogLockRepeatBinding getViewBinding() {
        return DialogLockRepeatBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        refreshUI();
    }

    void init() {
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            int index = i;
            binding.llContent.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 6 and any later row lead to the custom day picker instead of
                    // reporting directly.
                    if (index < 6) {
                        if (mBackDataListener != null) {
                            mBackDataListener.back(index + "");
                        }
                        dismiss();
                    } else {
                        showEditTime();
                    }
                }
            });
        }
    }

    void showEditTime() {
        // The day picker is a separate dialog and receives this dialog's owner activity.
        DialogLockDaySet setter = new DialogLockDaySet(getContext(), R.style.BottomDialogStyle);
        setter.setOwnerActivity(getOwnerActivity());
        setter.setBackDataListener(new BackDataListener<String>() {
            @Override
            public void back(String data) {
                if (mBackDataListener != null) {
                    // For example, picking days 1 and 3 sends "6-1,3". If the day picker is closed
                    // without confirming, no callback runs and this dialog stays open.
                    mBackDataListener.back("6-" + data);
                }
                dismiss();
            }
        });

        setter.show();
    }

    void refreshUI() {
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            // Each row must be a LinearLayout with a TextView at child 0 and an ImageView at child
            // 1.
            LinearLayout child = (LinearLayout) binding.llContent.getChildAt(i);

            TextView title = (TextView) child.getChildAt(0);
            ImageView v = (ImageView) child.getChildAt(1);


            title.setTextColor(mSelectIdx == i ? Color.parseColor("#CE84F2") : Color.BLACK);

            v.setVisibility(mSelectIdx == i ? View.VISIBLE : View.GONE);

            // When position 6 is selected, every row's icon is hidden and every title turns white,
            // which overrides the highlight set just above.
            if (mSelectIdx == 6) {
                v.setVisibility(View.GONE);
                title.setTextColor(Color.WHITE);
            }
        }
    }
}
