/*
 * Hosts the alarm list screen. It sets a back icon and a title, then places one JsLockListFragment
 * in the fl_content container. Its ad hooks read the same configuration key as the other
 * activities, and setClick wires nothing.
 */
package com.solleza.ziyyy.activity;

import android.graphics.Color;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.fragment.JsLockListFragment;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;

public class JsLockListActivity extends BaseActivity {
    JsLockListFragment mFragment;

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
        return R.layout.activity_jslock_list;
    }

    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back_black);
        setTitle("闹钟提醒", Color.BLACK);
    }


    /**
     * The first call adds the fragment; when mFragment is already held, the same transaction only
     * shows it. commit schedules the transaction instead of running it at once.
     */
    @Override
    protected void setData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (mFragment == null) {
            mFragment = new JsLockListFragment();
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
