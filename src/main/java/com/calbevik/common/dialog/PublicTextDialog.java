/*
 * Builds a two-button text dialog in the mydialog style. The constructor inflates the layout,
 * fills in the title and content, and wires both buttons. Each button first calls its listener
 * method, if a listener was given, and then dismisses the dialog, so the callback runs while the
 * dialog is still showing.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicTextDialogInterface;

/**
 * A title, a text and two buttons. Either button closes the dialog after its callback.
 */
public class PublicTextDialog extends Dialog {

    public PublicTextDialog(Context context, String title, String content, PublicTextDialogInterface listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_public_text_layout);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the button then only closes the dialog.
                if (listener != null) {
                    listener.enterClick();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancleClick();
                }
                dismiss();
            }
        });
    }
}
