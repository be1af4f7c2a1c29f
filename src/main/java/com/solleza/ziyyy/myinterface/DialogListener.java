package com.solleza.ziyyy.myinterface;

/**
 * Callback with one method per outcome, onSure or onCncel, for a dialog.
 */
public interface DialogListener {
    void onSure();
    void onCncel();
}
