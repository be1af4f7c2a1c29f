/*
 * Informational dialog whose only control, tvSure, dismisses it. refreshUI is empty, and
 * everything else is the base dialog's behavior, so the back key, an outside touch or a tap on the
 * root view also closes it.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.solleza.ziyyy.databinding.DialogSleeprecordSet2Binding;

/**
 * 设置弹窗
 */
public class DialogSeelpRecordSet2 extends BaseDialog<DialogSleeprecordSet2Binding> {
    public DialogSeelpRecordSet2(Context context) {
        super(context);
    }

    public DialogSeelpRecordSet2(Context context, int theme) {
        super(context, theme);
    }

    public DialogSeelpRecordSet2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected DialogSleeprecordSet2Binding getViewBinding() {
        return DialogSleeprecordSet2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        refreshUI();
    }

    void init() {
        // Dismisses without notifying any listener.
        binding.tvSure.setOnClickListener(view -> dismiss());
    }

    void refreshUI() {

    }
}
