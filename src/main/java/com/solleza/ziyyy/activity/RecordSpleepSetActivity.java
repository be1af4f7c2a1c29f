/*
 * Shows sleep-record tips: a label for whether the app may post notifications, and two rows that
 * open explanatory dialogs. setView must find the label before setData writes it and setClick
 * attaches its listener. The label is set once in setData from the permission state at that
 * moment.
 */
package com.solleza.ziyyy.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.dialog.DialogSeelpRecordSet1;
import com.solleza.ziyyy.dialog.DialogSeelpRecordSet2;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;

public class RecordSpleepSetActivity extends BaseActivity {
    TextView tvOpenNotify;
    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back_black);
        tvOpenNotify = (TextView) fvbi(R.id.tvOpenNotify);
    }

    /**
     * Runs once during setup, so the label is not updated here if the permission changes while the
     * screen stays open.
     */
    @Override
    protected void setData() {
        // Before Android 13 notifications need no runtime permission.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(mContext,Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED ){
            tvOpenNotify.setText("已开启");
        }else {
            tvOpenNotify.setText("去开启");
        }
    }

    @Override
    protected void setClick() {
        tvOpenNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogSeelpRecordSet1 dialog = new DialogSeelpRecordSet1(mContext,R.style.CenterScaleDialogStyle);
                // Only this first dialog is given this activity as its owner; the second is shown
                // without one.
                dialog.setOwnerActivity(activity);
                dialog.show();
            }
        });
        fvbi(R.id.tvCloseJy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialogs use the same centered scale style.
                DialogSeelpRecordSet2 dialog = new DialogSeelpRecordSet2(mContext,R.style.CenterScaleDialogStyle);
                dialog.show();

            }
        });
    }


    @Override
    protected boolean isShowAd() {
        // Uses the same ad key as the other screens, so they share one set of ad settings.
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
        return R.layout.activity_sleeprecord_settips;
    }
}
