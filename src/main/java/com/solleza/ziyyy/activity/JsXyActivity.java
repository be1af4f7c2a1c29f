/*
 * Hosts a single JsXyFragment in fl_content, with only a back icon and no title. Its ad settings
 * come from the same configuration key as the other activities.
 */
package com.solleza.ziyyy.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.fragment.JsXyFragment;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;

public class JsXyActivity extends BaseActivity {
    JsXyFragment mFragment;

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
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_js_xy;
    }

    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back_black);
    }


    /**
     * The first call adds the fragment to fl_content, and a later call with mFragment already set
     * only shows it. commit schedules the transaction, so the fragment is attached after this
     * method returns.
     */
    @Override
    protected void setData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (mFragment == null) {
            mFragment = new JsXyFragment();
            ft.add(R.id.fl_content, mFragment);
        } else {
            ft.show(mFragment);
        }
        ft.commit();
    }

    @Override
    protected void setClick() {

    }

}
