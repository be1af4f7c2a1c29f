/*
 * Checks CApplication's ad-config lookups against a Gson-parsed AdData list. Entries are found by
 * name, and a missing name gives false or an empty string. The default channel and empty state are
 * checked before any list is set.
 */
package com.calbevik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbevik.common.ad.model.AdData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The ad-config lookups by name that every screen's ad hooks and the start-up chain rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CApplicationTest {
    /**
     * The anonymous TypeToken subclass carries the List<AdData> generic type to Gson.
     */
    private static List<AdData> config(String json) {
        return new Gson().fromJson(json, new TypeToken<List<AdData>>() {
        }.getType());
    }

    @Test
    public void startsWithChannelAndNoAds() {
        CApplication app = CApplication.getInstance();
        assertEquals("yingyongbao", app.channel);
        assertEquals("", app.urls);
        assertFalse(app.isShowAd("插屏"));
        assertEquals("", app.getPlacementId("插屏"));
        assertFalse(app.isSDKOpen());
    }

    @Test
    public void lookupsGoByName() {
        CApplication app = CApplication.getInstance();
        app.setAdDataList(config("["
                + "{\"name\":\"插屏\",\"placementId\":\"p1\",\"sceneId\":\"s1\",\"remark\":\"r1\",\"status\":1,\"appStatus\":1},"
                + "{\"name\":\"原生\",\"placementId\":\"p2\",\"status\":1,\"appStatus\":0},"
                + "{\"name\":\"激励视频\",\"placementId\":\"p3\",\"status\":0,\"appStatus\":1}]"));

        // Only the entry with both status and appStatus equal to 1 counts as shown; an unknown
        // name counts as not shown.
        assertTrue(app.isShowAd("插屏"));
        assertFalse(app.isShowAd("原生"));
        assertFalse(app.isShowAd("激励视频"));
        assertFalse(app.isShowAd("热启动开屏1"));
        assertEquals("p1", app.getPlacementId("插屏"));
        assertEquals("s1", app.getSceneId("插屏"));
        assertEquals("r1", app.getAdReamark("插屏"));
        assertEquals("p2", app.getPlacementId("原生"));
        // A field absent from the JSON comes back as an empty string, as does any lookup for an
        // unknown name.
        assertEquals("", app.getSceneId("原生"));
        assertEquals("", app.getPlacementId("热启动开屏1"));
        // isSDKOpen is true here and false after the list is replaced by one whose only entry has
        // appStatus 0, so it follows whichever list was set last.
        assertTrue(app.isSDKOpen());

        app.setAdDataList(config("[{\"name\":\"原生\",\"status\":1,\"appStatus\":0}]"));
        assertFalse(app.isSDKOpen());
    }
}
