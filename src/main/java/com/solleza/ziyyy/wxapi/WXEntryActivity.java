/*
 * Receives WeChat SDK callbacks for a WeChat login and turns an authorization code into an app
 * session. setData creates the IWXAPI with the wx_app_id resource and hands it the launching
 * intent; onNewIntent does the same for later intents, and the SDK then calls onReq or onResp
 * here. On success, onResp posts the code with channel, app and device fields to the app's server.
 * It then stores the returned token and user fields in SPUtils, sets the application's isLogin
 * flag and reports to the LoginListener held by CApplication. Every outcome finishes the activity.
 */
package com.solleza.ziyyy.wxapi;

import android.content.Intent;
import android.util.Log;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.UpSleepApplication;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.LoginFragmentDialog;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.WXLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信sdk必须在应用包名下创建wxapi包，然后在包下新建WXEntryActivity
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Filled in onResp and read later by the network callbacks to report success or failure.
     */
    private LoginListener loginListener;
    //IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI mWeixinAPI;

    @Override
    protected int setLayout() {
        return R.layout.activity_wxentry;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setData() {
        //通过WXAPIFactory工厂，获取IWXApI的示例
        mWeixinAPI = WXAPIFactory.createWXAPI(this, getString(com.calbevik.common.R.string.wx_app_id), true);
        //处理微信传入的Intent
        mWeixinAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the intent just handled.
        this.setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用
    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not processed; the activity just closes.
        finish();
    }

    //第三方应用发送请求到微信，并且应用请求到回调的回应
    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("-----", "errStr: " + baseResp.errStr);
        Log.e("-----", "openId: " + baseResp.openId);
        Log.e("-----", "transaction: " + baseResp.transaction);
        Log.e("-----", "errCode: " + baseResp.errCode);
        Log.e("-----", "getType: " + baseResp.getType());
        Log.e("-----", "checkArgs: " + baseResp.checkArgs());
        // Taken from the application at response time, since this activity is started through the
        // WeChat SDK and gets no listener from its caller. It may be null, which the callbacks
        // check.
        loginListener = CApplication.getInstance().getLoginListener();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
            case BaseResp.ErrCode.ERR_AUTH_DENIED://发送被拒绝
            // Cancel, denial and any other non-OK code share this branch: a failure toast and
            // finish, with no LoginFail call to the listener.
            default:
                Log.e("--------", "codeeee: " + baseResp.errCode);
                ToastUtil.showShortToast("登录失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //发送成功
                String code = ((SendAuth.Resp) baseResp).code;
                WXLoginRo ro = new WXLoginRo();
                // The stored userId (default 0L) is sent only when the stored loginChannel equals
                // "YK"; otherwise userId stays unset.
                if (SPUtils.getParam("loginChannel", "").equals("YK")) {
                    ro.setUserId((Long) SPUtils.getParam("userId", 0L));
                }
                ro.setChannel(CApplication.getInstance().channel);
                // mjName is the app-name string followed directly by the channel.
                ro.setMjName(getString(com.calbevik.common.R.string.my_app_name) + CApplication.getInstance().channel);
                ro.setCode(code);
                ro.setAppId(getResources().getString(R.string.app_id));
                ro.setPackageName(PackageUtils.getPackageName(mContext));
                ro.setOaid(CApplication.getInstance().oaid);
                // The request object is serialized with Gson and posted as the raw body.
                String requestData = new Gson().toJson(ro);
                HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/getAccessToken")
                        .content(requestData).build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On failure the session is marked logged out, the activity closes
                                // and the listener gets LoginFail; the toast shows the exception
                                // message.
                                dissmiss();
                                ToastUtil.showShortToast(e.getMessage());
                                UpSleepApplication.getInstance().isLogin = false;
                                WXEntryActivity.this.finish();
                                if (loginListener != null) {
                                    loginListener.LoginFail();
                                }
                            }

                            @Override
                            public void onResponse(LoginWXModel response, int id) {
                                // A null result from ConvertUtil is handled as a failed login.
                                LoginWXData data = new ConvertUtil<LoginWXData>(mContext).convert(response);
                                if (data != null) {
                                    // The token and isLogin are set even if user is null; profile
                                    // fields and the active report happen only when a user object
                                    // came back.
                                    SPUtils.setParam("token", data.getAccessToken());
                                    UpSleepApplication.getInstance().isLogin = true;
                                    User user = data.getUser();
                                    if (user != null) {
                                        SPUtils.setParam("nickname", user.getNickName());
                                        SPUtils.setParam("userNumber", user.getUserNumber() + "");
                                        SPUtils.setParam("headimgurl", user.getAvator());
                                        SPUtils.setParam("loginChannel", user.getLoginChannel());
                                        SPUtils.setParam("userId", user.getUserId());
                                        SPUtils.setParam("register", true);
                                        UploadActiveUtil.getInstance().report(mContext);
                                    }
                                    ToastUtil.showShortToast("登录成功");
                                    LoginFragmentDialog.dismissDialog();
                                    // The activity finishes before the listener is told, and
                                    // dissmiss runs after either branch.
                                    WXEntryActivity.this.finish();
                                    if (loginListener != null) {
                                        loginListener.LoginSuccess();
                                    }
                                } else {
                                    WXEntryActivity.this.finish();
                                    if (loginListener != null) {
                                        loginListener.LoginFail();
                                    }
                                }
                                dissmiss();
                            }
                        });
                break;
        }

    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected String getPlacementId() {
        return null;
    }

    //获取access_token、openid
    private void getAccess_token(String code) {
        // Exchanges the code for openid and access_token directly with the WeChat OAuth endpoint,
        // using the app id and a second credential from string resources, then chains into
        // getUserMesg. Network errors do nothing and a JSON error only prints its trace, so the
        // chain stops there.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + getString(com.calbevik.common.R.string.wx_app_id) + "&secret="
                + getString(R.string.wx_secret) + "&code=" + code + "&grant_type=authorization_code";
        HttpBuiler.getBuilder(url, null).build().execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String openid = jsonObject.getString("openid").toString().trim();
                    String access_token = jsonObject.getString("access_token").toString().trim();
                    getUserMesg(access_token, openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取用户信息
    private void getUserMesg(String access_token, String openid) {
        // Fetches the WeChat profile for that token and openid, then stores nickname, openid,
        // avatar URL and sex in SPUtils before marking the session logged in and closing. A
        // missing field surfaces as a RuntimeException wrapping the JSONException, and network
        // errors are ignored.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" +
                access_token + "&openid=" + openid;
        HttpBuiler.getBuilder(url, null).build().execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("------", "全部数据: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String nickname = jsonObject.getString("nickname");
                    String openid = jsonObject.getString("openid");
                    String headimgurl = jsonObject.getString("headimgurl");
                    int sex = jsonObject.getInt("sex");
                    SPUtils.setParam("nickname", nickname);
                    SPUtils.setParam("openid", openid);
                    SPUtils.setParam("headimgurl", headimgurl);
                    SPUtils.setParam("sex", sex);
                    UpSleepApplication.getInstance().isLogin = true;
                    finish();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
