/*
 * Builds the version-update dialog from an UpdateData and routes its two buttons to an
 * UpdateListener, which must not be null because every click calls it. Back presses and outside
 * touches are disabled, so only the buttons act.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.myinterface.UpdateListener;

/**
 * The new-version notice. "Update" calls update(). For a forced update (isForce 1) the dialog
 * stays open and its other button exits the app through exit(); otherwise that button closes it
 * and calls dismiss().
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, UpdateData data, UpdateListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_update_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A null isForce counts as optional: for example, isForce 0 or null picks the optional
        // label and lets both buttons close the dialog.
        boolean isForce = data.getIsForce() != null && data.getIsForce() == 1;

        TextView btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setText(isForce ? "退出应用" : "以后再说");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForce) {
                    listener.exit();
                } else {
                    dismiss();
                    listener.dismiss();
                }
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In forced mode the dialog stays open after update(), so its two buttons remain
                // the only way forward.
                if (!isForce) {
                    dismiss();
                }
                listener.update();
            }
        });
    }
}
