/*
 * Runs the app's launch sequence: it shows a one-image banner and a progress bar, then chains
 * asynchronous HTTP requests that each start the next one from their callbacks. On first launch
 * the chain waits for privacy consent; getLoginInfo then leads to init, getPromote,
 * preActiveGetChannel, getAdInfo, getAliyunSdkSwitch, getAliyunTime, initAliyunDievice,
 * checkUserDeviceInfo, jihuo and initSplash. Most failures skip ahead rather than stop, so startup
 * still reaches toMain or a splash ad screen. The steps share state through the CApplication
 * singleton (oaid, channel, isNature, ad list, risk status) and SPUtils preferences, so later
 * steps read values written by earlier ones.
 */
package com.solleza.ziyyy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solleza.ziyyy.BuildConfig;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.UpSleepApplication;
import com.solleza.ziyyy.model.aliyun.AliyunTime;
import com.solleza.ziyyy.model.aliyun.AliyunTimeModel;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.activity.SplashAdShowActivity;
import com.calbevik.common.ad.customAd.SplashWebAdActivity;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.ad.model.AdModel;
import com.calbevik.common.ad.model.LoginInfoData;
import com.calbevik.common.ad.model.LoginInfoModel;
import com.calbevik.common.ad.model.activeNew.ActiveData;
import com.calbevik.common.ad.model.activeNew.ActiveModel;
import com.calbevik.common.ad.ro.UpoloadPrice;
import com.calbevik.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil2;
import com.calbevik.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.calbevik.common.adapter.ImageAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.model.promote.PromoteModel;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.myinterface.AliyunDeviceListener;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.myinterface.PrivacyPolicyInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.ChannelUtil;
import com.calbevik.common.util.DeviceIdUtil;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.SystemUtil;
import com.calbevik.common.view.dialog.PrivacyPolicyDialog;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import okhttp3.Call;

public class WelcomeActivity extends BaseActivity {
    /**
     * Advanced one unit per 100 ms tick by the runnable built in init.
     */
    private RoundCornerProgressBar progressBar;
    private Runnable runnable;
    private Handler handler;
    /**
     * Tick counter; it is never reset or capped in this class.
     */
    private int progress = 0;
    private boolean isOutTime;
    private Runnable runnableOutTime;
    private Handler handlerOutTime;
    private List<Integer> imageUrls = new ArrayList<>();
    private Banner banner;
    /**
     * Status of the ad entry matched by name in getAdInfo. It stays 0 when no entry matches or the
     * request fails, and jihuo treats 0 as non-natural traffic.
     */
    private int statusGetBuyControl;


    private void defaultTourist() {
        QQLoginRo body = new QQLoginRo();
        body.setChannel(CApplication.getInstance().channel);
        body.setAppId(mContext.getString(R.string.app_id));
        body.setMjName(mContext.getString(com.calbevik.common.R.string.my_app_name) + CApplication.getInstance().channel);
        body.setPackageName(PackageUtils.getPackageName(mContext));
        body.setOaid(CApplication.getInstance().oaid);
        String json = new Gson().toJson(body);
        Log.e("qqlogin1", json);
        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/visitorLogin")
                .content(json)
                .build()
                .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(LoginWXModel response, int id) {
                        Log.e("qqlogin1", new Gson().toJson(response));
                        LoginWXData data = new ConvertUtil<LoginWXData>(mContext).convert(response);
                        if (data != null) {
                            SPUtils.setParam("token", data.getAccessToken());
                            User user = data.getUser();
                            if (user != null) {
                                SPUtils.setParam("nickname", user.getNickName());
                                SPUtils.setParam("headimgurl", user.getAvator());
                                SPUtils.setParam("userNumber", user.getUserNumber() + "");
                                SPUtils.setParam("loginChannel", user.getLoginChannel());
                                SPUtils.setParam("userId", user.getUserId());
                            }

                        }

                    }
                });

    }

    @Override
    protected void setView() {
        progressBar = (RoundCornerProgressBar) fvbi(R.id.progressBar);
        banner = (Banner) fvbi(R.id.banner);
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void setData() {
        // The banner gets a single local drawable resource id, not a URL, despite the list's name.
        imageUrls.add(R.mipmap.welcome_bg);
        ImageAdapter imageAdapter = new ImageAdapter(imageUrls);
        banner.setAdapter(imageAdapter);
        // Defaults to false, so a fresh install shows the consent dialog. On that path the startup
        // chain begins only from the dialog's onPrivacyPolicy callback.
        boolean isFirst = (boolean) SPUtils.getParam("isFirst", false);
        if (!isFirst) {
            new PrivacyPolicyDialog(mContext, new PrivacyPolicyInterface() {
                @Override
                public void onPrivacyPolicy() {
                    // The flag is stored before the network call, so the next launch skips the
                    // dialog whatever the login-info request returns.
                    SPUtils.setParam("isFirst", true);
                    // getLoginInfo invokes this listener from both onError and onResponse, so init
                    // runs even when the request fails.
                    getLoginInfo(new BackListener() {
                        @Override
                        public void backListener() {
                            init();
                        }
                    });
                }
            }).show();

        } else {
            // Same path as after consent; only the dialog is skipped.
            getLoginInfo(new BackListener() {
                @Override
                public void backListener() {
                    init();
                }
            });
        }
    }

    private void init() {
        // The no-argument Handler binds to the current thread's looper, the main thread here, so
        // the ticks can touch the progress bar.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() // define the code to be executed
            {
                // Each tick adds one, so the value rises by 10 per second; for example, after 4
                // seconds progress is 40.
                progress++;
                progressBar.setProgress(progress);
                // The runnable reposts itself, so ticking continues until onDestroy removes it.
                handler.postDelayed(runnable, 100);
            }
        };
        // start it with:
        handler.postDelayed(runnable, 100);
        // The request chain starts here and runs independently of the ticker; only leaving the
        // activity stops the ticker.
        getPromote();
    }

    public void getPromote() {
        //获取oaid
        UMConfigure.getOaid(mContext, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                // The raw value is stored first and overwritten below when it is unusable.
                CApplication.getInstance().oaid = oaid;
                // A null or empty OAID, or one containing the substring "00000", is replaced by
                // DeviceIdUtil's id and marks the install as natural. jihuo's response later
                // recomputes isNature.
                if (oaid == null || oaid.isEmpty() || oaid.contains("00000")) {
                    CApplication.getInstance().isNature = true;
                    CApplication.getInstance().oaid = DeviceIdUtil.getDeviceId(mContext);
                }
                SPUtils.setParam("OAID", CApplication.getInstance().oaid);
                Map<String, Object> map = new HashMap<>();
                // The same appId, channel, package name and oaid identify the app in the later
                // requests too, so channel must be settled before getAdInfo.
                map.put("appId", getResources().getString(R.string.app_id));
                map.put("channelCode", CApplication.getInstance().channel);
                map.put("packageName", PackageUtils.getPackageName(WelcomeActivity.this.mContext));
                map.put("oaid", CApplication.getInstance().oaid);
                Log.e("datalzconfig", new Gson().toJson(map));
                SPUtils.setParam("OAID", CApplication.getInstance().oaid);

                Log.e("lz", "getConfigurationUrl request: " + new Gson().toJson(map));
                // GET with the map sent as query parameters; the response supplies promotion
                // settings for the rest of the app.
                HttpBuiler.getBuilder("https://api.example/yg-api/advertising/configuration/list", map)
                        .build()
                        .execute(new GenericsCallback<PromoteModel>(new JsonGenericsSerializator()) {


                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed configuration request still continues the chain.
                                preActiveGetChannel();
                            }

                            @Override
                            public void onResponse(PromoteModel response, int id) {
                                Log.e("lz", "getConfigurationUrl body: " + new Gson().toJson(response));
                                // getVipInfo is started only when a response arrives, before
                                // conversion, so it runs even if conversion yields null.
                                CApplication.getInstance().getVipInfo();
                                PromoteWebData data = new ConvertUtil<PromoteWebData>(WelcomeActivity.this.mContext).convert(response);

                                if (data != null) {
                                    CApplication.getInstance().setPromoteWebData(data);
                                    CApplication.getInstance().setPromoteActionLists(data.getPromoteActionList());
                                    // sendVipSwitch is true only when the server value is exactly
                                    // 1; any other number leaves it false.
                                    CApplication.getInstance().sendVipSwitch = data.getSendVipSwitch() == 1;

                                }

                                // Reached whether or not data converted, so a bad body does not
                                // halt startup.
                                preActiveGetChannel();


                            }
                        });
            }
        });
    }

    private void preActiveGetChannel() {
        // Information-flow channels keep their built-in channel. Other builds ask the server
        // whether this oaid should be attributed to a different channel.
        if (ChannelUtil.isInformationFlow()) {
            getAdInfo();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("oaid", CApplication.getInstance().oaid);
            map.put("packageName", BuildConfig.APPLICATION_ID);
            HttpBuiler.postStringBuilder("https://api.example/yg-api/feedFlow/preActiveGetChannel")
                    .content(new Gson().toJson(map))
                    .build()
                    .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            getAdInfo();
                        }

                        @Override
                        public void onResponse(PublicData response, int id) {
                            // The channel is replaced only for code 200 with a non-empty message.
                            // Every later request (getAdInfo, getAliyunSdkSwitch,
                            // checkUserDeviceInfo, jihuo) then sends the new value.
                            if (response.getCode() == 200) {
                                if (!response.getMessage().isEmpty()) {
                                    CApplication.getInstance().channel = response.getMessage();
                                }
                            }
                            // Called on both the success and failure paths, so channel lookup
                            // never blocks ad loading.
                            getAdInfo();


                        }
                    });
        }



    }

    private void getAdInfo() {
        Map<String, Object> map = new HashMap<>();
        // The query carries channelCode, so the ad list can differ per channel, including one set
        // by preActiveGetChannel.
        map.put("appId", getResources().getString(R.string.app_id));
        map.put("channelCode", CApplication.getInstance().channel);
        map.put("packageName", PackageUtils.getPackageName(WelcomeActivity.this.mContext));
        // The same version code is sent in the activation body in jihuo.
        map.put("appVersion", BuildConfig.VERSION_CODE);
        map.put("oaid", CApplication.getInstance().oaid);

        Log.e("lz", "getAdvertOaid request: " + new Gson().toJson(map));
        HttpBuiler.getBuilder("https://api.example/yg-api/app/common/getAdvertOaid", map)
                .build()
                .execute(new GenericsCallback<AdModel>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network error the device check still runs, but the ad list and
                        // statusGetBuyControl keep their prior values.
                        getAliyunSdkSwitch();
                    }

                    @Override
                    public void onResponse(AdModel response, int id) {
                        Log.e("lz", "getAdvertOaid: " + new Gson().toJson(response));
                        // A null result or an empty list takes the else branch.
                        List<AdData> adDataList = new ConvertUtil<List<AdData>>(WelcomeActivity.this.mContext).convert(response);

                        if (adDataList != null && adDataList.size() > 0) {
                            for (AdData data : adDataList) {
                                // The name is matched exactly against the escaped literal. If
                                // several entries match, the last one's status wins because the
                                // loop does not break.
                                if (Objects.equals(data.getName(), "\u63a7\u5236\u4e70\u91cf\u81ea\u7136\u91cf\u5f00\u5173")) {
                                    statusGetBuyControl = data.getStatus();

                                }
                            }
                            // The list is stored globally so getPlacementId and isShowAd can look
                            // up entries by name later.
                            CApplication.getInstance().setAdDataList(adDataList);
                            CApplication.getInstance().groMoreID = CApplication.getInstance().getPlacementId("GroMoreID");
                            getAliyunSdkSwitch();
                        } else {
                            // With no ad entries the app goes straight to the main screen,
                            // skipping the device check and the activation report in jihuo.
                            toMain();
                        }

                    }
                });
    }

    /**
     * Asks the server whether the device-token check is enabled for this channel, version and
     * package.
     */
    private void getAliyunSdkSwitch() {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", CApplication.getInstance().channel);
        map.put("version", CApplication.getInstance().versionCode);
        map.put("packageName", CApplication.getInstance().getPackageName());
        HttpBuiler.postStringBuilder("https://api.example/yg-api/cheating/getAliyunSdkSwitch")
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        jihuo();
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        Log.e("AliyunDevice", new Gson().toJson(response));
                        if (response.getCode() == 200) {
                            // The data field is cast to boolean, so the server must send a JSON
                            // boolean there.
                            if ((boolean) response.getData()) {
                                // isAliyunDeviceOpen records the switch; only true continues to
                                // getAliyunTime, and every other outcome goes to jihuo.
                                CApplication.getInstance().isAliyunDeviceOpen = true;
                                getAliyunTime();
                            } else {
                                CApplication.getInstance().isAliyunDeviceOpen = false;
                                jihuo();
                            }
                        } else {
                            jihuo();
                        }
                    }
                });
    }

    private void getAliyunTime() {
        // A GET with no parameters; the reply is a list of dictionary entries.
        HttpBuiler.getBuilder("https://api.example/yg-api/cheating/getAliyunTime", null)
                .build()
                .execute(new GenericsCallback<AliyunTimeModel>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        jihuo();
                    }

                    @Override
                    public void onResponse(AliyunTimeModel response, int id) {
                        List<AliyunTime> aliyunTimes = new ConvertUtil<List<AliyunTime>>(WelcomeActivity.this.mContext).convert(response);
                        if (aliyunTimes != null && aliyunTimes.size() > 0) {
                            // Only the first entry's dictValue is used, read as an interval in
                            // hours between device checks.
                            String dictvalue = aliyunTimes.get(0).getDictValue();
                            if (aliyunTimes.size() >= 2) {
                                // A second entry in the list only changes vipNoticeTime to 5000;
                                // it is not otherwise read here.
                                CApplication.getInstance().vipNoticeTime = 5000;
                            }
                            // An empty interval means no throttling, so the device check runs on
                            // every launch.
                            if (dictvalue == null || dictvalue.isEmpty()) {
                                initAliyunDievice();
                            } else {
                                // The stored timestamp is written only by checkUserDeviceInfo's
                                // onResponse. A default of 0 means no check has completed yet,
                                // which forces one.
                                long aliyunTime = (long) SPUtils.getParam("aliyunTime", (long) 0);
                                if (aliyunTime == 0) {
                                    initAliyunDievice();
                                } else {
                                    // The interval is converted from hours to milliseconds; for
                                    // example, dictValue "24" gives 24*60*60*1000 = 86,400,000.
                                    // With a check stored 25 hours ago the device check reruns;
                                    // with one stored 2 hours ago it goes straight to jihuo.
                                    // dictValue must parse as a long.
                                    if (System.currentTimeMillis() - aliyunTime > Long.parseLong(dictvalue) * 60 * 60 * 1000) {
                                        initAliyunDievice();
                                    }else {
                                        jihuo();
                                    }

                                }
                            }


                        } else {
                            jihuo();
                        }
                    }
                });
    }

    /**
     * Only init code 10000 leads to a token request; any other code goes directly to jihuo.
     */
    private void initAliyunDievice() {
        LogUtils.e("codeee:1");
        CApplication.getInstance().initAliyunDeivice(new AliyunDeviceListener() {
            @Override
            public void initDevice(int code) {
                LogUtils.e("codeee:2::" + code);
                if (code == 10000) {
                    LogUtils.e("codeee:3::" + code);
                    // The callback thread is unspecified, so the code hops to the UI thread to
                    // create a Handler on the main looper.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Waits 4000 ms after a successful init before asking for the token.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // getDeviceToken runs on a new thread, off the main thread;
                                    // the result goes back to the UI thread only on success.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            SecurityToken st = SecurityDevice.getInstance().getDeviceToken();
                                            if (st != null) {
                                                // A token is used only when its own code is also
                                                // 10000; a null token or any other code falls back
                                                // to jihuo.
                                                if (10000 == st.code) {
                                                    Log.d("AliyunDevice", "token: " + st.token);
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            checkUserDeviceInfo(st.token);
                                                        }
                                                    });

                                                } else {
                                                    // Called from the worker thread; jihuo only builds a
                                                    // body and starts an async request, and its
                                                    // callbacks reach UI work through toMain or
                                                    // initSplash.
                                                    jihuo();
                                                    Log.e("AliyunDevice", "getDevicetoken error, code: " + st.code);
                                                }
                                            } else {
                                                jihuo();
                                                Log.e("AliyunDevice", "getDevicetoken is null.");
                                            }
                                        }
                                    }.start();
                                }
                            }, 4000);
                        }
                    });
                } else {
                    LogUtils.e("codeee:4::" + code);
                    jihuo();
                }
            }
        });
    }

    /**
     * Sends the device token with the oaid, current channel and package name. The reply decides
     * the risk flag that jihuo reports and initSplash branches on.
     */
    private void checkUserDeviceInfo(String deviceRisk) {
        Map<String, Object> map = new HashMap<>();
        map.put("oaid", CApplication.getInstance().oaid);
        map.put("deviceToken", deviceRisk);
        map.put("channel", CApplication.getInstance().channel);
        map.put("packageName", CApplication.getInstance().getPackageName());
        HttpBuiler.postStringBuilder("https://api.example/yg-api/cheating/checkUserInfo")
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        jihuo();
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        // The timestamp is saved on any response, including non-200 codes, which
                        // starts the throttle window read by getAliyunTime. A network error saves
                        // nothing, so the next launch checks again.
                        SPUtils.setParam("aliyunTime", System.currentTimeMillis());
                        if (response.getCode() == 200) {
                            // An empty message with code 200 clears the risk flag. A non-empty
                            // message, or any other code, sets it.
                            if (response.getMessage().isEmpty()) {
                                CApplication.getInstance().setAliyunDeviceStatus(false);
                            } else {
                                CApplication.getInstance().setAliyunDeviceStatus(true);
                            }
                        } else {
                            CApplication.getInstance().setAliyunDeviceStatus(true);
                        }
                        // The chain always continues to activation after a response, whatever risk
                        // was found.
                        jihuo();
                    }
                });
    }

    /**
     * Reports the activation (device brand, model, package, app name, version code and risk flag)
     * and uses the reply to decide whether this install counts as natural traffic.
     */
    public void jihuo() {
        UpoloadPrice body = new UpoloadPrice();
        body.setOaid(CApplication.getInstance().oaid);
        body.setChannel(CApplication.getInstance().channel);
        body.setIphoneName(SystemUtil.getDeviceBrand());
        body.setIphoneNumber(SystemUtil.getSystemModel());
        body.setPackageName(PackageUtils.getPackageName(this));
        body.setAppName(getString(com.calbevik.common.R.string.my_app_name));
        body.setVersion(BuildConfig.VERSION_CODE);
        // isRisk is sent as 1 or 0 from the status set by checkUserDeviceInfo. When that step was
        // skipped, the status is whatever CApplication already holds.
        if (CApplication.getInstance().getAliyunDeviceStatus()) {
            body.setIsRisk(1);
        } else {
            body.setIsRisk(0);
        }
        String json = new Gson().toJson(body);
        // The endpoint follows the same channel-type check used in preActiveGetChannel.
        HttpBuiler.postStringBuilder(ChannelUtil.isInformationFlow()
                        ? "https://api.example/yg-api/feedFlow/userActive"
                        : "https://api.example/yg-api/appMarket/userActive")
                .content(json)
                .build()
                .execute(new GenericsCallback<ActiveModel>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // If activation fails, no splash ad is attempted and isNature is left
                        // unchanged.
                        toMain();

                    }

                    @Override
                    public void onResponse(ActiveModel response, int id) {
                        ActiveData data = new ConvertUtil<ActiveData>(WelcomeActivity.this.mContext).convert(response);
                        // Both upload helpers get the same converted data, which may be null.
                        UpdateAdPriceUtil2.getInstance().setLocalData(data);
                        UploadActiveUtil.getInstance().setLocalData(data);


                        // Information-flow channels are always treated as non-natural.
                        if (ChannelUtil.isInformationFlow()) {
                            CApplication.getInstance().isNature = false;

                            initSplash();
                        } else {
                            // When statusGetBuyControl is 0, the install is non-natural without
                            // looking at the reply. Otherwise it is natural unless the reply has
                            // both a planId and an accountId. For example, status 1 with planId
                            // present but accountId null gives isNature = true.
                            if (statusGetBuyControl == 0) {
                                CApplication.getInstance().isNature = false;
                            } else {
                                if (data == null) {
                                    CApplication.getInstance().isNature = true;
                                } else {
                                    if (data.getPlanId() == null || data.getAccountId() == null) {
                                        CApplication.getInstance().isNature = true;
                                    } else {
                                        CApplication.getInstance().isNature = false;
                                    }

                                }
                            }

                            initSplash();
                        }

                    }
                });
    }


    /**
     * Natural installs go straight to main. Other installs get a splash ad only when the SDK
     * switch is on and isShowAd allows the cold-start placement; every other case calls toMain.
     */
    public void initSplash() {
        //自然量不跳转广告
        if (CApplication.getInstance().isNature) {
            toMain();
        } else {
            if (CApplication.getInstance().isSDKOpen()) {

                // WebView settings and the analytics SDK are initialised only on this ad path.
                UpSleepApplication.getInstance().initWebViewSet();
                UpSleepApplication.getInstance().initUmeng();

                Bundle bundle = new Bundle();
                // The placement id and path tell the splash screen which ad to load and which
                // activity to open afterwards, here this package's MainActivity.
                bundle.putString("placementId", CApplication.getInstance().getPlacementId("\u51b7\u542f\u52a8\u5f00\u5c4f1"));
                bundle.putString("scenarioId", "");
                bundle.putString("path", PackageUtils.getPackageName(mContext) + ".activity.MainActivity");
                bundle.putInt("type", 1);
                bundle.putBoolean("isBack", false);

                // Devices flagged as risky get the web splash with no ad SDK init. Unflagged
                // devices initialise TTAdSdk first and use the SDK splash.
                if (CApplication.getInstance().getAliyunDeviceStatus()) {

                    if (CApplication.getInstance().isShowAd("\u51b7\u542f\u52a8\u5f00\u5c4f1")) {
                        toClass(SplashWebAdActivity.class, bundle);

                        // finish removes the welcome screen so Back from the splash does not
                        // return here.
                        finish();
                    } else {
                        toMain();
                    }
                } else {
                    // The SDK init callback decides the route: success shows the splash if
                    // allowed, and failure goes to main.
                    CApplication.getInstance().initAdSDK(new TTAdSdk.Callback() {
                        @Override
                        public void success() {
                            if (CApplication.getInstance().isShowAd("\u51b7\u542f\u52a8\u5f00\u5c4f1")) {
                                toClass(SplashAdShowActivity.class, bundle);
                                finish();
                            } else {
                                toMain();
                            }
                        }

                        @Override
                        public void fail(int i, String s) {
                            toMain();
                        }
                    });
                }

            } else {
                toMain();
            }

        }


    }

    private void initOutTime() {
        if (CApplication.getInstance().isShowAd("\u8d85\u65f6\u8fdb\u5165")) {
            handlerOutTime = new Handler();
            runnableOutTime = new Runnable() {
                @Override
                public void run() // define the code to be executed
                {
                    isOutTime = true;
                    toMain();
                }
            };
            int time = Integer.parseInt(CApplication.getInstance().getPlacementId("\u8d85\u65f6\u8fdb\u5165"));
            if (time != 0) {
                handlerOutTime.postDelayed(runnableOutTime, time);
            }
        }
    }


    /**
     * Posted to the UI thread because callers include network callbacks and the token worker
     * thread. finish keeps the welcome screen out of the back stack.
     */
    private void toMain() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toClass(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the self-reposting ticker stops it once the activity is gone. handler is null
        // when init never ran, for example if consent was not given.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected String getPlacementId() {
        return null;
    }


    /**
     * Fetches the QQ and WeChat app credentials for this package and stores them in static
     * CApplication fields before startup continues.
     */
    private void getLoginInfo(BackListener backListener) {
        Map<String, Object> finalParams = new HashMap<>();
        finalParams.put("packageName", PackageUtils.getPackageName(WelcomeActivity.this.mContext));
        HttpBuiler.postStringBuilder("https://api.example/yg-api/base/team/getLoginInfo")
                .content(new Gson().toJson(finalParams))
                .build()
                .execute(new GenericsCallback<LoginInfoModel>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the existing static values are kept and startup continues
                        // anyway.
                        backListener.backListener();
                        Log.i("errorlz", "onResponse: " + CApplication.QQ_APP_ID);
                    }

                    @Override
                    public void onResponse(LoginInfoModel response, int id) {
                        LoginInfoData data = new ConvertUtil<LoginInfoData>(WelcomeActivity.this.mContext).convert(response);
                        if (data != null) {
                            CApplication.QQ_APP_ID = data.getQqId();
                            CApplication.WECHAT_APP_ID = data.getAppId();
                            CApplication.WECHAT_APP_SECRET = data.getAppSecret();
                        } else {
                            CApplication.QQ_APP_ID = "";
                            CApplication.WECHAT_APP_ID = "";
                            CApplication.WECHAT_APP_SECRET = "";
                        }
                        Log.i("lz", "onResponse: " + CApplication.QQ_APP_ID);
                        Log.i("lz", "onResponse: " + CApplication.WECHAT_APP_ID);
                        // The listener runs only after the fields are assigned, so init and
                        // everything after it see the updated values.
                        backListener.backListener();
                    }
                });
    }

}
