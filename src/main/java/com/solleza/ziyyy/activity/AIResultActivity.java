/*
 * Shows the dream-interpretation text held by Consant together with today's month-day date, lets
 * the user copy that text, and clears it when the screen is destroyed. setView binds the four
 * views that setData and setClick then use, so it has to run before them.
 */
package com.solleza.ziyyy.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.util.AppUtils;
import com.solleza.ziyyy.util.CopyUtil;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ToastUtil;

import java.util.Calendar;

public class AIResultActivity extends BaseActivity {

    TextView tvOk;
    TextView tvCopy;
    TextView tvResult;
    TextView tvDate;

    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back_black);
        tvOk = (TextView) fvbi(R.id.tvOk);
        tvCopy = (TextView) fvbi(R.id.tvCopy);
        tvResult = (TextView) fvbi(R.id.tvResult);
        tvDate = (TextView) fvbi(R.id.tvDate);
    }

    @Override
    protected void setData() {
        // An empty result leaves whatever text the layout already holds instead of setting a blank
        // string.
        if (!TextUtils.isEmpty(Consant.getAiDreamResult())){
            tvResult.setText(Consant.getAiDreamResult());

        }
        // The date is the current moment formatted by AppUtils.formateTimeMD, not the time the
        // result was produced.
        tvDate.setText(AppUtils.formateTimeMD(Calendar.getInstance().getTimeInMillis()));
    }

    @Override
    protected void setClick() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no result, nothing is copied and no toast appears.
                if (!TextUtils.isEmpty(Consant.getAiDreamResult())){
                    CopyUtil.copy(mContext,Consant.getAiDreamResult());
                    ToastUtil.showShortToast("已复制");
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resetting the shared value means a later open of this screen shows a result only if one
        // is set again.
        Consant.setAiDreamResult("");

    }

    @Override
    protected boolean isShowAd() {
        // The ad switch, placement and scene all come from CApplication under the same key string.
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

    @Override
    protected int setLayout() {
        return R.layout.activity_ai_result;
    }
}
