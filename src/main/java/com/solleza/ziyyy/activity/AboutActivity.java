/*
 * Shows the installed app version followed by a fixed suffix under a black title; the screen has
 * no click handling, and its ad settings come from the same key used on the other screens.
 */
package com.solleza.ziyyy.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.solleza.ziyyy.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.PackageUtils;

public class AboutActivity extends BaseActivity {

    private TextView tvVsersionName;

    @Override
    protected void setView() {
        setBack(com.calbevik.common.R.mipmap.img_back_white_bg);
        setTitle("关于我们", Color.BLACK);
        tvVsersionName = (TextView) fvbi(R.id.tv_app_viersion_name);
    }

    @Override
    protected void setData() {
        // The version is read from the package at runtime, so it follows the installed build; the
        // suffix is appended directly after it.
        tvVsersionName.setText("版本号：V"+ PackageUtils.getVersionName(mContext)+"沪ICP备2025127206号-37A");
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return  CApplication.getInstance().getSceneId("热启动开屏1");
    }
}
