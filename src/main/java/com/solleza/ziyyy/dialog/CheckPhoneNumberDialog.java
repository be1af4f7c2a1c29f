/*
 * Asks for a mobile number. On confirm it checks that the text is non-empty and has the expected
 * format, and shows a different long toast for each failure. A valid entry stores only the boolean
 * flag "input_phone_number" through SPUtils, not the number itself, and then dismisses.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.solleza.ziyyy.databinding.DialogFragmentCheckPhoneNumberBinding;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;

import kotlin.text.Regex;

public class CheckPhoneNumberDialog extends BaseDialog<DialogFragmentCheckPhoneNumberBinding> {
    public CheckPhoneNumberDialog(Context context) {
        super(context);
    }

    public CheckPhoneNumberDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CheckPhoneNumberDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected DialogFragmentCheckPhoneNumberBinding getViewBinding() {
        return DialogFragmentCheckPhoneNumberBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog stays open after either error toast, so the user can correct the entry.
        binding.tvConfirm.setOnClickListener(view -> {
            String phoneNumber = binding.etInputPhone.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showLongToast("请输入手机号");
            } else if (!isValidPhone(phoneNumber)) {
                ToastUtil.showLongToast("请输入正确的手机号");
            } else {
                //标记已输入手机号
                SPUtils.setParam("input_phone_number", true);
                dismiss();
            }
        });

    }

    /**
     * Trims before matching, so "13812345678 " passes. A text of only spaces passes the emptiness
     * check in the click handler but fails here and gets the format message.
     */
    boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        // The anchors require the whole trimmed string to match: a 1, then a digit from 3 to 9,
        // then nine more digits, 11 digits in total. For example, "12812345678" fails on its
        // second digit.
        Regex chinaRegex = new Regex("^1[3-9]\\d{9}$");
        return chinaRegex.matches(phone.trim());
    }
}
