/*
 * Drives phone-number sign-in against the backend: getMobileCode posts the number so the server
 * sends an SMS code, and phoneNumberLogin then posts that code together with the app's channel,
 * oaid, package name and mjName. Both methods serialize a HashMap to JSON with Gson and send it
 * through HttpBuiler.postStringBuilder, so any stored token goes along as the accessToken header.
 * Both report back only through the caller's listener, from the HTTP callback. A successful login
 * saves the access token and profile fields with SPUtils, which later requests read, and then
 * triggers an activation report.
 */
package com.calbevik.common.mobileutil;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public final class MobileLoginUtil {


    /**
     * Callback for the SMS-code request: exactly one method fires per request, and onError covers
     * both transport failures and any non-200 server code.
     */
    public interface OnMobileCodeListener {
        void onSuccess();

        void onError();
    }

    public interface OnPhoneNumberLoginListener {
        void onSuccess();

        void onError();
    }

    /**
     * 发送验证码
     *
     * @param mobile
     */
    public static void getMobileCode(String mobile, OnMobileCodeListener listener) {

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);

        String url = "https://api.example/yg-api/login/sendSmsCode";
        HttpBuiler.postStringBuilder(url)
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        Log.d("getMobileCode", "response: " + response.getCode());
                        // Only code 200 counts as success; a response with code 500, for example,
                        // still arrives in onResponse but ends in onError.
                        if (response.getCode() == 200) {
                            listener.onSuccess();
                        } else {
                            listener.onError();
                        }
                    }
                });

    }

    /**
     * 手机号登录
     *
     * @param context
     * @param packageName
     * @param code
     * @param phoneNumber
     */
    public static void phoneNumberLogin(Context context, String packageName, String code, String phoneNumber, String mjName, OnPhoneNumberLoginListener phoneNumberLoginListener) {
        Map<String, String> map = new HashMap<>();
        map.put("channel", CApplication.getInstance().channel);
        // loginChannel is sent empty here, and the same empty value is stored after a successful
        // login.
        map.put("loginChannel", "");
        map.put("mjName", mjName);
        map.put("mobile", phoneNumber);

        map.put("oaid", CApplication.getInstance().oaid);
        map.put("packageName", packageName);
        map.put("smsCode", code);

        String url = "https://api.example/yg-api/login/mobile";
        HttpBuiler.postStringBuilder(url)
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        phoneNumberLoginListener.onError();
                    }

                    @Override
                    public void onResponse(LoginWXModel response, int id) {
                        // ConvertUtil returns the data only for code 200. For code 10000 it also
                        // clears the stored session and opens the login dialog, and for other
                        // codes it shows a toast, so result is null in every non-200 case.
                        LoginWXData result = new ConvertUtil<LoginWXData>(context).convert(response);
                        if (result != null) {
                            // The token is stored even when no user object comes back. HttpBuiler
                            // reads it for the accessToken header of every later request.
                            SPUtils.setParam("token", result.getAccessToken());
                            User user = result.getUser();

                            Log.d("phoneNumberLogin", "LoginWXData: " + result);
                            Log.d("phoneNumberLogin", "user: " + user);

                            if (user != null) {
                                SPUtils.setParam("nickname", user.getNickName());
                                SPUtils.setParam("headimgurl", user.getAvator());
                                // userNumber is turned into text with + "" so it is stored as a
                                // string.
                                SPUtils.setParam("userNumber", user.getUserNumber() + "");
                                SPUtils.setParam("loginChannel", "");
                                SPUtils.setParam("userId", user.getUserId());
                                SPUtils.setParam("register", true);

                                // The activation report runs only when a user object came back,
                                // and only after the profile keys have been saved.
                                UploadActiveUtil.getInstance().report(context);
                            }
                        }
                        // The listener outcome is decided from the raw code rather than from
                        // result, so a 200 response with null data still reports success even
                        // though nothing was stored.
                        if (response.getCode() == 200) {
                            phoneNumberLoginListener.onSuccess();
                        } else {
                            phoneNumberLoginListener.onError();
                        }
                    }
                });
    }


}
