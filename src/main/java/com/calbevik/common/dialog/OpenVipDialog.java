/*
 * Three-button dialog over an UpdateListener. Each button dismisses the dialog first and then
 * calls one listener method, so the listener runs with the dialog already gone. Back and outside
 * touches do nothing, so a button is the only way out. The constructor does not show the dialog;
 * the caller must call show().
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.UpdateListener;

/**
 * Offered when the user leaves the VIP screen without buying: watch a reward video (update()),
 * stay and buy VIP (exit()), or close and leave (dismiss()). Each choice closes the dialog.
 */
public class OpenVipDialog extends Dialog {

    public OpenVipDialog(Context context, UpdateListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_open_vip_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // listener must not be null; it is used only when a button is pressed.
        findViewById(R.id.btn_open_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.update();
            }
        });
        findViewById(R.id.btn_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.exit();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.dismiss();
            }
        });
    }
}
