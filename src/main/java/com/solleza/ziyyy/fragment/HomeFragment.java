/*
 * Builds the home screen: a looping image banner with four page dots, a three-page tab pager with
 * custom tab views, and a horizontal row of cards that load songs by type and open the player.
 * initData sets up the banner, tabs and cards, starts an interstitial ad load and registers an
 * activity-result launcher; initClick wires the shortcut views to list, relax and focus screens
 * and to the VIP screen. A card tap filters the song list by a keyword, then stores the play index
 * and list on the shared Consant singleton before starting MusicPlayActivity. onResume and
 * onHiddenChanged call notifyDataSetChanged on the card adapters when the screen comes back.
 */
package com.solleza.ziyyy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.FocusBeatFishActivity;
import com.solleza.ziyyy.activity.ListenListActivity;
import com.solleza.ziyyy.activity.MusicPlayActivity;
import com.solleza.ziyyy.activity.RelaxMinuteActivity;
import com.solleza.ziyyy.activity.VipActivity;
import com.solleza.ziyyy.adapter.HomeBannerAdapter;
import com.solleza.ziyyy.adapter.HomeJxAdapter;
import com.solleza.ziyyy.adapter.ViewPageAdapter;
import com.solleza.ziyyy.databinding.FragmentHome1Binding;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.EventUtil;
import com.solleza.ziyyy.model.HomeBannerData;
import com.solleza.ziyyy.model.HomeJxData;
import com.solleza.ziyyy.model.HomeTabData;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.util.VipUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment<FragmentHome1Binding> {
    HomeBannerAdapter homeBannerAdapter;
    /**
     * Banner pages in display order; refreshBannerPoint has exactly four dot views, so the list
     * size and the dot count must change together.
     */
    List<HomeBannerData> mListBanner = new ArrayList<>();

    HomeJxAdapter home;
    ViewPageAdapter viewPageAdapter;
    /**
     * Read by index in onConfigureTab, so it must stay the same length and order as fragmentList.
     */
    List<HomeTabData> tabTitles = new ArrayList<>();
    /**
     * One page per tab title, in the same order; ViewPageAdapter builds its pages from this list.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * True lets the next loaded interstitial be shown; it is cleared when one is shown and set
     * again on adClose.
     */
    private boolean isShowVipIns = true;
    /**
     * Set by the reward callback and read in onClose to choose between the target screen and the
     * VIP screen.
     */
    boolean isReward;
    @Override
    protected void initData() {
        //banner
        mListBanner.add(new HomeBannerData(0, R.mipmap.icon_home_banner1));
        mListBanner.add(new HomeBannerData(1, R.mipmap.icon_home_banner2));
        mListBanner.add(new HomeBannerData(2, R.mipmap.icon_home_banner3));
        mListBanner.add(new HomeBannerData(2, R.mipmap.icon_home_banner4));
        homeBannerAdapter = new HomeBannerAdapter(getContext(), mListBanner);
        binding.banner.setAdapter(homeBannerAdapter);
        binding.banner.isAutoLoop(true);
        binding.banner.setOrientation(Banner.HORIZONTAL);
        binding.banner.setOnBannerListener(new OnBannerListener<HomeBannerData>() {
            @Override
            public void OnBannerClick(HomeBannerData data, int position) {
            }
        });
        // Only onPageSelected does work here: it keeps the highlighted dot in step with the
        // visible page.
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshBannerPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.banner.start();
        // Marks the first dot before any page change has been reported, so a dot is lit from the
        // start.
        refreshBannerPoint(0);


        //初始化tab

        initTabPager();

        initJx();

        //插屏广告
        InterstitialAdUtil.getInstance().loadAd(getActivity(), "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                // Shows the ad only when the gate is open, so a second adLoaded before the close
                // callback shows nothing more.
                if (isShowVipIns) {
                    InterstitialAdUtil.getInstance().showInterstitialFullAd();
                    isShowVipIns = false;
                }
            }
            @Override
            public void adLoadFail() {
            }
            @Override
            public void adClose() {
                // Reopens the gate once the ad is dismissed, so a later load can show again.
                isShowVipIns = true;
            }
        });

        // The result is stored in the launcher field; the callback acts only on RESULT_OK with
        // non-null data, reading the from_activity extra and logging it.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // 处理返回结果
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String fromActivity = data.getStringExtra("from_activity");
                            if ("VipActivity".equals(fromActivity)) {
                            }
                            Log.d("AActivity", "返回来源: " + fromActivity);
                        }
                    }
                }
        );
    }

    @Override
    protected void initClick() {

        // Each shortcut opens ListenListActivity with an int extra "type" from 1 to 5, so the list
        // screen knows which shortcut was tapped.
        binding.llTbzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                toClass(ListenListActivity.class, bundle);

            }
        });

        binding.llSmfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                toClass(ListenListActivity.class, bundle);
            }
        });

        binding.imgCjxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                toClass(ListenListActivity.class, bundle);
            }
        });

        binding.imgMxzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                toClass(ListenListActivity.class, bundle);
            }
        });

        binding.imgWadt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                toClass(ListenListActivity.class, bundle);
            }
        });

        binding.imghycenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VipUtil decides how the VIP screen is opened from this context.
                VipUtil.toVipAty(getContext());
            }
        });


        binding.llXxyh.setOnClickListener(v -> toClass(RelaxMinuteActivity.class));

        binding.llcdjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(FocusBeatFishActivity.class);
            }
        });

        // switch to another home tab via EventBus
        binding.lljlsm.setOnClickListener(v -> EventBus.getDefault().post(new EventUtil(Consant.MSG_HOME_TOTAB_3, "", 2)));

    }

    @Override
    protected FragmentHome1Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the view to the fragment's container; true would add it
        // to the parent a second time.
        return FragmentHome1Binding.inflate(inflater, container, false);
    }


    void initTabPager() {
        // The icon, id and title for each tab; only the title is used in onConfigureTab.
        tabTitles.add(new HomeTabData(0, R.mipmap.icon_home1_jx, "精选限定"));
        tabTitles.add(new HomeTabData(1, R.mipmap.icon_home1_ks, "快速入睡"));
        tabTitles.add(new HomeTabData(2, R.mipmap.icon_home1_zz, "提高专注"));
        fragmentList.add(new Home1JxxdFragment());
        fragmentList.add(new Home1KsrsFragment());
        fragmentList.add(new Home1TgzzFragment());


        viewPageAdapter = new ViewPageAdapter(getActivity(), fragmentList);
        binding.viewPager.setAdapter(viewPageAdapter);
        // Keeps one page on each side of the current one alive instead of rebuilding it when it
        // scrolls back.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setUserInputEnabled(true);
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));

        // The mediator creates one tab per adapter page and calls onConfigureTab for each;
        // attach() is what fills the TabLayout and links its selection to the pager.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                View customView = LayoutInflater.from(getContext()).inflate(R.layout.item_home1tab_layout, null);
                TextView tv = customView.findViewById(R.id.tv);
                LinearLayout llroot = customView.findViewById(R.id.root);
                // Styles the tabs to match the starting selection: tab 0 gets the dark text and
                // keeps its background, the rest get grey text and no background.
                if (position == 0) {
                    tv.setTextColor(getContext().getColor(R.color.black_33));
                } else {
                    tv.setTextColor(getContext().getColor(R.color.grey));
                    llroot.setBackground(null);
                }
                // Position comes from the pager adapter, so tabTitles must have an entry for every
                // page.
                tv.setText(tabTitles.get(position).getTitle());
                tab.setCustomView(customView);
            }
        }).attach();


        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab, then darkens that tab's custom text.
                binding.viewPager.setCurrentItem(tab.getPosition());
                TextView tv = tab.getCustomView().findViewById(R.id.tv);
                tv.setTextColor(getContext().getColor(R.color.black_33));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv);
                tv.setTextColor(getContext().getColor(R.color.grey));
                // A deselected tab goes grey and loses its root background.
                tab.getCustomView().findViewById(R.id.root).setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Card images in display order; a card's position indexes Consant.HOME_JX_SONGNAME, so that
     * array needs at least this many entries.
     */
    List<HomeJxData> listJx = new ArrayList<>();
    HomeJxAdapter homeJxAdapter;

    void initRecylerViewJxXd() {

    }

    void initJx() {
        listJx.add(new HomeJxData(R.mipmap.icon_home1_jximg));
        listJx.add(new HomeJxData(R.mipmap.icon_home1_jximg2));
        listJx.add(new HomeJxData(R.mipmap.icon_home1_jximg3));
        listJx.add(new HomeJxData(R.mipmap.icon_home1_jximg4));
        homeJxAdapter = new HomeJxAdapter(listJx);
        homeJxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter position is passed on unchanged, for example the third card gives 2.
                jumpToJxPlay(position);
            }
        });
        // Horizontal and not reversed, so the first card sits at the left edge.
        binding.recylerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recylerView.setAdapter(homeJxAdapter);

    }

    void jumpToJxPlay(int position) {
        // The tapped card's position picks the song-type keyword; the card plays the first song
        // of the filtered list.
        String songName = Consant.HOME_JX_SONGNAME[position];
        // back is only called with a non-empty list, so list.get(0) always has an element.
        getListJxSong(songName, new BackDataListener<List<SongDetailData>>() {
            @Override
            public void back(List<SongDetailData> list) {
                // The first filtered song's label decides the path: with the free marker the song
                // plays at once; otherwise VipUtil.checkCanUseJump must return true first.
                if (list.get(0).getLable().contains("免费")) {
                    // The shared play index and list are set before MusicPlayActivity starts;
                    // index 0 plays the first matching song.
                    Consant.INSTANCE.setPlayIdx(0);
                    Consant.INSTANCE.setPlaySongList(list);
                    toClass(MusicPlayActivity.class);
                } else {
                    if (VipUtil.checkCanUseJump(getActivity())) {
                        Consant.INSTANCE.setPlayIdx(0);
                        Consant.INSTANCE.setPlaySongList(list);
                        toClass(MusicPlayActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Calls backDataListener only when some song of the source matches songType. On a null or
     * empty result, or when none matches, the tap does nothing.
     */
    void getListJxSong(String songType, BackDataListener<List<SongDetailData>> backDataListener) {
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE on
        // every path.
        SonglistDataUtil.INSTANCE.getSonglist(getContext(), 2, songlist -> {
            if (songlist == null || songlist.isEmpty()) {
                return Unit.INSTANCE;
            }
            // Keeps the source order and drops null songs and songs with empty labels; the test is
            // a substring match, so a label "A,B" matches songType "B".
            List<SongDetailData> songSmfs = songlist.stream().filter(new Predicate<SongDetailData>() {
                @Override
                public boolean test(SongDetailData songDetailData) {
                    if (songDetailData == null) {
                        return false;
                    }
                    if (TextUtils.isEmpty(songDetailData.getLable())) {
                        return false;
                    }
                    return songDetailData.getLable().contains(songType);
                }
            }).collect(Collectors.toList());
            // With no match the listener is never called and the tap does nothing.
            if (!songSmfs.isEmpty()) backDataListener.back(songSmfs);
            return Unit.INSTANCE;
        });
    }


    void refreshBannerPoint(int position) {
        // The four dot views in banner order; the dot at the given position is lit and the rest
        // are grey, so a position of 4 or more leaves every dot grey.
        ImageView imgPoint[] = {binding.imgpoint1, binding.imgpoint2, binding.imgpoint3, binding.imgpoint4};
        for (int i = 0; i < imgPoint.length; i++) {
            if (position == i) {
                imgPoint[i].setImageResource(R.drawable.banner_oval_6radius);
            } else {
                imgPoint[i].setImageResource(R.drawable.gray_4radius_bg);
            }
        }
    }

    /**
     * Plays a rewarded video ad before continuing to toCamearActivity; a close without a reward
     * sends the user to VipActivity instead.
     */
    private void showReward(int position) {
        // Cleared first so a reward from an earlier ad cannot count for this one.
        isReward = false;
        // When the rewarded placement is not enabled, the ad step is skipped and the flow
        // continues at once.
        if (CApplication.getInstance().isShowAd("激励视频")) {
            // The loading dialog is dismissed on both the failure and the loaded callback; a
            // failed load opens neither screen.
            showDialog("提示", "获取资源中，请稍后...");
            RewardVideoAdUtil.getInstance().loadAd("激励视频", requireActivity(), new RewardVideoExListener() {
                @Override
                public void onRewardFailed(String s) {
                    dissmiss();
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    // Shown before the dialog is dismissed; onReward and onClose then follow from
                    // the ad.
                    RewardVideoAdUtil.getInstance().showAd(getActivity());
                    dissmiss();
                }

                @Override
                public void onReward(boolean b) {
                    isReward = true;
                }

                @Override
                public void onClose() {
                    // Only a reward received before the ad closed continues with the position;
                    // otherwise the VIP screen opens.
                    if (isReward) {
                        toCamearActivity(position);
                    } else {
                        toClass(VipActivity.class);
                    }
                }
            });
        } else {
            toCamearActivity(position);
        }
    }

    private void toCamearActivity(int position) {
    }

    @Override
    public void onResume() {
        // Each tab page exposes its own card adapter through getAdapter, so all three lists are
        // notified when the screen resumes.
        super.onResume();
        for (Fragment fragment : fragmentList) {
            // Declared inside the loop, this local hides the field of the same name, so the check
            // after the loop refers to this fragment's own card list adapter.
            HomeJxAdapter homeJxAdapter = null;

            if (fragment instanceof Home1JxxdFragment) {
                homeJxAdapter = ((Home1JxxdFragment) fragment).getAdapter();
            } else if (fragment instanceof Home1KsrsFragment) {
                homeJxAdapter = ((Home1KsrsFragment) fragment).getAdapter();
            } else if (fragment instanceof Home1TgzzFragment) {
                homeJxAdapter = ((Home1TgzzFragment) fragment).getAdapter();
            }

            // A page may not have an adapter yet, so null is skipped.
            if (homeJxAdapter != null) {
                homeJxAdapter.notifyDataSetChanged();
            }
        }

        // Refreshes the card row built in initJx; it stays null only if initJx has not run.
        if (homeJxAdapter != null) {
            homeJxAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Assigned in initData; its callback handles results of activities started through it.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments shown again through hide and show transactions are not resumed, so the card
        // row is refreshed here when it becomes visible.
        if (!hidden) {
            if (homeJxAdapter != null) {
                homeJxAdapter.notifyDataSetChanged();
            }
        }

    }
}
