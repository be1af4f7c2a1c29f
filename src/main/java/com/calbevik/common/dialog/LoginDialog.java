/*
 * Offers WeChat, QQ or visitor login in a bottom sheet, with each path blocked until the privacy
 * icon marks the agreement as accepted. The constructor stores the caller's listener on the
 * application object, registers with WeChat and builds the agreement text with clickable links.
 * The refresh receiver set up in regToWx stays registered until dismiss removes it. WeChat login
 * only sends an auth request and QQ login hands off to the host BaseActivity, so neither result is
 * handled here. Visitor login posts app and device details itself, saves the returned token and
 * user fields to preferences and reports to the listener.
 */
package com.calbevik.common.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import okhttp3.Call;

public class LoginDialog extends BottomSheetDialog {

    /**
     * WeChat API handle created in regToWx; the WeChat button uses it to send the auth request.
     */
    private IWXAPI api;
    private Context context;
    private Tencent mTencent;
    /**
     * Starts false, so every login button shows the agreement toast until the user ticks the
     * privacy icon.
     */
    private boolean isAgree = false;
    /**
     * Held so dismiss can unregister it once; it is reset to null afterwards.
     */
    private BroadcastReceiver wxRefreshReceiver;

    public LoginDialog(Context context, LoginListener loginListener) {
        super(context, R.style.mydialog);
        this.context = context;
        // Stores the listener on the application object; the visitor-login callbacks below use the
        // constructor parameter directly instead.
        CApplication.getInstance().setLoginListener(loginListener);
        setContentView(R.layout.dialog_login_layout);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_wechart_login = findViewById(R.id.tv_wechart_login);
        TextView tv_qq_login = findViewById(R.id.tv_qq_login);
        ImageView img_privacy = findViewById(R.id.img_privacy);

        // Must run before any click handler, because the WeChat button uses api.
        regToWx();

        initPrivacyTv(tv_content);
        //渠道判断
        Object loginChannel = SPUtils.getParam("loginChannel", "");
        // A saved login channel of "YK" hides the visitor button and relabels the WeChat and QQ
        // buttons as bind actions instead of login.
        if(loginChannel.equals("YK")){
            findViewById(R.id.tv_tourist_login).setVisibility(View.GONE);
            tv_wechart_login.setText("绑定微信");
            tv_qq_login.setText("绑定QQ");
        }

        //QQ
        if (TextUtils.isEmpty(CApplication.QQ_APP_ID)
        ) {
            // With no QQ app id configured, the QQ row is hidden, so its click handler cannot be
            // reached.
            findViewById(R.id.ll_login_qq).setVisibility(View.GONE);
        }

        //关闭
        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //微信登录
        findViewById(R.id.ll_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                // Asks for user-info scope with a fixed state string; the dialog closes right
                // after sending, so the auth response is handled outside this dialog.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_jiaxiaojingling";
                api.sendReq(req);
                dismiss();
            }
        });
        //游客登录
        findViewById(R.id.tv_tourist_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }

                // The request body carries channel, app id, package name, oaid, and the app name
                // joined directly to the channel with no separator; Gson then serializes it to
                // JSON.
                QQLoginRo qqLoginRo = new QQLoginRo();
                qqLoginRo.setChannel(CApplication.getInstance().channel);
                qqLoginRo.setAppId(getContext().getString(R.string.app_id));
                qqLoginRo.setMjName(getContext().getString(R.string.my_app_name) + CApplication.getInstance().channel);
                qqLoginRo.setPackageName(PackageUtils.getPackageName(getContext()));
                qqLoginRo.setOaid(CApplication.getInstance().oaid);
                Gson gson = new Gson();
                String json = gson.toJson(qqLoginRo);
                Log.e("qqlogin1", json);
                HttpBuiler.postStringBuilder("https://qjj.service.example/yg-api/wechatApp/visitorLogin").content(json).build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(e.getMessage());
                        loginListener.LoginFail();
                    }

                    @Override
                    public void onResponse(LoginWXModel response, int id) {
                        Log.e("qqlogin1", new Gson().toJson(response));
                        // ConvertUtil yields the data or null, and null is treated as a failed
                        // login.
                        LoginWXData data = new ConvertUtil<LoginWXData>(getContext()).convert(response);
                        if (data != null) {
                            // The token is saved even when the user object is missing; user fields
                            // are saved only when it is present, and userNumber is stored as a
                            // string via concatenation.
                            SPUtils.setParam("token", data.getAccessToken());
                            User user = data.getUser();
                            if (user != null) {
                                SPUtils.setParam("nickname", user.getNickName());
                                SPUtils.setParam("headimgurl", user.getAvator());
                                SPUtils.setParam("userNumber", user.getUserNumber() + "");
                                SPUtils.setParam("loginChannel", user.getLoginChannel());
                                SPUtils.setParam("userId", user.getUserId());
                            }
                            ToastUtil.showShortToast("登录成功");
                            loginListener.LoginSuccess();

                        } else {
                            loginListener.LoginFail();
                        }
                        // Runs after both success and failure responses, but not in onError, so a
                        // network error leaves the dialog open for another try.
                        dismiss();

                    }

                });
            }
        });


        //QQ登录
        findViewById(R.id.ll_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("qq 1");
                if (!isAgree) {
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                ((BaseActivity)context).loginQQ();
                // loginQQ is called on the context cast to BaseActivity, so the dialog must be
                // built with a BaseActivity, or the tap throws ClassCastException; the dialog then
                // closes without waiting for the QQ result.
                dismiss();
                Log.d("sjyloginqq", "999999    999999");
            }
        });

        img_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the agreement flag and swaps the icon between its unchecked and checked
                // images.
                if (isAgree) {
                    isAgree = false;
                    img_privacy.setImageResource(R.mipmap.icon_normal_privacy_bg);
                } else {
                    isAgree = true;
                    img_privacy.setImageResource(R.mipmap.icon_check_privacy_bg);
                }

            }
        });

        setCancelable(false);
    }


    /**
     * Creates the WeChat API with the app id and registers the app. Until the dialog is dismissed it
     * registers again whenever WeChat broadcasts its refresh action.
     */
    private void regToWx() {
        //第二个参数是指你应用在微信开放平台上的AppId
        api = WXAPIFactory.createWXAPI(getContext(), context.getString(R.string.wx_app_id), true);

        // 将该app注册到微信
        api.registerApp(context.getString(R.string.wx_app_id));

        // On each WeChat refresh broadcast the app is registered again; the broadcast's own
        // context parameter, which shadows the field, supplies the app id string.
        wxRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(context.getString(R.string.wx_app_id));
            }
        };
        // Registered on getContext(), the same context dismiss later unregisters from, so the
        // receiver does not outlive the dialog.
        getContext().registerReceiver(wxRefreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }


    @Override
    public void dismiss() {
        // The null check plus reset means a second dismiss skips unregistering, which would
        // otherwise throw IllegalArgumentException for a receiver that is no longer registered.
        if (wxRefreshReceiver != null) {
            getContext().unregisterReceiver(wxRefreshReceiver);
            wxRefreshReceiver = null;
        }
        super.dismiss();
    }

    /**
     * 为协议title设置点击事件
     */
    private void initPrivacyTv(TextView tvPrivacy) {
        tvPrivacy.setLineSpacing(8f, 1f);
        // LinkMovementMethod is required for the ClickableSpans appended below to receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText("已阅读并同意");
        // Builds the line as a prefix, the user-agreement link, a connector word and the privacy
        // link, each link bound to its own URL resource.
        tvPrivacy.append(generateSpan("《用户协议》", context.getString(R.string.user_agreement_url)));
        tvPrivacy.append("与");
        tvPrivacy.append(generateSpan("《隐私政策》", context.getString(R.string.privacy_url)));

    }

    private SpannableString generateSpan(String name, String url) {
        SpannableString privacySpan = new SpannableString(name);
        // The span covers the whole name, from 0 to its length, so the full bracketed title is
        // tappable; a tap opens WebActivity with the URL and the name as title.
        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", name);
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }


            // Draws the link in opaque pink without an underline, replacing the default link look.
            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setColor(0xffFF78EA);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return privacySpan;
    }
}
