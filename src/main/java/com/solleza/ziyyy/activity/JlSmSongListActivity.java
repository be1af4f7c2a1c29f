/*
 * Shows two song-list pages in a swipeable pager with matching tabs, plus a volume seek bar and a
 * panel that pops up for a short time. Both pages are the same fragment type, built with their own
 * index and sharing the type and sId values from the launch intent. A TabLayoutMediator builds a
 * custom view for each tab, and a tab listener swaps text colour and marker visibility as the
 * selection moves. The seek bar writes its value to SPUtils, and refreshUI reads it back so the
 * bar opens at the stored level.
 */
package com.solleza.ziyyy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.ViewPageAdapter;
import com.solleza.ziyyy.fragment.JlSmSongListFragment;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.view.RoundAlignSeekBar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class JlSmSongListActivity extends BaseActivity {
    /**
     * Page type from the "type" extra, 0 when missing; it goes to both fragments.
     */
    int mPageType = 0;
    ViewPager2 viewPager;
    LinearLayout llLaba;
    TabLayout tabLayout;
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    ViewPageAdapter viewPageAdapter;
    ImageView imgLaba,imgRight;
    /**
     * Id from the "sId" extra, -1 when missing or when there are no extras at all.
     */
    int sId = -1;
    RoundAlignSeekBar seekBar;
    Handler handler;
    @Override
    protected void setView() {
        setBack();
        viewPager = (ViewPager2) fvbi(R.id.view_pager);
        tabLayout = (TabLayout) fvbi(R.id.tab_layout);
        imgLaba = (ImageView) fvbi(R.id.tv_right);
        llLaba = (LinearLayout) fvbi(R.id.llLaba);
        imgRight = (ImageView) fvbi(R.id.imgRight);
        seekBar = (RoundAlignSeekBar) fvbi(R.id.seekBar);
    }

    @Override
    protected void setData() {
        Bundle extras =getIntent().getExtras();
        if (extras!= null){
            mPageType= extras.getInt("type",0);
            sId = extras.getInt("sId",-1);
        }
        // Made with the no-argument constructor inside setData, so it posts to the thread that
        // runs setData.
        handler = new Handler();
        tabTitles.add("独家铃声");
        tabTitles.add("我喜欢的");
        llLaba.setVisibility(View.GONE);
        // Fragment order must match tabTitles, because the mediator labels tab N with
        // tabTitles.get(N).
        fragmentList.add(new JlSmSongListFragment(0,mPageType,sId));
        fragmentList.add(new JlSmSongListFragment(1,mPageType,sId));
        viewPageAdapter = new ViewPageAdapter(this, fragmentList);
        viewPager.setAdapter(viewPageAdapter);
        // With only two pages, a limit of one keeps both fragments alive while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(true);   //设置ViewPage是否可以滑动切换
        tabLayout.selectTab(tabLayout.getTabAt(0));
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_layout, null);
                TextView tab_tv = view.findViewById(R.id.tv);
                View tabicon =  view.findViewById(R.id.tabicon);
                // Only tab 0 is drawn as selected when built, matching the pager opening on page
                // 0; the listener handles later changes.
                if (position==0){
                    tab_tv.setTextColor(getColor(R.color.black_33));
                    tabicon.setVisibility(View.VISIBLE);
                }else{
                    tab_tv.setTextColor(getColor(R.color._666666));
                    tabicon.setVisibility(View.INVISIBLE);
                }
                tab_tv.setText(tabTitles.get(position));
                tab.setCustomView(view);
            }
        }).attach();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the chosen tab's page, then restyles that tab as selected.
                viewPager.setCurrentItem(tab.getPosition());
                TextView tab_tv = tab.getCustomView().findViewById(R.id.tv);
                View tabicon =  tab.getCustomView().findViewById(R.id.tabicon);
                tab_tv.setTextColor(getColor(R.color.black_33));
                tabicon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tab_tv = tab.getCustomView().findViewById(R.id.tv);
                tab_tv.setTextColor(getColor(R.color._666666));
                View tabicon =  tab.getCustomView().findViewById(R.id.tabicon);
                tabicon.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refreshUI();
    }

    @Override
    protected void setClick() {
        imgRight.setOnClickListener(v -> {
            llLaba.setVisibility(View.VISIBLE);
            // Every tap posts its own hide after 3000 ms, so a hide left over from an earlier tap
            // can close the panel sooner than 3 s after a later tap.
            handler.postDelayed(() -> {
                llLaba.setVisibility(View.GONE);
            }, 3000);
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change, from the user or from code, is saved at once under
                // KEY_VOLUME_RELAXMINUTE.
                SPUtils.setParam(Consant.KEY_VOLUME_RELAXMINUTE,progress);
                refreshUI();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    void refreshUI(){
        // Falls back to 50 when no volume has been saved yet, so the bar starts halfway on first
        // use.
        int p = (int) SPUtils.getParam(Consant.KEY_VOLUME_RELAXMINUTE,50);
        seekBar.setProgress(p);
    }
    @Override
    protected int setLayout() {
        return R.layout.activity_jlsm_songlist;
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
}
