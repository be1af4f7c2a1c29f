/*
 * Shows the current playlist in a bottom dialog, lets the user cycle the play mode, mark songs as
 * collected and tap a row to start playback. onCreate runs init, which reads the play mode from
 * MainActivity.mMusicUtils, registers play-state and song-change listeners and builds a
 * RecyclerView adapter over mList; then refreshUI draws the mode button. The listeners rebind
 * every row so the highlight follows the playing song, and onDetachedFromWindow unregisters them.
 * setmList should be called before the dialog is shown, because the adapter reads mList directly.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.MainActivity;
import com.solleza.ziyyy.adapter.RecycleOneItemAdapter;
import com.solleza.ziyyy.databinding.DialogSonglistBinding;
import com.solleza.ziyyy.databinding.ItemSonglistBinding;
import com.solleza.ziyyy.databinding.ItemSonglistTypeBinding;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.service.MusicService;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.util.VipUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogSongList extends BaseDialog<DialogSonglistBinding> {


    /**
     * Taken from MainActivity.mMusicUtils in init; it stays null when that is absent, so every use
     * is guarded.
     */
    MusicService.MusicControl musicControl;

    /**
     * Play mode 0, 1 or 2, as drawn by refreshUI; seeded from musicControl.getPlayMode().
     */
    int mode=0;
    RecycleOneItemAdapter mAdapter;

    /**
     * The adapter returns this same list from getListData, so setmList refills it in place instead
     * of replacing the reference.
     */
    List<SongDetailData> mList = new ArrayList<>();

    public DialogSongList(Context context) {
        super(context );
    }

    public DialogSongList(Context context, int themeResId){
        super(context, themeResId);
    }

    public DialogSongList(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null list is ignored and the old rows stay. No adapter notification is sent, so this must
     * run before the rows are bound.
     */
    public void setmList(List<SongDetailData> list) {
        if(list!=null){
            mList.clear();
            mList.addAll(list);
        }
    }

    @Override
    protected DialogSonglistBinding getViewBinding() {
        return DialogSonglistBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        refreshUI();
    }


    /**
     * Must run after super.onCreate, because the binding views it wires up must already exist. The
     * listeners added here are removed in onDetachedFromWindow.
     */
    void init(){
        if(MainActivity.mMusicUtils!=null) {
            musicControl = MainActivity.mMusicUtils.musicControl;
            mode = musicControl.getPlayMode();
        }
        if(MainActivity.mMusicUtils!=null) {
            MainActivity.mMusicUtils.addPlayStateListener(musiPlayStateListener);
            MainActivity.mMusicUtils.addMusicChangeListener(musicChangeListener);
        }
        binding.llMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0→1→2→0: from mode 2, mode++ gives 3 and 3 % 3 gives 0. The new mode goes
                // to the player, to mBackDataListener and to the button.
                mode++;
                mode = mode % 3;
                if(musicControl!=null) musicControl.setPlayMode(mode);
                if(mBackDataListener!=null){
                    mBackDataListener.back(mode);
                }
                refreshUI();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new RecycleOneItemAdapter(getContext(), new RecycleOneItemAdapter.OnelInteface<SongDetailData, ItemSonglistBinding>() {
            @Override
            public List<SongDetailData> getListData() {
                return mList;
            }

            @Override
            public ItemSonglistBinding getViewBinding(ViewGroup parent) {
                return ItemSonglistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }

            @Override
            public void initView(RecycleOneItemAdapter.OneVH holder, int position) {
                ItemSonglistBinding itemBinding = (ItemSonglistBinding) holder.mBinding;
                SongDetailData data = mList.get(position);
                itemBinding.tvSongName.setText(data.getName());
                // A row is highlighted (accent colour plus indicator image) only when its id
                // equals the id of the song now playing. With no player or no current song, every
                // row falls back to black text with the image hidden.
                MusicService.MusicControl musicControl = MainActivity.mMusicUtils==null?null:MainActivity.mMusicUtils.musicControl;
                if(musicControl!=null&&MainActivity.mMusicUtils.musicControl.getCurrentPLay()!=null){
                    itemBinding.tvSongName.setTextColor(data.getId()==MainActivity.mMusicUtils.musicControl.getCurrentPLay().getId()?Color.parseColor("#C076F1"):Color.BLACK);
                    itemBinding.img.setVisibility(data.getId()==MainActivity.mMusicUtils.musicControl.getCurrentPLay().getId()?View.VISIBLE:View.GONE);
                }else{
                    itemBinding.tvSongName.setTextColor(Color.BLACK);
                    itemBinding.img.setVisibility(View.GONE);
                }
                // Collect state is read from SonglistDataUtil on every bind, so recycled rows
                // never keep a previous song's icon.
                boolean checkIsCollect = SonglistDataUtil.INSTANCE.checkIsCollect(data.getId());
                itemBinding.imgCollect.setImageResource(checkIsCollect ? R.mipmap.icon_play_collect_select : R.mipmap.icon_play_collect_normal);
                initTypeS(itemBinding,data.getLable());
                itemBinding.imgCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The state is checked again at click time rather than reusing
                        // checkIsCollect from bind, so a second tap reverses the first.
                        if (SonglistDataUtil.INSTANCE.checkIsCollect(data.getId())) {
                            SonglistDataUtil.INSTANCE.addOrDelCollect(data.getId(), false);
                            itemBinding.imgCollect.setImageResource(R.mipmap.icon_play_collect_normal);
                        } else {
                            SonglistDataUtil.INSTANCE.addOrDelCollect(data.getId(), true);
                            itemBinding.imgCollect.setImageResource(R.mipmap.icon_play_collect_select);
                        }
                        mAdapter.notifyItemChanged(position);
                    }
                });
                // The index and list are stored in Consant before playing, so the player's list
                // matches this dialog's order.
                itemBinding.getRoot().setOnClickListener(v->{
                    Consant.INSTANCE.setPlayIdx(position);
                    Consant.INSTANCE.setPlaySongList(mList);
                    if(MainActivity.mMusicUtils!=null&&MainActivity.mMusicUtils.musicControl!=null){
                        // Rows whose label contains 免费 play at once. Any other row goes through
                        // VipUtil.checkCanUseJump: a true result plays immediately, and the
                        // BackListener plays the same item if it is called later.
                        if(data.getLable().contains("免费")){
                            MainActivity.mMusicUtils.musicControl.play(position,data);
                        }else{
                            if( VipUtil.checkCanUseJump(getOwnerActivity(), true, new BackListener() {
                                @Override
                                public void backListener() {
                                    MainActivity.mMusicUtils.musicControl.play(position,data);
                                }
                            })){
                                MainActivity.mMusicUtils.musicControl.play(position,data);
                            }
                        }
                    }
                    // The rows are rebound, the mode button is redrawn and the dialog is dismissed
                    // whether or not playback started.
                    mAdapter.notifyDataSetChanged();
                    refreshUI();
                    dismiss();
                });
            }
        });

        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Shows each "/"-separated part of the label as a type tag in llTypes, reusing child views
     * across binds. For example, "a/b" over three existing children fills and shows the first two
     * and hides the third; with no children it inflates two.
     */
    void initTypeS(ItemSonglistBinding itemBinding,String types){
        String[] ss = types.split("/");
        for(int i=0;i<ss.length;i++){
            View view = itemBinding.llTypes.getChildAt(i);
            ItemSonglistTypeBinding songlistTypeBinding;
            if(view==null){
                // The binding is stored as the view's tag so a later bind can recover it from
                // getChildAt without inflating again.
                songlistTypeBinding = ItemSonglistTypeBinding.inflate(getLayoutInflater());
                view = songlistTypeBinding.getRoot();
                view.setTag(songlistTypeBinding);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                itemBinding.llTypes.addView(view,layoutParams);
            }else{
                songlistTypeBinding = (ItemSonglistTypeBinding) view.getTag();
            }
            view.setVisibility(View.VISIBLE);
            songlistTypeBinding.tvType.setText(ss[i]);
        }
        // Children beyond this label's part count are left over from longer labels and are hidden
        // instead of removed.
        for(int i=ss.length;i<itemBinding.llTypes.getChildCount();i++){
            itemBinding.llTypes.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * Any play-state change rebinds all rows so the highlight and indicator match the player.
     */
    MusicService.OnMusiPlayStateListener musiPlayStateListener= new MusicService.OnMusiPlayStateListener() {
        @Override
        public void onStateChanged(MusicService.PLAY_STATE playState) {
            mAdapter.notifyDataSetChanged();
        }
    };
    MusicService.OnMusicChangeListener musicChangeListener= new MusicService.OnMusicChangeListener() {
        @Override
        public void onMusicChanged(SongDetailData music,int from) {
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Removes the listeners registered in init, so a detached dialog's adapter is no longer
     * notified.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(MainActivity.mMusicUtils!=null) {
            MainActivity.mMusicUtils.removePlayStateListener(musiPlayStateListener);
            MainActivity.mMusicUtils.removeMusicChangeListener(musicChangeListener);
        }
    }

    /**
     * Values outside 0–2 match no case and leave the icon and text unchanged.
     */
    void refreshUI(){
        switch (mode){
            case 0:
                binding.imgMode.setImageResource(R.mipmap.icon_play_modee);
                binding.tvMode.setText("列表循环");
                break;
            case 1:
                binding.imgMode.setImageResource(R.mipmap.icon_play_mode2);
                binding.tvMode.setText("单曲循环");
                break;
            case 2:
                binding.imgMode.setImageResource(R.mipmap.icon_play_mode3);
                binding.tvMode.setText("随机播放");
                break;
        }
    }
}
