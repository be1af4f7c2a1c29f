/*
 * Generic base for dialogs whose content is a view binding supplied by the subclass through
 * getViewBinding. onCreate inflates that binding and makes it the content. It sends every
 * dismissal to the overridable onDismiss hook and stretches the window to match the parent in both
 * directions. When isBackClose allows, touching outside the dialog or clicking the root view calls
 * the DialogListener's cancel method and then dismisses. Subclasses pass results back through
 * mBackDataListener and can briefly block repeat taps with the delay helpers.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBinding;

import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.myinterface.DialogListener;
import com.solleza.ziyyy.util.LogUtil;

public abstract class BaseDialog<T extends ViewBinding> extends AppCompatDialog {

    /**
     * Replaced in onCreate by the concrete subclass's simple name, so it reads "BaseDialog" only
     * before the dialog is created.
     */
    protected String TAG = "BaseDialog";
    /**
     * Null until onCreate calls getViewBinding. The delay helpers and all subclass setup read it,
     * so they work only after the dialog has been created.
     */
    protected T binding;
    protected DialogListener mDialogListener;
    protected BackDataListener mBackDataListener;

    protected Context mContext;
    /**
     * Set only by the three-argument constructor and null otherwise.
     */
    protected DialogInterface.OnCancelListener mCanceListener;


    /**
     * Registered as the dismiss listener in onCreate, so it runs however the dialog closes. The
     * default does nothing.
     */
    protected void onDismiss(DialogInterface dialog) {
    }

    /**
     * When true, which is the default, onCreate turns on cancel-on-outside-touch and a root-view
     * click that cancels and dismisses.
     */
    protected boolean isBackClose() {
        return true;
    }

    /**
     * Read by onBackPressed, and returning false makes the back key do nothing.
     */
    protected boolean isPhysicalBack() {
        return true;
    }


    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.mCanceListener = cancelListener;
    }

    public void setOnDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    /**
     * The method's own type parameter hides the class's T, and the listener is stored raw, so the
     * data type is not checked when back is called.
     */
    public <T> void setBackDataListener(BackDataListener<T> backDataListener) {
        this.mBackDataListener = backDataListener;
    }

    /**
     * Disables the view so repeat taps are ignored for 3000 ms. The re-enable is posted on the
     * root view, so binding must already exist.
     */
    protected void delayViewClickDefault(View view) {
        if (view == null) {
            return;
        }

        view.setEnabled(false);
        view.setClickable(false);

        binding.getRoot().postDelayed(() -> {
            view.setEnabled(true);
            view.setClickable(true);
        }, 3000);

    }

    /**
     * Same as the default variant but with a caller-chosen delay; for example, 500 re-enables the
     * view after half a second.
     */
    protected void delayViewClick(View view, int milliseconds) {
        if (view == null) {
            return;
        }

        view.setEnabled(false);
        view.setClickable(false);

        binding.getRoot().postDelayed(() -> {
            view.setEnabled(true);
            view.setClickable(true);
        }, milliseconds);

    }

    @Override
    public void onBackPressed() {

        if (isPhysicalBack()) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView and before anything that reads binding.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // A dialog holds only one dismiss listener, so calling setOnDismissListener elsewhere
        // would replace this hook.
        setOnDismissListener(this::onDismiss);
        TAG = getClass().getSimpleName();


        LogUtil.w(TAG, "base dialog onCreate >> " + getClass().getSimpleName());
        // MATCH_PARENT on both axes makes the dialog window fill the screen.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        param.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        getWindow().setAttributes(param);


        setCanceledOnTouchOutside(isBackClose());
        if (isBackClose()) {
            // Child views that handle their own clicks consume them, so only taps on uncovered
            // parts of the root reach this listener.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDialogListener != null) {
                        mDialogListener.onCncel();
                    }


                    dismiss();
                }
            });
        }
    }

    /**
     * Called once from onCreate, and the result becomes binding.
     */
    protected abstract T getViewBinding();
}
