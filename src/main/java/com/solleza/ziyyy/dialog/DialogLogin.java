/*
 * Shows the login layout with no behavior of its own, because init and refreshUI are empty. It
 * therefore acts exactly as the base dialog does: full-window, closed by the back key, an outside
 * touch or a tap on the root view.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.solleza.ziyyy.databinding.DialogLoginLayoutBinding;

public class DialogLogin extends BaseDialog<DialogLoginLayoutBinding> {
    public DialogLogin(Context context) {
        super(context);
    }

    public DialogLogin(Context context, int theme) {
        super(context, theme);
    }

    public DialogLogin(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected DialogLoginLayoutBinding getViewBinding() {
        return DialogLoginLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        refreshUI();
    }

    void init() {

    }

    void refreshUI() {

    }
}
