/*
 * Full-screen dialog with a WeChat button, a QQ button and a close button; its own constructor
 * shows it. A static field holds the dialog on screen, so a new dialog first closes the previous
 * one, and dismissDialog() lets other code close it without a reference. The WeChat button sends
 * an auth request with scope snsapi_userinfo; the QQ button hands off to the hosting BaseActivity.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Full-screen login (WeChat or QQ) shown over the VIP screen to a user without a token. The
 * constructor shows it. The WeChat answer arrives in WXEntryActivity, which closes it through
 * dismissDialog().
 */
public class LoginFragmentDialog extends Dialog {

    private static LoginFragmentDialog dialog;

    public LoginFragmentDialog(Context context) {
        super(context, R.style.LoginFullScreenDialog);
        setContentView(R.layout.login_fragment);

        // The WeChat API is created and registered with the wx_app_id string on every
        // construction.
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id), true);
        api.registerApp(context.getString(R.string.wx_app_id));

        findViewById(R.id.iv_wx_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_jiaxiaojingling";
                api.sendReq(req);
            }
        });
        // With no QQ app id the QQ button is hidden; its click handler is still set below.
        if (TextUtils.isEmpty(CApplication.QQ_APP_ID)) {
            findViewById(R.id.iv_qq_login).setVisibility(View.GONE);
        }
        // context must be a BaseActivity, because the click casts it to call loginQQ. The dialog
        // closes right after the hand-off.
        findViewById(R.id.iv_qq_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).loginQQ();
                dismiss();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Closes any dialog shown earlier before this one takes the static slot.
        dismissDialog();
        dialog = this;
        show();
    }

    /**
     * Clears the slot even when the dialog is no longer showing. A dialog closed by its own
     * buttons stays in the slot until the next call.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
