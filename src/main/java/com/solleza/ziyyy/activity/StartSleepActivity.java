/*
 * Hosts StartSleepFragment and lets it decide whether the screen can be left. The fragment reports
 * an Integer through BackDataListener, which is kept in backStatus. A 0 hides both the settings
 * button and the back arrow, while other values show them. The back arrow and the system back key
 * close the screen only while backStatus is 1.
 */
package com.solleza.ziyyy.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.fragment.StartSleepFragment;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;

public class StartSleepActivity extends BaseActivity {
    StartSleepFragment mFragment;
    ImageView img_back;
    /**
     * Starts at 1, so the screen can be left until the fragment reports a value.
     */
    int backStatus = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_startsleep;
    }

    @Override
    protected void setView() {
        setTitle("开始睡眠", Color.WHITE);
        img_back = (ImageView) fvbi(R.id.img_back);
        img_back.setImageResource(R.mipmap.icon_page_back);

    }

    @Override
    protected void setData() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mFragment == null) {
            mFragment = new StartSleepFragment(new BackDataListener<Integer>() {
                @Override
                public void back(Integer data) {
                    // Any value other than 0 makes both buttons visible, yet leaving still needs
                    // exactly 1, since both exit checks compare against 1.
                    backStatus = data;
                    fvbi(R.id.imgRight).setVisibility(data == 0 ? View.GONE : View.VISIBLE);
                    img_back.setVisibility(data == 0 ? View.GONE : View.VISIBLE);
                }
            });
            // replace: a fragment the framework restored into fl_content after re-creation has no
            // listener, so this one takes its place.
            fragmentTransaction.replace(R.id.fl_content, mFragment);
        } else {
            fragmentTransaction.show(mFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void setClick() {
        fvbi(R.id.imgRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right-hand button opens SleepRecordSetActivity without finishing this
                // screen.
                toClass(SleepRecordSetActivity.class);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same test as in onBackPressed, so while backStatus is not 1, neither
                // the arrow nor the back key closes the screen.
                if (backStatus == 1) {
                    finish();
                }
            }
        });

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
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    public void onBackPressed() {
        if (backStatus == 1) {
            super.onBackPressed();
        }
    }
}
