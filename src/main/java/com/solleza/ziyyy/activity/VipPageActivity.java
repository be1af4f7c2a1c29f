/*
 * Shows a member centre with two VipTopBannerFragment pages in a ViewPager2, linked to a TabLayout
 * through TabLayoutMediator. Each tab gets a custom view holding two images: img1 is shown on the
 * selected tab and img2 on the others. initTabPager builds all of this and is called from setView.
 * The selection listener swaps the images as the selection moves.
 */
package com.solleza.ziyyy.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.ViewPageAdapter;
import com.solleza.ziyyy.fragment.VipTopBannerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *会员中心
 */
public class VipPageActivity extends BaseActivity {
    ViewPager2 viewPager;
    TabLayout tabLayout;
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    ViewPageAdapter viewPageAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_vippage;
    }

    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back_black);
        setTitle("会员中心", Color.WHITE);
        viewPager = (ViewPager2) fvbi(R.id.view_pager);
        tabLayout = (TabLayout) fvbi(R.id.tab_layout);
        initTabPager();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {

    }


    void initTabPager() {
        tabTitles.add("1");
        tabTitles.add("2");
        // The constructor arguments 0 and 1 match the page positions, so page 0 gets
        // VipTopBannerFragment(0).
        fragmentList.add(new VipTopBannerFragment(0));
        fragmentList.add(new VipTopBannerFragment(1));
        viewPageAdapter = new ViewPageAdapter(this, fragmentList);
        viewPager.setAdapter(viewPageAdapter);
        // With a limit of 1 and only two pages, the page next to the current one is kept created,
        // so both pages stay alive while swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(true);
        tabLayout.selectTab(tabLayout.getTabAt(0));
        //TabLayoutMediator 用于将TabLayout与ViewPager2 链接起来
        //参 数 ：TabLayout , ViewPager2 ，TabConfigurationStrategy
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            //tab 是 每个Tab的容器，position就是Tab的位置 ， 与ViewpagerFragment对应
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_tab_layout, null);
                ImageView img1 = view.findViewById(R.id.img1);
                ImageView img2 = view.findViewById(R.id.img2);
                // Tab 0 starts with the selected look (img1) because the pager opens on page 0;
                // every other position starts with img2.
                if (position == 0) {
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.GONE);
                } else {
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.VISIBLE);
                }
                // Every tab gets a custom view here, which is why the listener below can call
                // getCustomView without a null check.
                tab.setCustomView(view);
            }
        }).attach();

        // This listener is added after attach and only adds the image swap on top of the syncing
        // the mediator already does.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager is set to the tapped tab's position; the tab view then switches to
                // img1 to mark it as selected.
                viewPager.setCurrentItem(tab.getPosition()); //点击当前Tab , 将当前选中的Tab设置为ViewPager显示的Fragment
                View view = tab.getCustomView();
                view.findViewById(R.id.img1).setVisibility(View.VISIBLE);
                view.findViewById(R.id.img2).setVisibility(View.GONE);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab losing selection goes back to img2, so only one tab shows img1 at a
                // time.
                View view = tab.getCustomView();
                view.findViewById(R.id.img1).setVisibility(View.GONE);
                view.findViewById(R.id.img2).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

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
}
