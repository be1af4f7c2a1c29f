/*
 * Turns a conversion into a JSON POST. report and uploadActive choose the type and money, upload
 * builds the map, and post adds the install's attribution and device fields and sends it. post is
 * a package-level static that takes the ActiveData as an argument, which lets UpdateAdPriceUtil2
 * send through it with its own data. Both response callbacks are empty, so a failed request is
 * dropped and nothing retries.
 */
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
 * Reports the conversions of an ad-attributed install (a registration, a payment) to the backend.
 * The activation answer from start-up says which ad plan brought the install; without a plan and
 * account (a natural install) nothing is reported.
 */
public class UploadActiveUtil {

    private static UploadActiveUtil instance;
    /**
     * Null until setLocalData; while it is null every report is dropped.
     */
    private ActiveData localData;

    public static synchronized UploadActiveUtil getInstance() {
        if (instance == null) {
            instance = new UploadActiveUtil();
        }
        return instance;
    }

    public void setLocalData(ActiveData localData) {
        this.localData = localData;
    }

    /** A new user registered. */
    public void report(Context context) {
        // Sends type register with money 0.
        upload(context, "register", 0);
    }

    /** A payment of money (yuan). */
    public void uploadActive(Context context, double money) {
        upload(context, "pay", money);
    }

    private void upload(Context context, String type, double money) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // money is always present: 0 for a registration.
        map.put("money", money);
        post(context, localData, "uploadActive", map);
    }

    /** Posts map, with the install's plan, account and device, to feedFlow/path; a natural install posts nothing. */
    static void post(Context context, ActiveData localData, String path, Map<String, Object> map) {
        // Nothing is posted unless both planId and accountId are non-null.
        if (localData == null || localData.getPlanId() == null || localData.getAccountId() == null) {
            return;
        }
        // These keys go into the caller's map, so a caller key with the same name is overwritten.
        map.put("planId", localData.getPlanId());
        map.put("accountId", localData.getAccountId());
        // oaid and channel are read from CApplication at send time, so a report sent before they
        // are set carries their initial values.
        map.put("oaid", CApplication.getInstance().oaid);
        map.put("channel", CApplication.getInstance().channel);
        map.put("packageName", PackageUtils.getPackageName(context));
        // The body is the whole map serialised by Gson; the path argument picks the endpoint under
        // feedFlow.
        HttpBuiler.postStringBuilder("https://api.example/yg-api/feedFlow/" + path)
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
