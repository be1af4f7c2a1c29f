/*
 * Wraps the membership API: listing purchasable plans, fetching the signed-in user's membership
 * info, creating a purchase order and reporting use of a paid function. Each call goes through
 * HttpBuiler, so the stored token travels as the accessToken header, and results come back
 * asynchronously on a listener interface per call. Order creation chains into payment: ConvertUtil
 * unwraps the response, and then, depending on payType, it is either handed to the WeChat SDK to
 * open its payment screen or returned to the caller as a string.
 */
package com.calbevik.common.newviputil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.wxpay.WXPayData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.newviputil.model.NewVipItemData;
import com.calbevik.common.newviputil.model.NewVipItemResult;
import com.calbevik.common.newviputil.model.VipInfoData;
import com.calbevik.common.newviputil.model.VipInfoResult;
import com.calbevik.common.newviputil.model.VipPayRequest;
import com.calbevik.common.newviputil.model.VipPayResponseData;
import com.calbevik.common.newviputil.model.VipPayResponseResult;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//联网封装成一个工具
public final class NewVipUtil {

    /**
     * 获取Vip商品列表
     *
     * @param packageName
     */
    public static void getVipItem(String packageName, OnVipItemListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        // The channel parameter is added only for the test channel, so other builds request the
        // plans by package name alone.
        if (TextUtils.equals("test", CApplication.getInstance().channel)) {
            params.put("channel", CApplication.getInstance().channel);
        }
        HttpBuiler.getBuilder("http://api.example/yg-api/app/vip/getGoods", params)
                .build()
                .execute(new GenericsCallback<NewVipItemResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(NewVipItemResult result, int id) {
                        // Any non-null data counts as success here, without checking the
                        // envelope's code. A null result or null data becomes an Exception passed
                        // to onError.
                        if (result != null && result.getData() != null) {
                            if (listener != null) {
                                listener.onSuccess(result.getData());
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(new Exception("Data is null"));
                            }
                        }
                    }
                });
    }

    public interface OnVipItemListener {
        void onSuccess(List<NewVipItemData> data);

        void onError(Exception e);
    }


    /**
     * 获取用户Vip信息
     */
    public static void getVipInfo(OnVipInfoListener listener) {
        // Without a stored token the method returns at once and the listener is never called, so
        // callers get no result at all in that case.
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            return;
        }
        HttpBuiler.getBuilder("http://api.example/yg-api/app/vip/getUserVipInfo", null)
                .build()
                .execute(new GenericsCallback<VipInfoResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(VipInfoResult result, int id) {
                        if (result != null && result.getData() != null) {
                            if (listener != null) {
                                listener.onSuccess(result.getData());
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(new Exception("Data is null"));
                            }
                        }
                    }
                });
    }

    public interface OnVipInfoListener {
        void onSuccess(VipInfoData data);

        void onError(Exception e);
    }

    /**
     * 统一下单方法
     *
     * @param context
     * @param vipGoodsId     商品Id
     * @param payType        0是微信，1通过listener返回支付参数
     * @param isDiscount
     * @param isBuyAwardToken
     * @param autoRenew
     * @param listener
     */
    public static void CreateVipBuyOrder(Context context, long vipGoodsId, int payType, boolean isDiscount, boolean isBuyAwardToken, int autoRenew, OnVipPayResponse listener) {
        // The request object is filled from the arguments and serialized with Gson, so the JSON
        // field names come from VipPayRequest.
        VipPayRequest payRequest = new VipPayRequest();
        payRequest.setAutoRenew(autoRenew);
        payRequest.setIsBuyAwardToken(isBuyAwardToken);
        payRequest.setIsDiscount(isDiscount);
        payRequest.setPayType(payType);
        payRequest.setVipGoodsId(vipGoodsId);


        Gson gson = new Gson();
        String vipItem = gson.toJson(payRequest);
        HttpBuiler.postStringBuilder("http://api.example/yg-api/app/vip/order/createOrder")
                .content(vipItem)
                .build()
                .execute(new GenericsCallback<VipPayResponseResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(VipPayResponseResult result, int id) {
                        // ConvertUtil yields data only for code 200 and handles session expiry and
                        // error toasts itself; every other outcome reaches the listener as an
                        // Exception.
                        VipPayResponseData data = new ConvertUtil<VipPayResponseData>(context).convert(result);
                        if (data == null) {
                            if (listener != null) {
                                listener.onError(new Exception("VipPayResponseData is null"));
                            }
                            return;
                        }

                        // A payType other than 0 or 1 matches no case, so no listener call is made
                        // after conversion.
                        switch (payType) {
                            case 0:
                                if (data.getPayParams() != null) {

                                    Gson gson = new Gson();
                                    // payParams is serialized again and parsed as WXPayData, so
                                    // whatever structure the server sent maps onto the named
                                    // WeChat fields.
                                    String payParams = gson.toJson(data.getPayParams());
                                    WXPayData payData = gson.fromJson(payParams, WXPayData.class);
                                    if (payData != null) {
                                        // The app id comes from the server response. It is
                                        // registered with the SDK and stored under wx_pay_id
                                        // before the PayReq is sent.
                                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, payData.getAppid());
                                        iwxapi.registerApp(payData.getAppid());
                                        SPUtils.setParam("wx_pay_id", payData.getAppid());
                                        PayReq payReq2 = new PayReq();
                                        payReq2.appId = payData.getAppid();
                                        payReq2.partnerId = payData.getPartnerid();
                                        payReq2.prepayId = payData.getPrepayid();
                                        payReq2.nonceStr = payData.getNoncestr();
                                        payReq2.packageValue = payData.getPackage1();
                                        payReq2.timeStamp = payData.getTimestamp();
                                        payReq2.sign = payData.getSign();
                                        // The listener is not called on the payType 0 path,
                                        // whether sendReq succeeds or fails; a failed send only
                                        // shows a toast.
                                        if (!iwxapi.sendReq(payReq2)) {
                                            ToastUtil.showShortToast("发起微信支付失败");
                                        }
                                    }
                                } else {
                                    ToastUtil.showShortToast("微信支付参数为空");
                                }
                                break;
                            case 1:
                                // For payType 1, the payParams object is turned into a string with
                                // toString and passed to onSuccess for the caller to complete
                                // payment.
                                String body = data.getPayParams().toString();
                                Log.d("sjycreateOrder", "body: " + body);
                                listener.onSuccess(body);
                                break;
                        }
                    }
                });
    }

    public interface OnVipPayResponse {
        void onSuccess(String data);

        void onError(Exception e);
    }


    /**
     * 消费Token功能接口
     *
     * @param functionId 功能ID
     */
    public static void ConsumptionToken(long functionId) {
        // The request is fire-and-forget: errors are ignored and the response is only logged, so
        // the caller gets no signal whether the function use was recorded.
        Map<String, Object> map = new HashMap<>();
        map.put("functionId", functionId);
        String url = "http://api.example/yg-api/app/function/use";
        HttpBuiler.postStringBuilder(url)
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        Log.d("ConsumptionToken", "response: " + response.getData());
                    }
                });

    }


}
