/*
 * Builds a screen with two tab-and-pager pairs and a horizontal strip of four featured images. On
 * setup it also loads an interstitial ad and registers a result launcher whose callback only logs
 * where a returning result came from. Tapping a featured image loads the song list and keeps the
 * songs whose label contains that image's category name. It then puts the matches into the shared
 * play index and song list on `Consant.INSTANCE` before opening `MusicPlayActivity`, either
 * directly for free songs or after a VIP check. A rewarded-video flow uses the `isReward` flag
 * across its callbacks to choose between `toCamearActivity` and `VipActivity` when the ad closes.
 */
package com.solleza.ziyyy.fragment;

import android.app.Activity;
import android.content.Intent;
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
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.MusicPlayActivity;
import com.solleza.ziyyy.activity.VipActivity;
import com.solleza.ziyyy.adapter.HomeJxAdapter;
import com.solleza.ziyyy.adapter.ViewPageAdapter;
import com.solleza.ziyyy.databinding.FragmentJlXyDetailBinding;
import com.solleza.ziyyy.model.Consant;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.Unit;

public class JsXyFragment extends BaseFragment<FragmentJlXyDetailBinding> {
    ViewPageAdapter viewPageAdapter;
    ViewPageAdapter viewPageAdapterTop;
    /**
     * Starts true and goes false once an interstitial is shown, so a second `adLoaded` before
     * `adClose` shows nothing; `adClose` sets it back to true.
     */
    private boolean isShowVipIns = true;
    /**
     * Read by position in `onConfigureTab`, so it must keep the same order and length as
     * `fragmentList`.
     */
    List<HomeTabData> tabTitles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> tabTitlesTop = new ArrayList<>();
    List<Fragment> fragmentListTop = new ArrayList<>();
    /**
     * A tapped item's position is also used as an index into `Consant.HOME_JX_SONGNAME`, so that
     * array needs at least as many entries as this list.
     */
    List<HomeJxData> listJx = new ArrayList<>();

    HomeJxAdapter homeJxAdapter;

    @Override
    protected void initData() {
        // Each init step appends to its field lists without clearing them, so running `initData` a
        // second time on the same instance would add duplicate tabs, pages and items.
        initTabPagerTop();
        initTabPager();
        initJx();

        // Showing happens inside the load callback, so an ad is shown only when a load succeeds; a
        // failed load is ignored.
        InterstitialAdUtil.getInstance().loadAd(getActivity(), "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                if (isShowVipIns) {
                    InterstitialAdUtil.getInstance().showInterstitialFullAd();
                    isShowVipIns = false;
                }
            }

            @Override
            public void adClose() {
                isShowVipIns = true;
            }

            @Override
            public void adLoadFail() {

            }
        });


        // On `RESULT_OK` with data, the callback reads the "from_activity" extra and logs it.
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String fromActivityResult = data.getStringExtra("from_activity");
                            if ("VipActivity".equals(fromActivityResult)) {

                            }
                            Log.d("AActivity", "返回来源: " + fromActivityResult);
                        }
                    }
                }
        );
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected FragmentJlXyDetailBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentJlXyDetailBinding.inflate(inflater, container, false);
    }

    void initTabPager() {

        tabTitles.add(new HomeTabData(0, R.mipmap.icon_home1_jx, "精选限定"));
        tabTitles.add(new HomeTabData(1, R.mipmap.icon_home1_ks, "快速入睡"));
        tabTitles.add(new HomeTabData(2, R.mipmap.icon_home1_zz, "提高专注"));

        fragmentList.add(new Home1JxxdFragment());
        fragmentList.add(new Home1KsrsFragment());
        fragmentList.add(new Home1TgzzFragment());


        // The three fragments are created here and handed to the adapter, and their index matches
        // the tab with the same position.
        viewPageAdapter = new ViewPageAdapter(getActivity(), fragmentList);
        binding.viewPager.setAdapter(viewPageAdapter);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setUserInputEnabled(true);
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));

        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // The layout is inflated without a parent, and the tab becomes its host through
                // `setCustomView`.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home1tab_layout, null);
                TextView tvTitle = view.findViewById(R.id.tv);
                LinearLayout layout = view.findViewById(R.id.root);
                // Only position 0 starts in the selected colour. Other tabs start in `_666666`
                // with their background removed, while a tab that is deselected later turns
                // `_CBCBCB`.
                if (position == 0) {
                    tvTitle.setTextColor(getContext().getColor(R.color.black_33));
                } else {
                    tvTitle.setTextColor(getContext().getColor(R.color._666666));
                    layout.setBackground(null);
                }
                tvTitle.setText(tabTitles.get(position).getTitle());
                tab.setCustomView(view);
            }
        }).attach();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                // `getCustomView()` is non-null here because the mediator gave every tab a custom
                // view when it attached.
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv);
                tvTitle.setTextColor(getContext().getColor(R.color.black_33));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv);
                tvTitle.setTextColor(getContext().getColor(R.color._CBCBCB));
                // The background is removed on deselect and the select branch does not put it
                // back, so once a tab has been deselected its root stays without a background.
                tab.getCustomView().findViewById(R.id.root).setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Two pages, each a `JsXyListFragment` built with its own tab index (0 or 1).
     */
    void initTabPagerTop() {

        tabTitlesTop.add("我喜欢的");
        tabTitlesTop.add("当前播放");

        fragmentListTop.add(new JsXyListFragment(0));
        fragmentListTop.add(new JsXyListFragment(1));

        viewPageAdapterTop = new ViewPageAdapter(getActivity(), fragmentListTop);
        binding.viewPagerTop.setAdapter(viewPageAdapterTop);
        binding.viewPagerTop.setOffscreenPageLimit(1);
        binding.viewPagerTop.setUserInputEnabled(true);
        binding.tabLayout2.selectTab(binding.tabLayout2.getTabAt(0));

        new TabLayoutMediator(binding.tabLayout2, binding.viewPagerTop, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.jsxy_tab_layout, null);
                ImageView img1 = view.findViewById(R.id.img1);
                ImageView img2 = view.findViewById(R.id.img2);
                // Each tab view has two images, and which one is visible shows the selected state:
                // img1 when selected and img2 when not. The listener below swaps them the same
                // way.
                if (position == 0) {
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.GONE);
                } else {
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.VISIBLE);
                }
                tab.setCustomView(view);
            }
        }).attach();

        binding.tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPagerTop.setCurrentItem(tab.getPosition());

                ImageView img1 = tab.getCustomView().findViewById(R.id.img1);
                ImageView img2 = tab.getCustomView().findViewById(R.id.img2);
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView img1 = tab.getCustomView().findViewById(R.id.img1);
                ImageView img2 = tab.getCustomView().findViewById(R.id.img2);
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    void initJx() {
        listJx.add(new HomeJxData(R.mipmap.icon_home1_jximg));
        listJx.add(new HomeJxData(R.mipmap.icon_home1_jximg2));
        listJx.add(new HomeJxData(R.mipmap.icon_home1_jximg3));
        listJx.add(new HomeJxData(R.mipmap.icon_home1_jximg4));

        // A tap reports the item position, which `jumpToJxPlay` turns into a category name.
        homeJxAdapter = new HomeJxAdapter(listJx);
        homeJxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                jumpToJxPlay(position);
            }
        });
        // A horizontal layout manager makes the four featured images scroll sideways in a single
        // row.
        binding.recylerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recylerView.setAdapter(homeJxAdapter);
    }

    /**
     * position picks the song type by name; the pick plays the first song of the filtered list.
     */
    void jumpToJxPlay(int position) {
        // Example: tapping the third image gives position 2, and `HOME_JX_SONGNAME[2]` becomes the
        // substring that song labels are filtered by.
        getListJxSong(Consant.HOME_JX_SONGNAME[position], new BackDataListener<List<SongDetailData>>() {
            @Override
            public void back(List<SongDetailData> jxList) {
                // Free songs play directly; others require the VIP check
                if (jxList.get(0).getLable().contains("免费")) {
                    // `getListJxSong` calls back only with a non-empty list of songs whose labels
                    // are non-empty, so `get(0)` and `getLable()` are both usable here. The index
                    // and list are set before the activity starts so it can read them from
                    // `Consant.INSTANCE`.
                    Consant.INSTANCE.setPlayIdx(0);
                    Consant.INSTANCE.setPlaySongList(jxList);
                    toClass(MusicPlayActivity.class);

                } else {
                    // When this check returns false, this method does nothing further.
                    if (VipUtil.checkCanUseJump(getActivity())) {
                        Consant.INSTANCE.setPlayIdx(0);
                        Consant.INSTANCE.setPlaySongList(jxList);
                        toClass(MusicPlayActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Calls listener only when some loaded song matches songType. On a null or empty result, or
     * when none matches, nothing happens, and the click has no visible effect.
     */
    void getListJxSong(String songType, BackDataListener<List<SongDetailData>> listener) {
        // The callback returns `Unit.INSTANCE` because `getSonglist` takes a Kotlin function type,
        // and each early exit must return it too.
        SonglistDataUtil.INSTANCE.getSonglist(getContext(), 2, list -> {
            if (list == null || list.isEmpty()) {
                return Unit.INSTANCE;
            }
            List<SongDetailData> listFind = list.stream()
                    .filter(new Predicate<SongDetailData>() {
                        @Override
                        public boolean test(SongDetailData songDetailData) {
                            // Null entries and empty labels are dropped. Matching is a plain
                            // substring test: a type "AB" matches the label "xABy" but not "A B".
                            if (songDetailData == null) return false;
                            if (TextUtils.isEmpty(songDetailData.getLable())) return false;
                            return songDetailData.getLable().contains(songType);
                        }
                    }).collect(Collectors.toList());

            // If nothing matches, the listener is never called, so the caller receives no signal
            // at all.
            if (!listFind.isEmpty()) listener.back(listFind);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Set by `onReward` and read in `onClose`. `showReward` resets it at the start of each call so
     * an earlier reward does not carry over.
     */
    boolean isReward;
    private ActivityResultLauncher<Intent> launcher;

    /**
     * When ads of this kind are switched off, this goes straight to `toCamearActivity`. Otherwise
     * it shows a waiting dialog, loads the ad and shows it as soon as it loads. When the ad
     * closes, the result depends on whether a reward callback came first.
     */
    private void showReward(int position) {
        isReward = false;
        if (CApplication.getInstance().isShowAd("激励视频")) {
            showDialog("提示", "获取资源中，请稍后...");
            RewardVideoAdUtil.getInstance().loadAd("激励视频", requireActivity(), new RewardVideoExListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    RewardVideoAdUtil.getInstance().showAd(getActivity());
                    // The dialog is dismissed only after `showAd` is called, so the waiting
                    // message stays up until the ad starts.
                    dissmiss();
                }

                @Override
                public void onRewardFailed(String atAdInfo) {
                    // A failure only closes the dialog and opens neither `toCamearActivity` nor
                    // `VipActivity`.
                    dissmiss();
                }

                @Override
                public void onReward(boolean reward) {
                    isReward = true;
                }

                @Override
                public void onClose() {
                    // Closing without earning the reward sends the user to `VipActivity` instead.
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

}
