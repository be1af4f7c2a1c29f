/*
 * Reads a SleepReport from the launching intent's extras under "data" and shows it through a
 * SleepReportDetailFragment placed in fl_content. The report goes into the fragment's constructor.
 * The ad lookups at the end pass one shared key to CApplication.
 */
package com.solleza.ziyyy.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.database.SleepReport;
import com.solleza.ziyyy.fragment.SleepReportDetailFragment;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;

public class SleepReportDetailActivity extends BaseActivity {
    SleepReportDetailFragment mFragment;
    SleepReport sleepReport;

    @Override
    protected int setLayout() {
        return R.layout.activity_sleepreport_detail;
    }

    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back_black);
        setTitle("睡眠报告", Color.BLACK);
    }

    @Override
    protected void setData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // "data" is the key the list screen writes when a row is tapped; with no extras,
            // sleepReport stays null and the fragment is built with null.
            sleepReport = (SleepReport) bundle.getSerializable("data");
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is created and added only once. If setData runs again, or the activity is
        // re-created with the fragment restored, the existing instance is shown instead of adding
        // a second copy into fl_content.
        mFragment = (SleepReportDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (mFragment == null) {
            mFragment = new SleepReportDetailFragment(sleepReport);
            fragmentTransaction.add(R.id.fl_content, mFragment);
        } else {
            fragmentTransaction.show(mFragment);
        }
        fragmentTransaction.commit();
    }



    @Override
    protected void setClick() {

    }

    @Override
    protected boolean isShowAd() {
        // isShowAd, getPlacementId and getScenarioId all pass the same key to CApplication, so
        // changing it in one of them means changing all three.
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
}
