/*
 * Lists songs from label id 2, keeping only those whose label contains mType unless mType is "全部".
 * When CApplication reports isShowAd("原生"), it inserts a placeholder SongDetailData with id -1
 * after every sixth song. A tap on a song whose label contains "免费" opens MusicPlayActivity
 * directly; any other song opens it only if VipUtil.checkCanUseJump returns true. Either way,
 * Consant receives the position and the whole list, placeholders included.
 */
package com.solleza.ziyyy.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.activity.MusicPlayActivity;
import com.solleza.ziyyy.adapter.ListeWhAdapter;
import com.solleza.ziyyy.databinding.FragmentDynamicBinding;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.util.RefreshInitUtils;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.util.VipUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.Unit;

public class ListenWhFragment extends BaseFragment<FragmentDynamicBinding> {
    /**
     * The label text to filter on. "全部" turns filtering off. The default empty string is not "全部",
     * so it takes the filter path, where contains("") keeps every song with a non-empty label.
     */
    String mType = "";

    public ListenWhFragment() {
    }

    public ListenWhFragment(String mType) {
        this.mType = mType;
    }

    ListeWhAdapter adapter;
    List<SongDetailData> list = new ArrayList<>();

    @Override
    protected void initData() {
        // The adapter is given the field itself, so appending to it and then notifying updates the
        // display.
        adapter = new ListeWhAdapter(list);
        adapter.setActivity(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position counts placeholder entries too, and the same index is passed to
                // Consant along with the full list.
                SongDetailData data = (SongDetailData) adapter.getItem(position);
                if (null != data && data.getLable().contains("免费")) {
                    Consant.INSTANCE.setPlayIdx(position);
                    Consant.INSTANCE.setPlaySongList(list);
                    toClass(MusicPlayActivity.class);
                } else {
                    // Songs not marked "免费", and a null item, reach the player only when this
                    // check passes.
                    if (VipUtil.checkCanUseJump(getActivity())) {
                        Consant.INSTANCE.setPlayIdx(position);
                        Consant.INSTANCE.setPlaySongList(list);
                        toClass(MusicPlayActivity.class);
                    }
                }
            }
        });
        RefreshInitUtils.initFresh(binding.rechargeDetailsSmart, binding.header, binding.footer);
        binding.recylerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recylerView.setAdapter(adapter);
        binding.rechargeDetailsSmart.setEnableRefresh(false);
        binding.rechargeDetailsSmart.setEnableLoadMore(false);
        binding.rechargeDetailsSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        binding.rechargeDetailsSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        getData();
    }

    @Override
    protected FragmentDynamicBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDynamicBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initClick() {

    }

    /**
     * Appends to the list without clearing it, and is called only from initData.
     */
    void getData() {
        // The lambda parameter shadows the field; this.list is the adapter's data.
        SonglistDataUtil.INSTANCE.getSonglist(getContext(),2, list -> {
            if (null != list && !list.isEmpty()) {
                if (TextUtils.equals(mType, "全部")) {
                    if (CApplication.getInstance().isShowAd("原生")) {
                        // For example, 13 songs give placeholders after the 6th and 12th songs, 15
                        // entries in all; 12 songs end with a trailing placeholder.
                        int len = 0;
                        List<SongDetailData> collect2 = new ArrayList<>();
                        for (SongDetailData data : list) {
                            collect2.add(data);
                            len++;
                            // a placeholder entry after every six songs
                            if (len % 6 == 0) {
                                collect2.add(new SongDetailData(-1, "", "", "", "", "",
                                        0, "", "", 0,
                                        "", true));
                            }
                        }
                        this.list.addAll(collect2);
                    } else {
                        this.list.addAll(list);
                    }
                } else {
                    // Drops null entries and songs with an empty label before matching mType as a
                    // substring.
                    List<SongDetailData> collect = list.stream().filter(new Predicate<SongDetailData>() {
                        @Override
                        public boolean test(SongDetailData songDetailData) {
                            if (songDetailData == null) {
                                return false;
                            }
                            if (TextUtils.isEmpty(songDetailData.getLable())) {
                                return false;
                            }
                            return songDetailData.getLable().contains(mType);
                        }
                    }).collect(Collectors.toList());
                    // Same placeholder insertion as the unfiltered branch, counted over the
                    // filtered songs only.
                    if (CApplication.getInstance().isShowAd("原生")) {
                        int len = 0;
                        List<SongDetailData> collect2 = new ArrayList<>();
                        for (SongDetailData data : collect) {
                            collect2.add(data);
                            len++;
                            if (len % 6 == 0) {
                                collect2.add(new SongDetailData(-1, "", "", "", "", "",
                                        0, "", "", 0,
                                        "", true));
                            }
                        }
                        this.list.addAll(collect2);
                    } else {
                        this.list.addAll(collect);
                    }

                }
                // Only reached for a non-empty result; an empty or null result leaves the list as
                // it was and skips the redraw.
                adapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
    }
}
