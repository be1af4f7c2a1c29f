/*
 * Shows one listening category as swipeable tabs, chosen by the `type` extra. `setView` picks the
 * title from `arrTitle` and the header image from `topBgs`, both indexed by `mPageType`. `setData`
 * builds one `ListenWhFragment` per tab title from the matching `Consant` array and hosts them in
 * a `ViewPager2`. `TabLayoutMediator` binds the pager to the `TabLayout` with custom tab views,
 * and a tab listener switches each tab between a highlighted and a plain style.
 */
package com.solleza.ziyyy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.ViewPageAdapter;
import com.solleza.ziyyy.fragment.ListenWhFragment;
import com.solleza.ziyyy.model.Consant;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListenListActivity extends BaseActivity {

    /**
     * Valid values are 1 to 5. Slot 0 of `arrTitle` and `topBgs` is a placeholder.
     */
    int mPageType = 1;
    String [] arrTitle = {"","听白噪音","睡眠放松","沉静学习","冥想专题","晚安电台"};

    ViewPager2 viewPager;
    TabLayout tabLayout;
    ImageView listenwhBg;
    ViewPageAdapter viewPageAdapter;
    /**
     * Parallel to `arrTitle`, so entry order and length must stay matched.
     */
    int [] topBgs = {0,R.mipmap.icon_listenwh_top,R.mipmap.listenwh_smfs_bg,R.mipmap.test11,
            R.mipmap.listenwh_mxrm_bg,R.mipmap.listenwh_wadt_bg};
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    LinearLayout llListBg;

    @Override
    protected void setView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPageType = bundle.getInt("type", 1);
        }
        setBack(R.mipmap.icon_page_back);

        // Only the upper bound is checked here, so a value at or past the array length keeps
        // whatever title the base class set.
        if (mPageType < arrTitle.length) {
            setTitle(arrTitle[mPageType],getColor(R.color.white));

        }

        viewPager = (ViewPager2) fvbi(R.id.view_pager);
        tabLayout = (TabLayout) fvbi(R.id.tab_layout);
        listenwhBg = (ImageView) fvbi(R.id.listenwh_bg);

        // The lower bound skips slot 0, whose entry is 0 rather than a drawable id.
        if (mPageType > 0 && mPageType < topBgs.length) {
            listenwhBg.setBackgroundResource(topBgs[mPageType]);
        }
    }

    @Override
    protected void setData() {
        initTabPager();
    }

    void initTabPager() {
        // Any type outside 1 to 5 leaves `tabTitles` empty, which means no fragments and no tabs.
        switch (mPageType) {
            case 1:
                tabTitles.addAll(Arrays.asList(Consant.TAB_SONGLIST_1_LW));
                break;
            case 2:
                tabTitles.addAll(Arrays.asList(Consant.TAB_SONGLIST_2_SF));
                break;
            case 3:
                tabTitles.addAll(Arrays.asList(Consant.TAB_SONGLIST_3_CX));
                break;
            case 4:
                tabTitles.addAll(Arrays.asList(Consant.TAB_SONGLIST_4_MZ));
                break;
            case 5:
                tabTitles.addAll(Arrays.asList(Consant.TAB_SONGLIST_5_WD));
                break;
        }

        // Fragments are added in title order, so pager position i and tab title i describe the
        // same page.
        for (int i = 0; i < tabTitles.size(); i++) {
            ListenWhFragment lwFragment = new ListenWhFragment(tabTitles.get(i));
            fragmentList.add(lwFragment);
        }
        viewPageAdapter = new ViewPageAdapter(this, fragmentList);
        viewPager.setAdapter(viewPageAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);//预加载
        viewPager.setUserInputEnabled(true);

        tabLayout.selectTab(tabLayout.getTabAt(0));
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.item_listwh_tab, null);
                TextView textView = tabView.findViewById(R.id.tv);
                // The pager opens on position 0, so the first tab starts in the highlighted style.
                // After that, the selection listener restyles tabs.
                if (position == 0) {
                    textView.setTextColor(getColor(R.color.white));
                    tabView.setBackgroundResource(R.drawable.orange_5radius_tab);
                } else {
                    textView.setTextColor(getColor(R.color._9E9E9E));
                    tabView.setBackground(null);
                }
                // Reads from `tabTitles`, which lines up with the fragment order built above.
                textView.setText(tabTitles.get(position));
                tab.setCustomView(tabView);
            }
        }).attach();
        // Selecting a tab moves the pager and applies the highlight, and unselecting restores the
        // grey text. Both handlers assume the mediator gave every tab a custom view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                TextView textView = tab.getCustomView().findViewById(R.id.tv);
                textView.setTextColor(getColor(R.color.white));
                tab.getCustomView().setBackgroundResource(R.drawable.orange_5radius_tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv);
                textView.setTextColor(getColor(R.color._9E9E9E));
                tab.getCustomView().setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The ad hooks share the key "热启动开屏1", as in the category list screen.
     */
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
        return R.layout.activity_listenwh;
    }

    @Override
    protected void setClick() {

    }
}
