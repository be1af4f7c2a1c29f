/*
 * Start screen for AI dream interpretation, where the user picks one of two images before going to
 * the input screen. Tapping an image stores 0 or 1 in mStartIdx and redraws both images. The start
 * button passes that index to AIInputActivity as the "type" extra. All three ad hooks use the same
 * placement key.
 */
package com.solleza.ziyyy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solleza.ziyyy.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;

/**
 * AI解梦
 */
public class AIEnterActivity extends BaseActivity {
    ImageView imgTu1;
    ImageView imgTu2;
    /**
     * Stays 0 or 1; it starts at 0, which matches the first image.
     */
    int mStartIdx = 0;

    @Override
    protected void setData() {

    }

    //Desc 视图相关设置
    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back_black);
        setTitle("AI解梦", Color.WHITE);
        imgTu1 = (ImageView) fvbi(R.id.imgTu1);
        imgTu2 = (ImageView) fvbi(R.id.imgTu2);
    }

    @Override
    protected void setClick() {
        fvbi(R.id.tvStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // AIInputActivity.setData reads this key and falls back to 0 when it is absent.
                bundle.putInt("type", mStartIdx);
                toClass(AIInputActivity.class, bundle);
            }
        });
        imgTu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartIdx = 0;
                refreshUI();
            }
        });
        imgTu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartIdx = 1;
                refreshUI();
            }
        });
    }

    /**
     * refreshUI is not called at startup, so until the first tap the images are the ones set in
     * the layout. With index 0, the images show icon_ai_tu1 and icon_ai_tu2; with index 1, they
     * show icon_ai_tu11 and icon_ai_tu21.
     */
    void refreshUI() {
        imgTu1.setImageResource(mStartIdx == 0 ? R.mipmap.icon_ai_tu1 : R.mipmap.icon_ai_tu11);
        imgTu2.setImageResource(mStartIdx == 1 ? R.mipmap.icon_ai_tu21 : R.mipmap.icon_ai_tu2);
    }

    /**
     * 是否显示广告
     */
    @Override
    protected boolean isShowAd() {
        // This key must match the one used by getPlacementId and getScenarioId.
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    /**
     * 代码位Id
     */
    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    //Desc 布局文件
    @Override
    protected int setLayout() {
        return R.layout.activity_ai_enter;
    }
}
