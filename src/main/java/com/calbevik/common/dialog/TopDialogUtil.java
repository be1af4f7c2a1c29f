/*
 * Keeps one process-wide notice dialog pinned to the top of the screen. Callers get the shared
 * instance through getInstance(), call showTopDialog() with the text and a context, and later call
 * dimissTopDialog(). The dialog field holds whichever notice is current, so each show replaces the
 * previous one.
 */
package com.calbevik.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calbevik.common.R;

/**
 * The notice at the top of the screen that explains a permission while the system asks for it.
 * One notice at a time: showing a new one closes the last; dimissTopDialog() closes it once the
 * request is answered.
 */
public class TopDialogUtil {

    private static TopDialogUtil instance;
    private Dialog dialog;

    public static synchronized TopDialogUtil getInstance() {
        if (instance == null) {
            instance = new TopDialogUtil();
        }
        return instance;
    }

    public void showTopDialog(String text, Context context) {
        // This runs before the context check, so even a null or finishing context clears the old
        // notice.
        dimissTopDialog();
        // A finishing Activity gets no new notice, and the call just returns.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog = new Dialog(context, R.style.mydialog);
        dialog.setContentView(R.layout.top_notice_layout);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(text);
        // Back presses do not close the notice; only dimissTopDialog() does.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The notice only informs: touches outside it still reach the screen below.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // The screen below is not dimmed.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    public void dimissTopDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
