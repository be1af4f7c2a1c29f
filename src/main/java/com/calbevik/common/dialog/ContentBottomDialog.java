/*
 * Presents a bottom sheet of support contacts that only its close button can dismiss. Two buttons
 * copy fixed contact text to the clipboard and confirm with a toast. A third builds a
 * customer-service web address from the saved token, app id, app name, channel and package name,
 * and opens it in WebActivity with the caller's context.
 */
package com.calbevik.common.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;

public class ContentBottomDialog extends BottomSheetDialog {

    /**
     * Kept so the click handlers can reach the clipboard service, resources and startActivity
     * through the caller's context.
     */
    private Context context;

    public ContentBottomDialog(Context context) {
        super(context, R.style.mydialog);
        this.context = context;
        // Together with setCancelable(false), this blocks back presses and outside touches,
        // leaving the close icon as the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(R.layout.layout_content);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.iv_phone_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", "0000-00000000"));
                //添加复制成功弹窗提示
                ToastUtil.showShortToast("已复制");
            }
        });

        findViewById(R.id.iv_email_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", "support@mail.example"));
                //添加复制成功弹窗提示
                ToastUtil.showShortToast("已复制");
            }
        });

        findViewById(R.id.iv_sskf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved value is read as an object and turned into a string; when no token is
                // saved, the empty default becomes "0", so the token parameter is never empty.
                String token = SPUtils.getParam("token", "").toString();
                if(token.isEmpty())
                    token += "0";
                String appId = context.getResources().getString(R.string.app_id);
                // Joins the app name and channel with an underscore; for example, name "X" and
                // channel "c1" give "X_c1".
                String appName = context.getString(R.string.my_app_name)+"_"+ CApplication.getInstance().channel;
                String jumpUrl = "https://h5.service.example/userService/#/?token="+token + "&appid=" + appId +"&appName=" +appName+ "&packageName="+ PackageUtils.getPackageName(context)  +"&channel="+ CApplication.getInstance().channel;
                Bundle bundle = new Bundle();
                bundle.putString("title", "实时客服");
                bundle.putString("url", jumpUrl);
                // The page title and the built address travel to WebActivity as bundle extras
                // under the keys "title" and "url".
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
    }
}
