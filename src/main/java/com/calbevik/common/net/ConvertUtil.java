/*
 * Unwraps the backend's ResultBase envelopes into their data payload and handles the server's
 * status codes in one place. Code 200 yields the data. Code 10000 wipes the stored login keys and
 * shows a login dialog built on the context. Code 500 and other codes show a toast or hand the
 * message to a consumer, and every non-200 path returns null. The type field only matters when
 * parsing raw strings, so an instance built with the one-argument constructor parses data as a
 * plain Object.
 */
package com.calbevik.common.net;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.utils.Log;

import java.lang.reflect.Type;
import java.util.function.Consumer;

/**
 * 说明：将接口返回结果ResultBase转为T类型
 */
public class ConvertUtil<T> {
    private Context context;
    /**
     * Target type of data when parsing a raw JSON string; when it is null, convert(String,
     * Consumer) falls back to Object.class.
     */
    private Type type;

    public ConvertUtil(Context context) {
        this.context = context;
    }

    /** type：T的类型，convert(String)按它解析data */
    public ConvertUtil(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public T convert(String response) {
        // Passes a consumer that ignores the message, so for codes other than 200, 500 and 10000
        // the server message is dropped silently.
        return convert(response, new Consumer<String>() {
            @Override
            public void accept(String s) {
            }
        });
    }

    public T convert(ResultBase<T> result) {
        // Code 10000 is treated as an expired login. The session keys are blanked, so HttpBuiler
        // sends an empty accessToken from then on, and then the dialog asks the user to sign in
        // again.
        if (result.getCode() == 10000) {
            SPUtils.setParam("token", "");
            SPUtils.setParam("isVip", false);
            SPUtils.setParam("headimgurl", "");
            SPUtils.setParam("loginChannel", "");
            SPUtils.setParam("nickname", "");
            ToastUtil.showShortToast(result.getMessage());
            toLogin();
        } else if (result.getCode() == 200) {
            return result.getData();
        } else if (result.getCode() == 500) {
            Log.e("ConvertUtil", "接口返回500: " + result.getMessage());
            // A missing or empty server message falls back to a generic text, so the toast in this
            // branch is never blank.
            if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                ToastUtil.showShortToast(result.getMessage());
            } else {
                ToastUtil.showShortToast("服务器内部错误");
            }
        } else if (result.getCode() == 7000) {
            ToastUtil.showShortToast(result.getMessage());
        } else {
            ToastUtil.showShortToast(result.getMessage());
        }
        return null;
    }

    public T convert(String response, Consumer<String> consumer) {
        // The anonymous TypeReference subclass lets the generic envelope be parsed with a concrete
        // data type; for example, type VipInfoData gives ResultBase<VipInfoData>.
        ResultBase<T> result = JsonUtil.fromJson(response, new TypeReference<ResultBase<T>>(type == null ? Object.class : type) {
        });

        if (result.getCode() == 10000) {
            SPUtils.setParam("token", "");
            SPUtils.setParam("isVip", false);
            SPUtils.setParam("headimgurl", "");
            SPUtils.setParam("loginChannel", "");
            SPUtils.setParam("nickname", "");
            ToastUtil.showShortToast(result.getMessage());
            toLogin();
        } else if (result.getCode() == 200) {
            return result.getData();
        } else if (result.getCode() == 500) {
            ToastUtil.showShortToast("服务器内部错误");
        } else {
            consumer.accept(result.getMessage());
        }
        return null;
    }

    /**
     * Opens LoginDialog on the stored context with empty callbacks, so nothing in this class
     * reacts to how the dialog ends.
     */
    private void toLogin() {


        LoginDialog loginDialog = new LoginDialog(context, new LoginListener() {
            @Override
            public void LoginSuccess() {


            }

            @Override
            public void LoginFail() {

            }
        });
        loginDialog.show();

    }
}
