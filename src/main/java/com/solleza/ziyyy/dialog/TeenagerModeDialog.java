/*
 * Lets the user switch teenager mode on or off by entering a code in a verification-code view and
 * confirming. Confirm is disabled on each text change and re-enabled when the code is complete,
 * and the complete code is kept in inputText. The mode flag and its password are stored through
 * SPUtils under two keys. Turning the mode on saves the code as the password; turning it off needs
 * a matching password and clears it. Either way the base dialog's back-data listener then gets 1
 * and the dialog closes.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solleza.ziyyy.databinding.DialogTeenagerModeBinding;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.jyn.vcview.VerificationCodeView;

public class TeenagerModeDialog extends BaseDialog<DialogTeenagerModeBinding> {
    /**
     * Holds the last completed code; a later edit leaves it unchanged but disables confirm until
     * the code is complete again.
     */
    private String inputText = "";

    public TeenagerModeDialog(@NonNull Context context) {
        super(context);
    }

    public TeenagerModeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TeenagerModeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected DialogTeenagerModeBinding getViewBinding() {
        return DialogTeenagerModeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    void initData(){
        binding.vfInput.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {
                binding.tvConfirm.setEnabled(false);
            }

            @Override
            public void onComplete(View view, String content) {
                binding.tvConfirm.setEnabled(true);
                inputText = content;
            }
        });

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = getPassword();

                // A stored non-empty password must match the entered code; with no stored password
                // any completed code passes, which is how enabling works.
                if (!TextUtils.isEmpty(password) && !TextUtils.equals(inputText, password)){
                    ToastUtil.showShortToast("密码输入错误~");
                    return;
                }

                // If the stored flag is off, the code becomes the password and the flag is set;
                // otherwise both are cleared. Both keys change together, so the password is
                // non-empty only while the mode is on.
                if (!getTeenagerModeSwitch()){
                    ToastUtil.showShortToast("青少年模式开启~");
                    SPUtils.setParam("teenagerModePassword", inputText);
                    SPUtils.setParam("yong_user_key", true);
                }else {
                    ToastUtil.showShortToast("青少年模式关闭~");
                    SPUtils.setParam("teenagerModePassword", "");
                    SPUtils.setParam("yong_user_key", false);
                }

                // Fires for both directions of the switch, so the caller can refresh after either
                // change.
                if (mBackDataListener != null){
                    mBackDataListener.back(1);
                }
                dismiss();
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //获取青少年模式密码
    String getPassword(){
        // A missing key yields the default empty string, meaning no password is set.
        return SPUtils.getParam("teenagerModePassword", "").toString();
    }

    //获取现在开关状态
    boolean getTeenagerModeSwitch(){
        // Casts the stored value to boolean; the default is false when the key is missing.
        return (boolean) SPUtils.getParam("yong_user_key", false);
    }


}
