/*
 * Decides from the application's ad list whether the entry named "报备开关" is switched on, and picks
 * which of its search URL templates to use. The template index is an integer stored through
 * SPUtils under "baobei". getBaobeiUrl reads that index and setPosition adds one to it, so callers
 * that call both in turn rotate through the templates one search at a time.
 */
package com.calbevik.common.activity.baobei;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.util.SPUtils;

import java.util.List;

public class BaobeiUtil {

    private static BaobeiUtil instance;

    public static BaobeiUtil getInstance(){
        if (instance == null){
            instance = new BaobeiUtil();
        }
        return instance;
    }

    /**
     * Only the first entry named "报备开关" counts, and it is on only when both its app status and
     * status are 1. A null list or no matching entry gives false.
     */
    public boolean isBaobei(){
        List<AdData> adDataList = CApplication.getInstance().adDataList;
        if (adDataList == null){
            return false;
        }
        boolean isShow = false;
        for (AdData adData : CApplication.getInstance().adDataList) {
            if (adData.getName().equals("报备开关")) {
                if (adData.getAppStatus() == 1 && adData.getStatus() == 1){
                    isShow = true;
                }else {
                    isShow = false;
                }
                break;
            }
        }
        return isShow;
    }

    public String getBaobeiUrl(){
        String ids = CApplication.getInstance().getPlacementId("报备开关");
        // The placement id holds templates separated by '|'. For example, "a|b|c" with a stored
        // index of 4 picks 4 % 3 = 1, which is "b".
        String[] urlIds = ids.split("\\|");
        int pos = (int) SPUtils.getParam("baobei", 0);
        return urlIds[pos%urlIds.length];
    }

    public String getBaobeiImage(){
        return CApplication.getInstance().getAdReamark("报备开关");
    }

    public void setPosition(){
        int pos = (int) SPUtils.getParam("baobei", 0);
        SPUtils.setParam("baobei", pos + 1);
    }

}
