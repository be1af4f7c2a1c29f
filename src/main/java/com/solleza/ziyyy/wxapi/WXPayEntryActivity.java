/*
 * Receives WeChat payment results and records the outcome in app state. setData creates the IWXAPI
 * once, keyed by the app id stored under "wx_pay_id" in SPUtils, and passes it the launching
 * intent; onNewIntent passes later intents to the same instance. onResp marks success or failure
 * and closes the activity.
 */
package com.solleza.ziyyy.wxapi;

import android.content.Intent;

import com.solleza.ziyyy.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.uploadPriceUtil.UpdateAdPriceUtil2;
import com.calbevik.common.ad.util.uploadPriceUtil.UploadActiveUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected int setLayout() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setData() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, SPUtils.getParam("wx_pay_id", "").toString());
        }
        //处理微信传入的Intent
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    /**
     * Requests from WeChat are not processed.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only responses whose type is 5 are handled; for any other type onResp neither changes
        // state nor finishes the activity.
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                ToastUtil.showShortToast("支付成功");
                // Success sets hasbuy and isVip locally, refreshes VIP info, raises isWXPaySuccess
                // and reports vipMoney through both upload utilities before closing.
                SPUtils.setParam("hasbuy", true);
                CApplication.getInstance().getVipInfo();
                //修改会员
                SPUtils.setParam("isVip", true);
                CApplication.getInstance().isWXPaySuccess = true;
                UpdateAdPriceUtil2.getInstance().uploadPrice(mContext, CApplication.getInstance().vipMoney);
                UploadActiveUtil.getInstance().uploadActive(mContext, CApplication.getInstance().vipMoney);
                finish();
            } else {
                ToastUtil.showShortToast("支付失败");
                // Any nonzero errCode counts as failure and clears isWXPaySuccess.
                CApplication.getInstance().isWXPaySuccess = false;
                finish();
            }
        }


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
}
