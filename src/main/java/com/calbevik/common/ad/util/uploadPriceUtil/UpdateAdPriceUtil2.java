package com.calbevik.common.ad.util.uploadPriceUtil;

import android.content.Context;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.model.activeNew.ActiveData;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.PackageUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Reports the price of a purchase to the backend for the ad plan that brought the install (from
 * the start-up activation answer). A natural install (no plan or account) reports nothing.
 */
public class UpdateAdPriceUtil2 {

    private static UpdateAdPriceUtil2 instance;
    private ActiveData localData;

    public static synchronized UpdateAdPriceUtil2 getInstance() {
        if (instance == null) {
            instance = new UpdateAdPriceUtil2();
        }
        return instance;
    }

    public void setLocalData(ActiveData localData) {
        this.localData = localData;
    }

    public void uploadPrice(Context context, double price) {
        if (localData == null || localData.getPlanId() == null || localData.getAccountId() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("price", price);
        map.put("planId", localData.getPlanId());
        map.put("accountId", localData.getAccountId());
        map.put("oaid", CApplication.getInstance().oaid);
        map.put("channel", CApplication.getInstance().channel);
        map.put("packageName", PackageUtils.getPackageName(context));
        HttpBuiler.postStringBuilder("https://api.example/yg-api/feedFlow/uploadPrice")
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                    }
                });
    }
}
