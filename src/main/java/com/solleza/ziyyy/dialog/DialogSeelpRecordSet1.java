/*
 * Prompt about a setting that needs notification permission. The set button checks
 * POST_NOTIFICATIONS. If it is not granted, an explanation is shown at the top of the owner
 * activity and, on API 33 or later, the permission is requested while the dialog stays open. If it
 * is granted, a short toast appears and the dialog dismisses. The other button only dismisses.
 */
package com.solleza.ziyyy.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solleza.ziyyy.databinding.DialogSleeprecordSet1Binding;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.util.ToastUtil;

/**
 * 设置弹窗
 */
public class DialogSeelpRecordSet1 extends BaseDialog<DialogSleeprecordSet1Binding> {
    public DialogSeelpRecordSet1(Context context) {
        super(context);
    }

    public DialogSeelpRecordSet1(Context context, int theme) {
        super(context, theme);
    }

    public DialogSeelpRecordSet1(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected DialogSleeprecordSet1Binding getViewBinding() {
        return DialogSleeprecordSet1Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        refreshUI();
    }

    void init() {
        binding.tvKnow.setOnClickListener(view -> dismiss());
        binding.tvSet.setOnClickListener(view ->
        {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Uses getOwnerActivity, so the caller must have set an owner activity on this
                // dialog.
                TopDialogUtil.getInstance().showTopDialog("通知权限说明\n开启后才能进行播放", getOwnerActivity());
                // Below API 33 only the explanation is shown and no request is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Request code 1001 is what the owner activity's permission-result callback
                    // receives.
                    ActivityCompat.requestPermissions(getOwnerActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
                }
            } else {
                ToastUtil.showShortToast("已开启");
                dismiss();
            }
        });
    }

    void refreshUI() {

    }
}
