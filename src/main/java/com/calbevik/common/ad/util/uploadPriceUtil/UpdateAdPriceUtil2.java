/*
 * Holds its own ActiveData reference, separate from UploadActiveUtil's, so setLocalData has to be
 * called on both singletons. uploadPrice reuses UploadActiveUtil.post, which does the attribution
 * check and sends the request.
 */
package com.calbevik.common.ad.util.uploadPriceUtil;

import android.content.Context;

import com.calbevik.common.ad.model.activeNew.ActiveData;

import java.util.HashMap;
import java.util.Map;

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

    /**
     * Example: price 6.0 sends price together with the plan, account, oaid, channel and package
     * fields to feedFlow/uploadPrice. Before setLocalData nothing is sent.
     */
    public void uploadPrice(Context context, double price) {
        Map<String, Object> map = new HashMap<>();
        map.put("price", price);
        UploadActiveUtil.post(context, localData, "uploadPrice", map);
    }
}
