/*
 * Holds the process-wide state of the common library: channel, version code, ad placements,
 * payment and login flags, and the foreground flag that BaseActivity.onResume reads and clears.
 * onCreate stores the instance, reads channel and version, and registers the lifecycle callbacks.
 * Everything else is filled in later by other code through public fields and setters. Every ad
 * lookup goes through getAdData, a linear search of adDataList by name, so a missing name or a
 * null list answers the same as a closed placement. VIP state lives in SPUtils under the key
 * isVip: getVipInfo writes it and getIsVip reads it.
 */
package com.calbevik.common;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.myinterface.AliyunDeviceListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.newviputil.NewVipUtil;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.calbevik.common.util.AppFrontBackHelper;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.ChannelUtil;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.kongzue.dialogx.DialogX;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：公共库的Application，保存渠道、登录、会员、支付与广告配置等全局状态
 */
public class CApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null until the Application has been created.
     */
    private static CApplication instance;

    /**
     * LoginFragmentDialog hides its QQ button while this is still empty, and BaseActivity.loginQQ
     * passes it to Tencent.
     */
    public static String QQ_APP_ID = "";
    public static String WECHAT_APP_ID = "";
    public static String WECHAT_APP_SECRET = "";

    //渠道
    public String channel = "";
    public String oaid = "";
    //是否自然量
    public boolean isNature;
    public boolean isLogin;
    public int versionCode;
    //请求过的接口地址，调试用
    public String urls = "";

    //广告配置
    public List<AdData> adDataList = new ArrayList<>();
    public String groMoreID;
    public boolean sendVipSwitch;
    public int vipNoticeTime;
    private PromoteWebData promoteWebData;
    private List<Object> promoteActionLists;

    //阿里云设备风险
    public boolean isAliyunDeviceOpen;
    /**
     * BaseActivity.onResume reads this: true sends the hot-start splash to SplashWebAdActivity
     * instead of SplashAdShowActivity.
     */
    private boolean aliyunDeviceStatus;

    //支付
    public double vipMoney;
    public String payItemProductID;
    public boolean isOne;
    public boolean isVipBack;
    public boolean isWXPaySuccess;

    //从后台回到前台，尚未处理热启动开屏
    private boolean foreground;
    private LoginListener loginListener;

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so getInstance() is non-null for any code that runs after
        // this line.
        instance = this;
        channel = ChannelUtil.getChannel(this);
        versionCode = PackageUtils.getVersionCode(this);
        DialogX.init(this);
        // Registered in Application.onCreate, which runs before any activity is created, so both
        // callbacks see every activity of the process.
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        registerActivityLifecycleCallbacks(new AppFrontBackHelper());
    }

    public void setAdDataList(List<AdData> adDataList) {
        // Stores the given list itself. Null is accepted and makes every lookup miss.
        this.adDataList = adDataList;
    }

    /**
     * Returns the first entry whose name equals adName, or null. With duplicate names the later
     * entries are never seen. adName must not be null, because equals is called on it.
     */
    private AdData getAdData(String adName) {
        if (adDataList != null) {
            for (AdData adData : adDataList) {
                if (adName.equals(adData.getName())) {
                    return adData;
                }
            }
        }
        return null;
    }

    /**
     * 该名称的广告位是否开启（status与appStatus都为1）
     */
    public boolean isShowAd(String adName) {
        // Example: an entry with status 1 and appStatus 0 gives false, and so does a name that is
        // not in the list.
        return isOpen(getAdData(adName));
    }

    private static boolean isOpen(AdData adData) {
        return adData != null && adData.getStatus() == 1 && adData.getAppStatus() == 1;
    }

    /**
     * 代码位Id，没有该广告位时为""
     */
    public String getPlacementId(String adName) {
        AdData adData = getAdData(adName);
        // A missing placement and a null id both give "", so callers can pass the result on
        // without a null check.
        return adData == null || adData.getPlacementId() == null ? "" : adData.getPlacementId();
    }

    public String getSceneId(String adName) {
        AdData adData = getAdData(adName);
        return adData == null || adData.getSceneId() == null ? "" : adData.getSceneId();
    }

    public String getAdReamark(String adName) {
        AdData adData = getAdData(adName);
        return adData == null || adData.getRemark() == null ? "" : adData.getRemark();
    }

    /**
     * 广告SDK是否开启：广告配置中有开启的广告位
     */
    public boolean isSDKOpen() {
        // True as soon as any one placement is open; an empty or null list gives false.
        if (adDataList != null) {
            for (AdData adData : adDataList) {
                if (isOpen(adData)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void initAdSDK(TTAdSdk.Callback callback) {
        // init runs first, with the app id from the csj_app_id string resource; the callback is
        // handed to start.
        TTAdSdk.init(this, new TTAdConfig.Builder().appId(getString(R.string.csj_app_id)).build());
        TTAdSdk.start(callback);
    }

    public void initAliyunDeivice(AliyunDeviceListener listener) {
        // The code from onInitFinish reaches the listener unchanged. The listener must not be
        // null, because it is called without a check.
        SecurityDevice.getInstance().init(this, getString(R.string.aliyun_device_key), new SecurityInitListener() {
            @Override
            public void onInitFinish(int code) {
                listener.initDevice(code);
            }
        });
    }

    /**
     * 设备是否有风险
     */
    public boolean getAliyunDeviceStatus() {
        return aliyunDeviceStatus;
    }

    public void setAliyunDeviceStatus(boolean aliyunDeviceStatus) {
        this.aliyunDeviceStatus = aliyunDeviceStatus;
    }

    /**
     * 从服务器刷新会员状态
     */
    public void getVipInfo() {
        // Asynchronous: getIsVip keeps returning the old stored value until onSuccess writes the
        // new one, and on error the stored value stays as it was.
        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData data) {
                SPUtils.setParam("isVip", data.getVip());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public boolean getIsVip() {
        // Defaults to false when nothing has been stored, for example before the first getVipInfo
        // succeeds.
        return (boolean) SPUtils.getParam("isVip", false);
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setPromoteWebData(PromoteWebData promoteWebData) {
        this.promoteWebData = promoteWebData;
    }

    public void setPromoteActionLists(List<Object> promoteActionLists) {
        this.promoteActionLists = promoteActionLists;
    }

    public boolean isForeground() {
        // BaseActivity.onResume reads this and clears it, so only the first screen resumed after a
        // return from the background handles the hot-start splash.
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
