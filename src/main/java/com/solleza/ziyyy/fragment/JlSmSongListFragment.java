/*
 * Shows a two-column grid of songs, either a fixed default set or the user's collected songs, lets
 * the user preview each song and returns the tapped song to the host activity. initData wires the
 * player listener, the adapter and the refresh layout, then calls getData to fill the shared list.
 * Loaders append into that list and redraw the grid. The playback URL, set by the player listener,
 * decides which row shows the pause icon. Leaving the fragment stops the player and releases its
 * singleton.
 */
package com.solleza.ziyyy.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.RecycleOneItemAdapter;
import com.solleza.ziyyy.databinding.FragmentDynamicBinding;
import com.solleza.ziyyy.databinding.ItemJlsmSonglistBinding;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.util.BackgroundMusicPlayer;
import com.solleza.ziyyy.util.GlideUtil;
import com.solleza.ziyyy.util.RefreshInitUtils;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.Unit;

public class JlSmSongListFragment extends BaseFragment<FragmentDynamicBinding> {

    /**
     * mType picks the data source: 0 loads the default set, any other value loads the collected
     * songs of types 1 and 2. sId is the id of the row drawn with the highlight background; -1
     * marks none.
     */
    int mType = 0;
    int mPageType = 0;
    int sId = -1;

    /**
     * Leaves every field at its default, so this instance shows the default set and highlights no
     * row.
     */
    public JlSmSongListFragment() {

    }

    public JlSmSongListFragment(int mType, int type, int sId) {
        this.mType = mType;
        this.mPageType = type;
        this.sId = sId;
    }

    /**
     * Backs the adapter through getListData. Loaders only append to it and nothing here clears it.
     */
    List<SongDetailData> list = new ArrayList<>();
    RecycleOneItemAdapter adapter;
    /**
     * URL of the track the player reports as current. initView compares it with each song's mp3
     * URL to choose the pause or play icon.
     */
    String playUrl = "";

    @Override
    protected void initData() {

        // Each change redraws every row, so the pause icon moves from the old track to the new
        // one.
        BackgroundMusicPlayer.getInstance(getContext()).addPlayChangeListener(new BackgroundMusicPlayer.BackPlayUrlChangeListener() {
            @Override
            public void onChange(String url) {
                playUrl = url;
                adapter.notifyDataSetChanged();
            }
        });
        adapter = new RecycleOneItemAdapter(getContext(), new RecycleOneItemAdapter.OnelInteface<SongDetailData, ItemJlsmSonglistBinding>() {
            @Override
            public List<SongDetailData> getListData() {
                return list;
            }

            @Override
            public void initView(RecycleOneItemAdapter.OneVH holder, int posi) {
                ItemJlsmSonglistBinding mBinding = (ItemJlsmSonglistBinding) holder.mBinding;

                SongDetailData itemData = list.get(posi);
                GlideUtil.GlideImageDefault(itemData.getPictureUrl(), mBinding.img);
                mBinding.tvSongName.setText(itemData.getName());
                // Integer division by 60 selects the unit. For 45 seconds, time is 0 and the label
                // is "45秒 ". For 150 seconds, time is 2 and the label is "2分钟", so the leftover 30
                // seconds are dropped.
                long time = itemData.getTime() / 60;
                mBinding.tvTime.setText(time == 0 ? itemData.getTime() + "秒 " : time + "分钟");
                mBinding.tvType.setText(itemData.getLable());
                mBinding.imgBg.setVisibility(sId == itemData.getId() ? View.VISIBLE : View.GONE);
                if (TextUtils.equals(itemData.getMp3Url(), playUrl)) {
                    mBinding.ivPlay.setImageResource(R.mipmap.icon_jlsm_pause);
                } else {
                    mBinding.ivPlay.setImageResource(R.mipmap.icon_jlsm_play);
                }
                mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Whatever mPageType holds, the host receives result code 7000 with the
                        // song under the "data" extra and is then finished.
                        if (mPageType == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("data", itemData);
                            getActivity().setResult(7000, intent);
                        } else if (mPageType == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("data", itemData);
                            getActivity().setResult(7000, intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("data", itemData);
                            getActivity().setResult(7000, intent);
                        }
                        // Math.toIntExact throws ArithmeticException if the id does not fit in an
                        // int.
                        sId = Math.toIntExact(itemData.getId());
                        getActivity().finish();
                    }
                });
                mBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the icon of the song now playing stops it. Tapping any other
                        // song starts that song. The icon itself changes only when the player
                        // listener above reports the new URL.
                        if (TextUtils.equals(itemData.getMp3Url(), playUrl)) {
                            BackgroundMusicPlayer.getInstance(getContext()).stop();
                        } else {
                            BackgroundMusicPlayer.getInstance(getContext()).playPath(itemData.getMp3Url());
                        }
                    }
                });

            }

            @Override
            public ItemJlsmSonglistBinding getViewBinding(ViewGroup parent) {
                return ItemJlsmSonglistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }
        });
        RefreshInitUtils.initFresh(binding.rechargeDetailsSmart, binding.header, binding.footer);
        binding.recylerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recylerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are both off and their listeners are empty, so the whole
        // list comes from one getData call.
        binding.rechargeDetailsSmart.setEnableRefresh(false);
        binding.rechargeDetailsSmart.setEnableLoadMore(false);
        binding.rechargeDetailsSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        binding.rechargeDetailsSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        getData();
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected FragmentDynamicBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDynamicBinding.inflate(inflater, container, false);
    }


    /**
     * For the default set the empty view is updated only when the callback delivers data. For
     * collected songs, types 1 and 2 are requested one after the other, and each result is
     * appended, so the grid holds the matches of both.
     */
    void getData() {
        if (mType == 0) {
            getDefaultPlayList((data) -> {
                list.addAll(data);
                binding.llNo.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            });
        } else {
            getLoveData(1);
            getLoveData(2);
        }
    }

    void getLoveData(int type) {

        // A null result leaves the list unchanged, but the grid and the empty view are still
        // refreshed.
        SonglistDataUtil.INSTANCE.getSonglist(getContext(), type, songDetailData -> {
            if (songDetailData != null) {

                list.addAll(songDetailData.stream().filter(new Predicate<SongDetailData>() {
                    @Override
                    public boolean test(SongDetailData songDetailData) {
                        // Keeps only songs whose id is a key in the collected-song map, so a song
                        // counts as collected exactly when the map holds its id.
                        return SonglistDataUtil.INSTANCE.getMapCollectIs().containsKey(songDetailData.getId());
                    }
                }).collect(Collectors.toList()));
            }
            adapter.notifyDataSetChanged();
            binding.llNo.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
        });
    }

    /**
     * Loads only type 2 and keeps songs whose label is non-empty and contains the fixed marker
     * text. On a null or empty result it returns without calling back, so backDataListener never
     * runs and the empty view keeps whatever visibility the layout gave it.
     */
    void getDefaultPlayList(BackDataListener<List<SongDetailData>> backDataListener) {
        SonglistDataUtil.INSTANCE.getSonglist(getContext(), 2, songDetailData -> {
            if (songDetailData == null || songDetailData.isEmpty()) {
                return Unit.INSTANCE;
            }
            List<SongDetailData> newList = songDetailData.stream().filter(new Predicate<SongDetailData>() {
                @Override
                public boolean test(SongDetailData songDetailData) {
                    if (songDetailData == null) {
                        return false;
                    }
                    if (TextUtils.isEmpty(songDetailData.getLable())) {
                        return false;
                    }
                    return songDetailData.getLable().contains("独家铃声");
                }
            }).collect(Collectors.toList());
            backDataListener.back(newList);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback before destroying the singleton, so the next getInstance call builds a
        // new player with no listeners.
        BackgroundMusicPlayer.getInstance(getContext()).stop();
        BackgroundMusicPlayer.destroyInstance();
    }
}
