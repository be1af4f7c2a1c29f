/*
 * Runs the membership purchase screen: it loads the product list, lets the user pick a plan and a
 * payment channel, places an order through the server and hands it to the Alipay or WeChat SDK.
 * setData gates entry first (the minor flag, then a five-minute cool-down after a purchase).
 * getProduct then fills the list and preselects a plan into vipData, which every buy path reads.
 * Alipay results come back from a worker thread through mHandler on the main thread, while a
 * WeChat result is seen only in onResume through the application-wide isWXPaySuccess flag. Both
 * success paths post notify_PAY_SUCCESS on EventBus and finish, and the back arrow goes through
 * checkAdType, which may offer a rewarded video or return RESULT_OK to the caller.
 */
package com.solleza.ziyyy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.ViewPageAdapter;
import com.solleza.ziyyy.adapter.VipAdapter;
import com.solleza.ziyyy.dialog.DisaccountDialog;
import com.solleza.ziyyy.fragment.VipTopBannerFragment;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.EventUtil;
import com.solleza.ziyyy.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil2;
import com.calbevik.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.LoginFragmentDialog;
import com.calbevik.common.dialog.MobileDialog;
import com.calbevik.common.dialog.OpenVipDialog;
import com.calbevik.common.model.alipay.AliData;
import com.calbevik.common.model.alipay.AliModel;
import com.calbevik.common.model.wxpay.WXPayData;
import com.calbevik.common.model.wxpay.WXPayModel;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.newviputil.NewVipUtil;
import com.calbevik.common.newviputil.model.NewVipItemData;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.calbevik.common.ro.PayRo;
import com.calbevik.common.util.ArithmeticUtils;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class VipActivity extends BaseActivity {
    private RecyclerView rvList;
    private TextView tvContent, tvPriceBot;
    ImageView imgWxCheck, imgZfbCheck;
    private LinearLayout llWXPay, llAliPay;
    private Button btn_buy_vip;
    private CustomDialog customDialog;
    private boolean isFromVideo, isReward, isShowReward, isShow;
    /**
     * vipData is the plan currently checked in the list and is what the buy button orders.
     * allVipData is set only when a plan named 周会员 is found, and the discounted (isBottom) order
     * paths use it. vipWordData is the first product whose name lacks 会员.
     */
    private NewVipItemData vipData, allVipData, vipWordData;
    private String vipWordId;
    /**
     * Message code that tags the Alipay result, so mHandler can tell it apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    ViewPager2 viewPager;
    TabLayout tabLayout;
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    ViewPageAdapter viewPageAdapter;

    /**
     * 1:支付宝
     * 0:微信
     */
    private int payType = 0;
    private boolean isBottomViewVisible = false;
    // 名称中不含“会员”的商品
    private List<NewVipItemData> vipWordList = new ArrayList<>();

    private boolean isShowInter = false;

    /**
     * Holds up to the first two products as the server returned them, taken before the
     * non-membership items are split out.
     */
    private List<NewVipItemData> discountList = new ArrayList<>();

    private String[] fakeUserName = {"一笑而过", "花开富贵", "小甜心", "云淡风轻", "星辰入梦", "糖分刚好",
            "心安即是归处", "浅笑安然", "小确幸"};
    private String[] fakeBuyName = {"月度会员", "季度会员", "年度会员"};
    private String[] fakeBuyTime = {"30秒", "5分钟", "10分钟", "半小时", "8分钟", "2分钟"};

    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back);
        setTitle("会员中心", Color.WHITE);
        // The listener overload sends the back action into checkAdType. That method decides
        // between closing, returning a result or offering a rewarded video.
        setBack(new BackListener() {
            @Override
            public void backListener() {
                checkAdType();
            }
        });


        rvList = (RecyclerView) fvbi(R.id.rv_list);
        tvContent = (TextView) fvbi(R.id.tv_content);
        tvPriceBot = (TextView) fvbi(R.id.tvPriceBot);
        llWXPay = (LinearLayout) fvbi(R.id.ll_wx_pay);
        llAliPay = (LinearLayout) fvbi(R.id.ll_ali_pay);
        btn_buy_vip = (Button) fvbi(R.id.btn_buy_vip);

        viewPager = (ViewPager2) fvbi(R.id.view_pager);
        tabLayout = (TabLayout) fvbi(R.id.tab_layout);

        imgWxCheck = (ImageView) fvbi(R.id.imgWxCheck);
        imgZfbCheck = (ImageView) fvbi(R.id.imgZfbCheck);
        // Runs after viewPager and tabLayout are bound, because it attaches the adapter and the
        // mediator to them.
        initTabPager();
    }

    @Override
    protected void setData() {
        // A stored true marks the user as a minor, who gets a toast and the screen is finished.
        // The default false lets users with no stored flag through.
        if ((boolean) SPUtils.getParam(Consant.YONG_USER_KEY, false)) {
            ToastUtil.showShortToast("未成年人禁止充值");
            finish();
        }

        // 如果当前与上次支付时间差小于5分钟
        // 则不可支付 弹出提示
        if ((System.currentTimeMillis() - (long) SPUtils.getParam("buytime", 0L)) < 5 * 60 * 1000) {
            ToastUtil.showLongToast("您的订单已生效，五分钟后可再次购买");
            finish();
        }

        // Starts the async product load. The list, the price text and vipData are filled in its
        // callback, not here.
        getProduct();

        // Only logs the result. The private getVipInfo called right after issues the same request
        // again and logs the data as JSON.
        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData vipInfoData) {
                Log.d("sjyvipinfosjy", "vipInfoData: " + vipInfoData);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        getVipInfo();


        // Users whose isNature flag is false and who have no stored token get a
        // LoginFragmentDialog straight away. Natural users are asked to log in only when they try
        // to buy.
        if (!CApplication.getInstance().isNature) {
            if (SPUtils.getParam("token", "").toString().isEmpty()) {
                new LoginFragmentDialog(mContext);
            }
        }
        // Launch extras: isFromVideo makes the leave paths return RESULT_OK to the caller,
        // isShowInter shows an interstitial at once, and isShow allows showReward to offer the
        // rewarded video.
        isFromVideo = getIntent().getBooleanExtra("isFromVideo", false);
        isShowReward = getIntent().getBooleanExtra("isShowReward", false);
        isShowInter = getIntent().getBooleanExtra("isShowInter", false);
        if (isShowInter) {
            showInter();
        }
        isShow = getIntent().getBooleanExtra("isShow", false);
        initPrivacyTv(tvContent);
        initScroll();
    }

    @Override
    protected void setClick() {
        llWXPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat is 0 in payType, and payType is read only when an order is placed. The
                // two check icons are swapped so exactly one shows as selected.
                payType = 0;
                imgWxCheck.setImageResource(R.mipmap.icon_vip_checkselect);
                imgZfbCheck.setImageResource(R.mipmap.icon_vip_checknormal);
            }
        });
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay is 1. It mirrors the WeChat handler above with the icons reversed.
                payType = 1;
                imgZfbCheck.setImageResource(R.mipmap.icon_vip_checkselect);
                imgWxCheck.setImageResource(R.mipmap.icon_vip_checknormal);
            }
        });
        fvbi(R.id.btn_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vipMoney is recorded before ordering so the Alipay success handler can upload
                // this amount. vipData is the plan last tapped in the list or preselected by
                // getProduct.
                CApplication.getInstance().vipMoney = vipData.getPrice().doubleValue();


                // Product ids are held as strings and parsed here. A non-numeric id makes
                // Long.parseLong throw NumberFormatException.
                newVipBuy(Long.parseLong(vipData.getId()), payType, false);
            }
        });
    }

    /**
     * Without a token it shows LoginDialog, and once login succeeds it places the order directly.
     * With a token it places the order at once. payType 0 goes to WeChat and any other value to
     * Alipay. isBottom is false, so the selected vipData is ordered at full price.
     */
    public void clickBuy() {

        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            ToastUtil.showShortToast("请登录后购买");
            new LoginDialog(mContext, new LoginListener() {
                @Override
                public void LoginSuccess() {
                    if (payType == 0) {
                        createWXOrder(false);
                    } else {
                        createAliOrder(false);
                    }
                }

                @Override
                public void LoginFail() {
                }
            }).show();
        } else {
            if (payType == 0) {
                createWXOrder(false);
            } else {
                createAliOrder(false);
            }
        }
    }


    /**
     * Places an order through NewVipUtil for the given product id. Without a token it only shows a
     * login dialog and posts notify_login_change on success. This method does not resume the
     * purchase afterwards. MobileDialog is used when the channel is huawei and isNature is set, or
     * when isSDKOpen() returns false. Otherwise LoginDialog is used.
     */
    private void newVipBuy(long productId, int payType, boolean isSelectVipWord) {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            ToastUtil.showShortToast("请登录后购买");
            if ((Objects.equals(CApplication.getInstance().channel, "huawei")
                    && CApplication.getInstance().isNature) || !CApplication.getInstance().isSDKOpen()) {
                new MobileDialog(mContext, new LoginListener() {
                    @Override
                    public void LoginSuccess() {
                        EventBus.getDefault().post(new EventUtil("notify_login_change", "", 0));
                    }

                    @Override
                    public void LoginFail() {
                    }
                }).show();
            } else {
                new LoginDialog(mContext, new LoginListener() {
                    @Override
                    public void LoginSuccess() {
                        EventBus.getDefault().post(new EventUtil("notify_login_change", "", 0));
                    }

                    @Override
                    public void LoginFail() {
                    }
                }).show();
            }
        } else {
            // The chosen payType is passed along. On success the returned string is handed to
            // startAlipay as the order body. Errors are dropped here without a toast.
            NewVipUtil.CreateVipBuyOrder(mContext, productId, payType, isSelectVipWord, false,  0, new  NewVipUtil.OnVipPayResponse() {
                @Override
                public void onSuccess(String aLiPay) {
                    startAlipay(aLiPay);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    private void createAliWordOrder(long vipWordId) {
        PayRo ro = new PayRo();
        ro.setProductId(String.valueOf(vipWordId));
        ro.setPackageName(PackageUtils.getPackageName(mContext));

        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/placeOrderAppStoreByAli").content(new Gson().toJson(ro)).build().execute(new GenericsCallback<AliModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("zfb:e:" + e.getMessage());
                dissmiss();
                ToastUtil.showShortToast(e.getMessage());
            }


            @Override
            public void onResponse(AliModel response, int id) {
                LogUtils.e("zfb:onResponse:" + new Gson().toJson(response));
                dissmiss();
                AliData data = new ConvertUtil<AliData>(mContext).convert(response);
                if (data != null) {
                    String body = data.getBody();
                    if (body != null) {
                        startAlipay(body);
                    } else {
                        ToastUtil.showShortToast("支付宝下单失败");
                    }
                } else {
                    ToastUtil.showShortToast("支付宝下单失败");
                }
            }
        });
    }

    /**
     * Orders the selected plan through Alipay. With isBottom false it sends vipData's id and
     * records its full price. With isBottom true it switches to allVipData, the discount endpoint
     * and an amount of price minus discountPrice. For example, price 30 and discountPrice 12 give
     * vipMoney 18.
     */
    private void createAliOrder(boolean isBottom) {
        Log.d("sjyweekvip", "createAliOrder");
        String requestUrl = "https://api.example/yg-api/pay/placeOrderAppStoreByAli";

        CApplication.getInstance().vipMoney = vipData.getPrice().doubleValue();
        String productID = vipData.getId();

        if (isBottom) {
            CApplication.getInstance().vipMoney = ArithmeticUtils.sub(allVipData.getPrice().doubleValue(), allVipData.getDiscountPrice().doubleValue());
            productID = allVipData.getId();

            requestUrl = "https://api.example/yg-api/pay/placeOrderAppStoreDiscountByAli";
        }

        PayRo ro = new PayRo();
        ro.setProductId(String.valueOf(productID));
        // vipMoney and payItemProductID live on the application object, so they outlast this
        // request and are read after payment, e.g. by mHandler for the price upload.
        CApplication.getInstance().payItemProductID = String.valueOf(productID);
        Log.d("sjyweekvip", "CApplication.getInstance().payItemProductID: " + CApplication.getInstance().payItemProductID);
        ro.setPackageName(PackageUtils.getPackageName(mContext));

        // A progress dialog is shown here, and both callbacks dismiss it before acting on the
        // result.
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder(requestUrl).content(new Gson().toJson(ro)).build().execute(new GenericsCallback<AliModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("zfb:e:" + e.getMessage());
                dissmiss();
                ToastUtil.showShortToast(e.getMessage());
            }


            @Override
            public void onResponse(AliModel response, int id) {
                LogUtils.e("zfb:onResponse:" + new Gson().toJson(response));
                dissmiss();
                // ConvertUtil extracts the payload. A null payload and a null body both end in the
                // same failure toast with no SDK call.
                AliData data = new ConvertUtil<AliData>(mContext).convert(response);
                if (data != null) {
                    String body = data.getBody();
                    if (body != null) {
                        startAlipay(body);
                    } else {
                        ToastUtil.showShortToast("支付宝下单失败");
                    }
                } else {
                    ToastUtil.showShortToast("支付宝下单失败");
                }
            }
        });
    }

    /**
     * Decides how the back action ends. A stored VIP just closes. A caller that came from video
     * gets RESULT_OK through showLeaveDialog. Everyone else goes through showReward, which may
     * offer a rewarded video.
     */
    private void checkAdType() {
        if ((boolean) SPUtils.getParam("isVip", false)) {
            finish();
            return;
        }
        if (isFromVideo) {
            showLeaveDialog();
            return;
        }

        showLeaveDialogShow();
    }

    private void showReward() {
        if ((boolean) SPUtils.getParam("isVip", false)) {
            finish();
            return;
        }

        // The video is offered only when the app's ad switch for 激励视频 is on and the launch extra
        // isShow was true. Otherwise the screen closes the same way checkAdType would.
        if (!CApplication.getInstance().isShowAd("激励视频") || !isShow) {
            if (isFromVideo) {
                showLeaveDialog();
            } else {
                finish();
            }
            return;
        }
        // OpenVipDialog drives three outcomes. dismiss closes and copies isReward into isVipBack,
        // update loads and plays the rewarded video, and exit does nothing.
        new OpenVipDialog(mContext, new UpdateListener() {
            @Override
            public void dismiss() {
                if (isReward) {
                    CApplication.getInstance().isVipBack = true;
                } else {
                    CApplication.getInstance().isVipBack = false;
                }

                if (isFromVideo) {
                    //返回视频页面
                    showLeaveDialog();
                } else {
                    finish();
                }

            }

            @Override
            public void update() {
                //播放广告
                isReward = false;

                showDialog("提示", "获取资源中，请稍后...");
                // The progress dialog stays up until the ad loads or fails. showAd is called only
                // from onRewardedVideoAdLoaded, so it never runs on an unloaded ad.
                RewardVideoAdUtil.getInstance().loadAd("激励视频", VipActivity.this.activity, new RewardVideoExListener() {
                    @Override
                    public void onRewardFailed(String message) {
                        dissmiss();
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        dissmiss();
                        RewardVideoAdUtil.getInstance().showAd(VipActivity.this);
                    }

                    @Override
                    public void onReward(boolean isReward) {
                        // The parameter shadows the field, hence the explicit VipActivity.this to
                        // store it.
                        VipActivity.this.isReward = isReward;
                    }

                    @Override
                    public void onClose() {
                        // Reads the flag stored by onReward. A completed reward sets isOne and
                        // isVipBack on the application before leaving. Without it the screen
                        // simply finishes, even when opened from video.
                        if (isReward) {
                            CApplication.getInstance().isOne = true;
                            CApplication.getInstance().isVipBack = true;
                            if (isFromVideo) {
                                //返回视频页面
                                showLeaveDialog();
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                });

            }

            @Override
            public void exit() {

            }
        }).show();
    }

    private void showLeaveDialogShow() {
        showReward();
    }

    /**
     * No dialog is shown here. It returns RESULT_OK with an empty Intent to the caller and closes.
     */
    private void showLeaveDialog() {
        setResult(RESULT_OK, new Intent());
        finish();
    }


    /**
     * Hands an order string to the Alipay SDK. PayTask.pay blocks until the user leaves the SDK
     * screen, so it runs on a new thread. Its result string is posted to mHandler tagged
     * SDK_PAY_FLAG. The payTimes counter and the jumpPaySwitch flag are written before the thread
     * starts, so they change even if the payment is abandoned.
     */
    private void startAlipay(String body) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(VipActivity.this);
            String result = alipay.pay(body, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        SPUtils.setParam("jumpPaySwitch", 1);
        SPUtils.setParam("payTimes", (int) SPUtils.getParam("payTimes", 0) + 1);
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * Bound to the main looper, so the toasts, the EventBus post and finish run on the UI thread
     * even though the message comes from the pay thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.e("zfb:handleMessage:" + new Gson().toJson(msg.obj));
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw result string is searched for 9000, the Alipay resultStatus for
                    // success. Any other status, including a user cancel, gets the failure toast.
                    if (msg.obj.toString().contains("9000")) {
                        // On success the VIP state is refreshed, and the amount recorded in
                        // vipMoney is reported through both upload utilities. Listeners are told
                        // through notify_PAY_SUCCESS, then the screen closes.
                        CApplication.getInstance().getVipInfo();
                        UpdateAdPriceUtil2.getInstance().uploadPrice(mContext, CApplication.getInstance().vipMoney);
                        UploadActiveUtil.getInstance().uploadActive(mContext, CApplication.getInstance().vipMoney);
                        ToastUtil.showShortToast("支付成功");
                        EventBus.getDefault().post(new EventUtil("notify_PAY_SUCCESS", "", 0));
                        finish();
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    private void createWordWxOrder(long vipWordId) {
        showDialog("提示", "获取订单中...");
        PayRo ro = new PayRo();
        ro.setProductId(String.valueOf(vipWordId));
        ro.setPackageName(PackageUtils.getPackageName(mContext));
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/placeOrderByWx").content(new Gson().toJson(ro)).build().execute(new GenericsCallback<WXPayModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(WXPayModel response, int id) {
                dissmiss();
                WXPayData data = new ConvertUtil<WXPayData>(mContext).convert(response);
                if (data != null) {
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(VipActivity.this, data.getAppid());
                    iwxapi.registerApp(data.getAppid());
                    SPUtils.setParam("wx_pay_id", data.getAppid());
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.nonceStr = data.getNoncestr();
                    req.packageValue = data.getPackage1();
                    req.timeStamp = data.getTimestamp();
                    req.sign = data.getSign();
                    SPUtils.setParam("payTimes", (int) SPUtils.getParam("payTimes", 0) + 1);
                    SPUtils.setParam("jumpPaySwitch", 1);
                    if (!iwxapi.sendReq(req)) {
                        ToastUtil.showShortToast("发起微信支付失败");
                    }
                }
            }
        });
    }

    /**
     * Orders the selected plan through WeChat. The server returns the signed prepay fields, which
     * are copied one-to-one into a PayReq and sent to the WeChat app. isBottom swaps in
     * allVipData's id, the placeOrderByWx1 endpoint and price minus discountPrice as vipMoney.
     */
    private void createWXOrder(boolean isBottom) {
        String requestUrl = "https://api.example/yg-api/pay/placeOrderByWx";

        PayRo ro = new PayRo();

        ro.setProductId(String.valueOf(vipData.getId()));
        ro.setPackageName(PackageUtils.getPackageName(mContext));

        CApplication.getInstance().vipMoney = vipData.getPrice().doubleValue();
        CApplication.getInstance().payItemProductID = String.valueOf(vipData.getId());


        if (isBottom) {
            CApplication.getInstance().vipMoney = ArithmeticUtils.sub(allVipData.getPrice().doubleValue(), allVipData.getDiscountPrice().doubleValue());
            ro.setProductId(String.valueOf(allVipData.getId()));
            requestUrl = "https://api.example/yg-api/pay/placeOrderByWx1";
        }


        HttpBuiler.postStringBuilder(requestUrl).content(new Gson().toJson(ro)).build().execute(new GenericsCallback<WXPayModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(WXPayModel response, int id) {
                dissmiss();
                WXPayData data = new ConvertUtil<WXPayData>(mContext).convert(response);
                if (data != null) {
                    // The API instance is created and registered with the appid from the response,
                    // and that same appid is saved as wx_pay_id.
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(VipActivity.this, data.getAppid());
                    iwxapi.registerApp(data.getAppid());
                    SPUtils.setParam("wx_pay_id", data.getAppid());
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.nonceStr = data.getNoncestr();
                    req.packageValue = data.getPackage1();
                    req.timeStamp = data.getTimestamp();
                    req.sign = data.getSign();
                    // A false return means the request never reached WeChat. A true return only
                    // means it was handed off. This screen learns of success only in onResume,
                    // through the isWXPaySuccess flag.
                    if (!iwxapi.sendReq(req)) {
                        ToastUtil.showShortToast("发起微信支付失败");
                    }
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_vippage;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK triggers a refresh of the stored VIP flag.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //刷新vip
            getVipInfo(true);
        }
    }

    /**
     * Re-reads VIP status from the server and writes isVip. Without a token it returns at once and
     * shows no dialog. A server-side VIP counts only when endTime is present and longer than 10
     * characters. If it is not, the user sees 您还不是VIP but the stored isVip is left as it was. A
     * non-VIP answer clears isVip.
     */
    private void getVipInfo(boolean isOnActivityResult) {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            return;
        }
        showDialog("title", "正在更新VIP状态...");
        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData userVipData) {
                dissmiss();
                if (userVipData.getVip()) {
                    if (userVipData.getEndTime() != null && !userVipData.getEndTime().isEmpty() && userVipData.getEndTime().length() > 10) {
                        SPUtils.setParam("isVip", true);
                        ToastUtil.showShortToast("您已是VIP");
                    } else {
                        ToastUtil.showShortToast("您还不是VIP");
                    }
                } else {
                    SPUtils.setParam("isVip", false);
                    ToastUtil.showShortToast("您还不是VIP");
                }
            }

            @Override
            public void onError(Exception e) {
                dissmiss();
            }
        });
    }

    /**
     * A fetch that only logs the VIP data as JSON when present. It stores nothing.
     */
    private void getVipInfo() {
        NewVipUtil.getVipInfo(new NewVipUtil.OnVipInfoListener() {
            @Override
            public void onSuccess(VipInfoData userVipData) {
                dissmiss();
                if (userVipData != null) {
                    LogUtils.json(userVipData);
                }
            }

            @Override
            public void onError(Exception e) {
                dissmiss();
            }
        });
    }

    private void getProduct() {
        NewVipUtil.getVipItem(PackageUtils.getPackageName(mContext), new NewVipUtil.OnVipItemListener() {
            @Override
            public void onSuccess(List<NewVipItemData> itemList) {
                Log.d("sjynewvip", "itemList: " + itemList);
                // A null or empty list stops here with a toast, leaving vipData unset and the list
                // empty.
                if (itemList == null || itemList.isEmpty()) {
                    Log.e("sjynewvip", "商品列表为空");
                    ToastUtil.showShortToast("获取商品失败");
                    return;
                }
                // Taken before any filtering, so discountList may hold non-membership items.
                discountList.add(itemList.get(0));
                if (itemList.size() > 1) discountList.add(itemList.get(1));

                // Items whose name lacks 会员 move to vipWordList. Iterator.remove is used because
                // removing from itemList inside a for-each loop would throw
                // ConcurrentModificationException. For example, [周会员, 月会员, X包] leaves [周会员, 月会员]
                // in itemList and [X包] in vipWordList.
                Iterator<NewVipItemData> iterator = itemList.iterator();
                while (iterator.hasNext()) {
                    NewVipItemData data = iterator.next();
                    if (!data.getName().contains("会员")) {
                        iterator.remove();
                        vipWordList.add(data);
                    }
                }

                if (vipWordList.size() > 0) {
                    // The first non-membership item is marked checked and remembered together with
                    // its id.
                    vipWordList.get(0).setCheck(true);
                    vipWordData = vipWordList.get(0);
                    vipWordId = vipWordList.get(0).getId();
                }
                boolean findWeek = false;
                for (NewVipItemData data : itemList) {
                    // Preselects the plan named exactly 周会员. Only this branch sets allVipData, and
                    // the loop stops at the first match.
                    if (data.getName().equals("周会员")) {
                        data.setCheck(true);
                        vipData = data;
                        allVipData = vipData;
                        CApplication.getInstance().vipMoney = vipData.getPrice().doubleValue();
                        // The price line is three runs sized 14, 24 and 14: the ￥ sign, the price,
                        // and a slash followed by the plan name.
                        tvPriceBot.setText(AppUtils.getStringBuilderTextSize(new String[]{
                                "￥", data.getPrice() + "", "/" + data.getName()
                        }, new int[]{14, 24, 14}));
                        findWeek = true;
                        break;
                    }
                }
                // Without 周会員 the first remaining item is preselected instead. If every item moved
                // to vipWordList, the list is empty and vipData stays unset.
                if (!findWeek) {
                    if (!itemList.isEmpty()) {
                        itemList.get(0).setCheck(true);
                        vipData = itemList.get(0);
                        tvPriceBot.setText(AppUtils.getStringBuilderTextSize(new String[]{
                                "￥", itemList.get(0).getPrice() + "", "/" + itemList.get(0).getName()
                        }, new int[]{14, 24, 14}));
                    }
                }
                // The adapter keeps this same list, so the setCheck calls above show up as the
                // initial selection.
                initAdapter(itemList);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    /**
     * Shows the membership items as a vertical list with single selection. A tap clears every
     * check flag, checks the tapped item, makes it vipData and redraws the whole list. Exactly one
     * item stays checked, and the buy button orders whatever was tapped last. The price listener
     * passed to VipAdapter does nothing.
     */
    private void initAdapter(List<NewVipItemData> dataList) {
        Log.d("indexList", "dataList: " + dataList);
        VipAdapter adapter = new VipAdapter(dataList, new VipAdapter.ItemPriceListener() {
            @Override
            public void getPrice(double price, String name) {
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (NewVipItemData itemData : dataList) {
                    itemData.setCheck(false);
                }
                dataList.get(position).setCheck(true);
                vipData = dataList.get(position);
                adapter.notifyDataSetChanged();
                tvPriceBot.setText(AppUtils.getStringBuilderTextSize(new String[]{
                        "￥", dataList.get(position).getPrice() + "", "/" + dataList.get(position).getName()
                }, new int[]{14, 24, 14}));
            }
        });
    }

    private void initPrivacyTv(TextView tv) {
        tv.setLineSpacing(8, 1);
        // LinkMovementMethod is required for the ClickableSpan appended below to receive taps. The
        // agreement URL comes from the common module's vip_url string.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText("支付即同意");
        tv.append(generateSpan("《会员服务协议》", getString(com.calbevik.common.R.string.vip_url)));
    }

    /**
     * Wraps the whole text in one ClickableSpan that opens WebActivity, passing url and title in a
     * Bundle. updateDrawState replaces the default link look with #FFD712 and no underline.
     */
    private SpannableString generateSpan(String str, String url) {
        SpannableString spanableInfo = new SpannableString(str);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", str);
                toClass(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    //去除超链接的下划线
                    ds.setColor(Color.parseColor("#FFD712"));
                    ds.setUnderlineText(false);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }


    /**
     * These overrides supply ad identifiers and the ad switch to BaseActivity. isShowAd returns
     * false for this screen.
     */
    @Override
    protected String getPlacementId() {
        return "热启动开屏1";
    }

    @Override
    protected String getScenarioId() {
        return "热启动开屏1";
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    /**
     * WeChat payment leaves the app, so success is checked on return. The isWXPaySuccess flag is
     * not set in this class. When it is true, notify_PAY_SUCCESS is posted and the flag is reset
     * before finishing, so the event fires once.
     */
    @Override
    public void onResume() {
        super.onResume();
        CApplication.getInstance().setForeground(false);
        if (CApplication.getInstance().isWXPaySuccess) {
            EventBus.getDefault().post(new EventUtil("notify_PAY_SUCCESS", "", 0));
            CApplication.getInstance().isWXPaySuccess = false;
            finish();
        }
    }

    /**
     * Shows the interstitial as soon as it loads. Close and load failure are ignored, and the
     * screen stays as it is.
     */
    private void showInter() {
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showInterstitialFullAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail() {

            }
        });
    }


    private String getRandomFakeBuy() {
        String userName = fakeUserName[new Random().nextInt(fakeUserName.length)];
        String buyName = fakeBuyName[new Random().nextInt(fakeBuyName.length)];
        return "用户" + userName + fakeBuyTime[new Random().nextInt(fakeBuyTime.length)] + "前开通了" + buyName;
    }


    private void showLeaveDiscountDialog() {
        DisaccountDialog dialog = new DisaccountDialog(mContext, discountList);
        dialog.setListener(new DisaccountDialog.DisAccountListener() {
            @Override
            public void buy(int payType, String productId, double price) {
                CApplication.getInstance().vipMoney = price;
                newVipBuy(Long.parseLong(productId), payType, false);
            }

            @Override
            public void notBuy() {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        if (Objects.equals(CApplication.getInstance().channel, "huawei")) {
            finish();
        } else {
            dialog.show();
        }
    }


    /**
     * Two banner pages, VipTopBannerFragment 0 and 1, sit in a swipeable ViewPager2 joined to the
     * TabLayout by TabLayoutMediator. Each tab gets a custom view holding img1 and img2, and img1
     * is the selected look.
     */
    void initTabPager() {
        tabTitles.add("1");
        tabTitles.add("2");
        fragmentList.add(new VipTopBannerFragment(0));
        fragmentList.add(new VipTopBannerFragment(1));

        viewPageAdapter = new ViewPageAdapter(this, fragmentList);
        viewPager.setAdapter(viewPageAdapter);
        // Keeps one page on each side alive, so with only two pages both fragments stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(true);
        tabLayout.selectTab(tabLayout.getTabAt(0));


        // Called once per position as tabs are created: tab 0 starts with img1 showing and tab 1
        // with img2, matching the first page being selected.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_tab_layout, null);
            ImageView img1 = view.findViewById(R.id.img1);
            ImageView img2 = view.findViewById(R.id.img2);

            if (position == 0) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
            } else {
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.VISIBLE);
            }

            tab.setCustomView(view);
        });
        // attach() creates the tabs and calls the lambda for each position. The listener added
        // after it only has to swap the two images.
        tabLayoutMediator.attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // getCustomView is non-null here because every tab received one in the mediator
                // lambda.
                tab.getCustomView().findViewById(R.id.img1).setVisibility(View.VISIBLE);
                tab.getCustomView().findViewById(R.id.img2).setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.img1).setVisibility(View.GONE);
                tab.getCustomView().findViewById(R.id.img2).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    private void initScroll() {
    }
}
