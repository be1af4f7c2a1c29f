/*
 * Shows a song list in one of two modes chosen by mType. Mode 0 lists collected songs gathered
 * from label ids 1 and 2. Any other value lists the music control's play list while it is playing,
 * or else the songs from id 2 whose label contains Consant.HOME_JX_SONGNAME[0]. initData registers
 * with EventBus and the shared MainActivity.mMusicUtils, builds the adapter over the shared list
 * field, then loads data; onDestroy undoes those registrations. Rows mark the playing song and
 * toggle collect state, and a tap hands the index and list to Consant before opening
 * MusicPlayActivity.
 */
package com.solleza.ziyyy.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.MainActivity;
import com.solleza.ziyyy.activity.MusicPlayActivity;
import com.solleza.ziyyy.adapter.RecycleOneItemAdapter;
import com.solleza.ziyyy.databinding.FragmentJxxyToplistBinding;
import com.solleza.ziyyy.databinding.ItemSonglistBinding;
import com.solleza.ziyyy.databinding.ItemSonglistTypeBinding;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.EventUtil;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.service.MusicService;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JsXyListFragment extends BaseFragment<FragmentJxxyToplistBinding> {
    RecycleOneItemAdapter adapter;
    /**
     * Backing data the adapter reads through getListData; every loader appends to it, so a reload
     * must clear it first, as onEvent does.
     */
    List<SongDetailData> list = new ArrayList<>();
    /**
     * 0 selects the collected-songs mode; any other value selects the play-list mode. The title,
     * the count text and the data source all branch on it.
     */
    int mType = 0;

    public JsXyListFragment() {
    }

    public JsXyListFragment(int type) {
        this.mType = type;
    }

    /**
     * Taken once in initData and never refreshed; it is null if MainActivity.mMusicUtils was null
     * at that moment, so row binding and getData both null-check it.
     */
    MusicService.MusicControl musicControl;

    @Override
    protected void initData() {
        musicControl = MainActivity.mMusicUtils == null ? null : MainActivity.mMusicUtils.musicControl;
        // EventBus rejects a second registration of the same subscriber, so this guard lets
        // initData run again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These listeners redraw every row when the play state or the current track changes;
        // onDestroy removes the same instances.
        if (MainActivity.mMusicUtils != null) {
            MainActivity.mMusicUtils.addPlayStateListener(musiPlayStateListener);
            MainActivity.mMusicUtils.addMusicChangeListener(musicChangeListener);
        }
        binding.tvTitle.setText(mType == 0 ? "我喜欢的" : "当前播放");
        binding.tvTitle.setTextColor(Color.BLACK);
        // Left empty until data arrives; only the play-list mode fills it in.
        binding.tvNum.setText("");
        adapter = new RecycleOneItemAdapter(getContext(), new RecycleOneItemAdapter.OnelInteface<SongDetailData, ItemSonglistBinding>() {
            @Override
            public List<SongDetailData> getListData() {
                return list;
            }

            @Override
            public ItemSonglistBinding getViewBinding(ViewGroup parent) {
                return ItemSonglistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }

            @Override
            public void initView(RecycleOneItemAdapter.OneVH holder, int position) {
                ItemSonglistBinding itemBinding = (ItemSonglistBinding) holder.mBinding;
                SongDetailData data = list.get(position);
                itemBinding.tvSongName.setText(data.getName());
                // Songs are matched to the current track by id. Rows are recycled, so both
                // branches set the colour and the indicator to clear state left by a previous
                // binding.
                if (null != musicControl && null != musicControl.getCurrentPLay()) {
                    itemBinding.tvSongName.setTextColor(data.getId() == musicControl.getCurrentPLay().getId() ? Color.parseColor("#C479F1") : Color.BLACK);
                    itemBinding.img.setVisibility(data.getId() == musicControl.getCurrentPLay().getId() ? View.VISIBLE : View.GONE);
                } else {
                    itemBinding.tvSongName.setTextColor(Color.BLACK);
                    itemBinding.img.setVisibility(View.GONE);
                }
                // Requires a non-null label, since initTypeS splits it directly.
                initTypeS(itemBinding, data.getLable());
                boolean checkIsCollect = SonglistDataUtil.INSTANCE.checkIsCollect(data.getId());
                itemBinding.imgCollect.setImageResource(checkIsCollect ? R.mipmap.icon_play_collect_select : R.mipmap.icon_play_collect_normal);
                itemBinding.imgCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the collect state fresh at click time instead of using
                        // checkIsCollect from bind time, so repeated taps keep toggling.
                        if (SonglistDataUtil.INSTANCE.checkIsCollect(data.getId())) {
                            SonglistDataUtil.INSTANCE.addOrDelCollect(data.getId(), false);
                            itemBinding.imgCollect.setImageResource(R.mipmap.icon_play_collect_normal);

                        } else {
                            SonglistDataUtil.INSTANCE.addOrDelCollect(data.getId(), true);
                            itemBinding.imgCollect.setImageResource(R.mipmap.icon_play_collect_select);
                        }
                        // Uses the position captured when the row was bound to rebind it.
                        adapter.notifyItemChanged(position);
                    }
                });
                // Consant gets the index and the list reference before MusicPlayActivity starts,
                // so the player sees this fragment's current list.
                itemBinding.getRoot().setOnClickListener(view -> {
                    Consant.INSTANCE.setPlayIdx(position);
                    Consant.INSTANCE.setPlaySongList(list);
                    toClass(MusicPlayActivity.class);
                    adapter.notifyDataSetChanged();
                });
            }
        });
        RefreshInitUtils.initFresh(binding.rechargeDetailsSmart, binding.header, binding.footer);
        binding.recylerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recylerView.setAdapter(adapter);
        // Both pull gestures are switched off, so the listeners set below are not reached by the
        // user.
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

    /**
     * Shows each "/"-separated part of the label in its own chip inside llTypes, reusing existing
     * child views and keeping each child's binding in its tag. For example, "a/b" on a row that
     * already has three chips fills the first two and hides the third.
     */
    void initTypeS(ItemSonglistBinding itemBinding, String lable) {
        String[] split = lable.split("/");
        View child;
        for (int i = 0; i < split.length; i++) {
            child = itemBinding.llTypes.getChildAt(i);
            ItemSonglistTypeBinding typeBinding;
            // A null child means the row has fewer chips than parts, so one is inflated and
            // appended.
            if (null == child) {
                typeBinding = ItemSonglistTypeBinding.inflate(getLayoutInflater());
                child = typeBinding.getRoot();
                child.setTag(typeBinding);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemBinding.llTypes.addView(child, layoutParams);
            } else {
                typeBinding = (ItemSonglistTypeBinding) child.getTag();
            }
            child.setVisibility(View.VISIBLE);
            typeBinding.tvType.setText(split[i]);
        }
        // Hides chips left over from a label with more parts that was bound to this row earlier.
        for (int i = split.length; i < itemBinding.llTypes.getChildCount(); i++) {
            child = itemBinding.llTypes.getChildAt(i);
            child.setVisibility(View.GONE);
        }
    }

    void getData() {
        if (mType == 0) {
            // Both calls append to the same list, so the result is the collected songs from ids 1
            // and 2, in the order their callbacks run.
            getDataLove(1);
            getDataLove(2);
        } else {
            // A paused or missing control falls through to the label-filtered list below.
            if (null != musicControl && musicControl.isPlay()) {
                list.addAll(musicControl.getPlayList());
                adapter.notifyDataSetChanged();
                binding.tvNum.setText(mType == 0 ? "" : "(" + list.size() + ")");
                binding.llNo.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            } else {
                String songType = Consant.HOME_JX_SONGNAME[0];
                // The lambda parameter shadows the field; this.list is the fragment's own list.
                SonglistDataUtil.INSTANCE.getSonglist(getContext(),2, list -> {
                    // A null or empty result leaves the list, the count and the empty view
                    // unchanged.
                    if (null != list && !list.isEmpty()) {
                        List<SongDetailData> collect = list.stream().filter(new Predicate<SongDetailData>() {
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
                        this.list.addAll(collect);
                        adapter.notifyDataSetChanged();
                        // This branch only runs when mType is nonzero, so the count always shows
                        // as "(n)".
                        binding.tvNum.setText(mType == 0 ? "" : "(" + this.list.size() + ")");
                        binding.llNo.setVisibility(this.list.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    protected FragmentJxxyToplistBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentJxxyToplistBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initClick() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check mirrors initData, where the listeners were added only if mMusicUtils
        // existed.
        if (null != MainActivity.mMusicUtils) {
            MainActivity.mMusicUtils.removePlayStateListener(musiPlayStateListener);
            MainActivity.mMusicUtils.removeMusicChangeListener(musicChangeListener);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUtil eventUtil) {
        // Any other message is ignored. Clearing is needed before reloading because getData only
        // appends.
        if (TextUtils.equals(eventUtil.getMsg(), Consant.NOTIFY_LOVE_SONG)) {
            list.clear();
            getData();
        }
    }

    /**
     * Keeps only songs whose id is a key in getMapCollectIs. Unlike the other loader, a null
     * result still redraws the list and the empty view, and the count text is never set here.
     */
    void getDataLove(int lableId) {
        SonglistDataUtil.INSTANCE.getSonglist(getContext(),lableId, list -> {
            if (null != list) {
                List<SongDetailData> collect = list.stream().filter(new Predicate<SongDetailData>() {
                    @Override
                    public boolean test(SongDetailData songDetailData) {
                        // No null check on the element, unlike the label filter in getData.
                        return SonglistDataUtil.INSTANCE.getMapCollectIs().containsKey(songDetailData.getId());
                    }
                }).collect(Collectors.toList());
                this.list.addAll(collect);
            }
            adapter.notifyDataSetChanged();
            binding.llNo.setVisibility(this.list.size() > 0 ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
        });
    }

    MusicService.OnMusiPlayStateListener musiPlayStateListener = new MusicService.OnMusiPlayStateListener() {
        @Override
        public void onStateChanged(MusicService.PLAY_STATE state) {
            // Redraws every row so the playing-song highlight follows the new state.
            adapter.notifyDataSetChanged();
        }
    };
    MusicService.OnMusicChangeListener musicChangeListener = new MusicService.OnMusicChangeListener() {
        @Override
        public void onMusicChanged(SongDetailData music, int currentIndex) {
            adapter.notifyDataSetChanged();
        }
    };
}
