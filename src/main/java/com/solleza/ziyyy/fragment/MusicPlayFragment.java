/*
 * Drives the playback screen on top of a shared music control held by MainActivity.mMusicUtils.
 * initData picks up that control, registers three listeners for state, track and progress changes,
 * hands the fragment's list over and then plays it or just paints the current state. The button
 * handlers ask the control for its list, index and mode before they step, shuffle or toggle. They
 * play a track at once when its label has the 免费 marker, and otherwise only through
 * VipUtil.checkCanUseJump. On Android 13 and later, playback waits for the notification
 * permission. onDestroy removes the same three listener objects again.
 */
package com.solleza.ziyyy.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.MainActivity;
import com.solleza.ziyyy.databinding.FragmentMusicPlayBinding;
import com.solleza.ziyyy.dialog.DialogSongList;
import com.solleza.ziyyy.dialog.DialogSongSet;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.service.MusicService;
import com.solleza.ziyyy.util.GlideUtil;
import com.solleza.ziyyy.util.LogUtil;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.util.VipUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MusicPlayFragment extends BaseFragment<FragmentMusicPlayBinding> {

    public MusicPlayFragment(int type) {
        this.mPageType = type;
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * No-argument form used when the system recreates the fragment; the page type then comes back
     * through the arguments read in initData.
     */
    public MusicPlayFragment(){

    }

    /**
     * Read once in initData: true starts the given list through doPlay, false only repaints the
     * screen from the control.
     */
    boolean isAutoPlay = true;

    /**
     * A null list is ignored; otherwise the contents are copied into the existing list object
     * rather than replacing the reference.
     */
    public void setList(List<SongDetailData> l) {
        if(l!=null) {
            list.clear();
            list.addAll(l);
        }
    }

    public void setAutoPlay(boolean b) {
        this.isAutoPlay = b;
    }

    int mPageType = 0; //页面类型： 0普通歌曲列表，1表示点击播放全部

    /**
     * Only takes effect if set before initData runs, where it is passed to setPlayList and used by
     * doPlay.
     */
    public void setPlayIdx(int idx) {
        this.playIdx = idx;
    }

    int playIdx = 0; //开始播放的索引

    List<SongDetailData> list = new ArrayList<>(); //列表数据

    /**
     * Stays null when MainActivity had no music control at initData time, which is why every
     * handler checks it first.
     */
    MusicService.MusicControl musicControl;

    MusicService.OnMusiPlayStateListener onMusiPlayStateListener;

    MusicService.OnMusicChangeListener onMusicChangeListener;

    MusicService.OnMusicTimeProgressListener onMusicTimeProgressListener;

    @Override
    protected void initData() {

        // Restores the page type set by the type constructor after the fragment has been
        // recreated.
        if (getArguments() != null) mPageType = getArguments().getInt("type");
        onMusiPlayStateListener = new MusicService.OnMusiPlayStateListener() {
            @Override
            public void onStateChanged(MusicService.PLAY_STATE state) {
                switch (state) {
                    case PLAYING: {
                        binding.imgPlay.setImageResource(R.mipmap.icon_play_stop);
                        // The seek bar range is refreshed each time playback starts, so a new
                        // track gets its own length.
                        binding.seekBar.setMax(musicControl.getMusicTime());
                        break;
                    }
                    default: {
                        binding.imgPlay.setImageResource(R.mipmap.icon_play_start);
                        break;
                    }
                }
            }
        };

        onMusicChangeListener = new MusicService.OnMusicChangeListener() {
            @Override
            public void onMusicChanged(SongDetailData audioInfo, int contentIdx) {
                binding.tvSongName.setText(audioInfo.getName());
                // Artist labels separated by "/" are shown with " | ", so "A/B" becomes "A | B".
                binding.tvSongAuthor.setText(String.join(" | ",audioInfo.getLable().split("/")));
                GlideUtil.GlideLocalImgBlur(audioInfo.getPictureUrl(),binding.imgPage);
                GlideUtil.GlideImageDefault(audioInfo.getPictureUrl(),binding.imgCover);

                // The collect icon follows the control's current track, not the audioInfo passed
                // to this callback.
                if(musicControl != null) {
                    SongDetailData detailData = musicControl.getCurrentPLay();
                    if(detailData != null) {
                        boolean isCollect = SonglistDataUtil.INSTANCE.checkIsCollect(detailData.getId());
                        if (isCollect) {
                            binding.imgCollect.setImageResource(R.mipmap.icon_play_collect_select);
                        } else {
                            binding.imgCollect.setImageResource(R.mipmap.icon_play_collect_normal);
                        }
                    }
                }
            }
        };

        onMusicTimeProgressListener = new MusicService.OnMusicTimeProgressListener() {
            @Override
            public void onMusicChanged(int duration, int currentPosition) {
                LogUtil.i("lz","onMusicChanged >>" + duration + "/" + currentPosition);

                binding.tvTimeLeft.setText(formatTime(currentPosition));

                binding.tvTimeRight.setText(formatTime(duration));

                // While the thumb is held, progress ticks update only the time labels so the seek
                // bar does not jump back under the finger.
                if(!isUserDragging) {
                    binding.seekBar.setProgress(currentPosition);
                }
            }
        };

        // Listeners are registered, and the list is handed over, only when both the holder and its
        // control already exist; otherwise the screen stays inert.
        if(MainActivity.mMusicUtils != null&&MainActivity.mMusicUtils.musicControl!=null) {
            musicControl = MainActivity.mMusicUtils.musicControl;
            MainActivity.mMusicUtils.addMusicChangeListener(onMusicChangeListener);
            MainActivity.mMusicUtils.addMusicTimeProgressListener(onMusicTimeProgressListener);
            MainActivity.mMusicUtils.addPlayStateListener(onMusiPlayStateListener);

            // The page type is set on the control before the list so the control knows where this
            // playlist came from.
            musicControl.setFromPgaeType(mPageType);
            // With an empty list, the control keeps whatever it was already playing and the screen
            // is painted only by listener callbacks.
            if (list != null && list.size() > 0) {
                musicControl.setPlayList(list, playIdx);
                if(isAutoPlay) {
                    doPlay();
                }
                else {
                    refrePlayUI();
                }
            }
        }

        // Paints the collect icon once for the track already current, since onMusicChanged fires
        // only on a later change.
        if(musicControl != null) {
            SongDetailData detailData = musicControl.getCurrentPLay();
            if(detailData != null){
                boolean isCollect = SonglistDataUtil.INSTANCE.checkIsCollect(detailData.getId());
                if (isCollect){
                    binding.imgCollect.setImageResource(R.mipmap.icon_play_collect_select);
                }
                else{
                    binding.imgCollect.setImageResource(R.mipmap.icon_play_collect_normal);
                }
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user rewrite the left label; progress set by the listener
                // already writes it there.
                if (fromUser) {
                    binding.tvTimeLeft.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isUserDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isUserDragging = false;
                // The seek bar counts seconds, the unit formatTime expects, while seekTo takes
                // milliseconds: a thumb at 95 seeks to 95000.
                int progress = seekBar.getProgress() * 1000; // 转换为毫秒
                if(musicControl != null) musicControl.seekTo(progress);
            }
        });

        // Toggles the stored favourite state of the current track and sets the icon to match right
        // away, without re-reading it.
        binding.imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(musicControl != null) {
                    SongDetailData detailData = musicControl.getCurrentPLay();
                    if(detailData != null){
                        boolean isCollect = SonglistDataUtil.INSTANCE.checkIsCollect(detailData.getId());
                        if (isCollect){
                            //已经收藏了，点击取消收藏
                            SonglistDataUtil.INSTANCE.addOrDelCollect(detailData.getId(),false);
                            binding.imgCollect.setImageResource(R.mipmap.icon_play_collect_normal);
                        }
                        else{
                            //未收藏
                            SonglistDataUtil.INSTANCE.addOrDelCollect(detailData.getId(),true);
                            binding.imgCollect.setImageResource(R.mipmap.icon_play_collect_select);
                        }
                    }
                }
            }
        });

        //播放全部时加载歌单数据
        getZmFmData();
    }

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; checked by the progress listener
     * and refrePlayUI.
     */
    private boolean isUserDragging = false;

    /**
     * Pulls state, track, position and length from the control directly; used in place of playback
     * when auto-play is off.
     */
    void refrePlayUI(){
        if(musicControl != null) {
            MusicService.PLAY_STATE stat = musicControl.getPlayState();
            SongDetailData audioInfo = musicControl.getCurrentPLay();

            switch (stat) {
                case PLAYING: {
                    binding.imgPlay.setImageResource(R.mipmap.icon_play_stop);
                    binding.seekBar.setMax(musicControl.getMusicTime());
                    break;
                }
                default: {
                    binding.imgPlay.setImageResource(R.mipmap.icon_play_start);
                    break;
                }
            }

            if (audioInfo != null) {
                binding.tvSongName.setText(audioInfo.getName());
                binding.tvSongAuthor.setText(String.join(" | ",audioInfo.getLable().split("/")));
                GlideUtil.GlideLocalImgBlur(audioInfo.getPictureUrl(),binding.imgPage);
                GlideUtil.GlideImageDefault(audioInfo.getPictureUrl(),binding.imgCover);
            }

            binding.tvTimeLeft.setText(formatTime(musicControl.getCurrentPosition()));

            binding.tvTimeRight.setText(formatTime(musicControl.getMusicLong()));

            // Skipped during a drag so a repaint cannot move the thumb away from where the user
            // holds it.
            if(!isUserDragging) {
                binding.seekBar.setProgress(musicControl.getCurrentPosition());
            }
        }
    }

    @Override
    protected void initClick() {

        binding.imgMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSongSet();
            }
        });

        binding.imgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(musicControl == null) return;
                // Mode 2 is read from the control, not from this fragment's playMode field, which
                // only drives the mode icon.
                if(musicControl.getPlayMode()== 2) {
                    doRandomNextOrPre();
                }
                else {
                    List<SongDetailData> list = musicControl.getPlayList();
                    int idx = musicControl.getContentIdx();
                    // At index 0 there is no previous track; otherwise the check is made on the
                    // track one step back, the one playPreview will move to.
                    if (idx > 0) {
                        idx--;
                        if (idx < list.size()) {
                            if (list.get(idx).getLable().contains("免费")) {
                                if(musicControl!=null) {
                                    musicControl.playPreview();
                                }
                            }
                            else {
                                // A true result plays at once; the callback passed in runs the
                                // same playPreview step.
                                if (VipUtil.checkCanUseJump(getActivity(), true, new BackListener() {
                                    @Override
                                    public void backListener() {
                                        if (musicControl != null) {
                                            musicControl.playPreview();
                                        }
                                    }
                                })) {
                                    if (musicControl != null) {
                                        musicControl.playPreview();
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.showShortToast("当前已经是第一首了");
                    }
                }
            }
        });

        binding.imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(musicControl == null) return;
                if(musicControl.getPlayMode()== 2) {
                    doRandomNextOrPre();
                }
                else {
                    List<SongDetailData> list = musicControl.getPlayList();
                    int idx = musicControl.getContentIdx();
                    // On the last index a toast is shown instead of stepping; otherwise the next
                    // track's label is checked before playNext.
                    if (idx == (list.size() - 1)) {
                        ToastUtil.showShortToast("当前已经是最后一首了");
                    } else {
                        idx++;
                        if (idx < list.size()) {
                            if (list.get(idx).getLable().contains("免费")) {
                                if (musicControl != null) {
                                    musicControl.playNext();
                                }
                            } else {
                                if (VipUtil.checkCanUseJump(getActivity(), true, new BackListener() {
                                    @Override
                                    public void backListener() {
                                        if (musicControl != null) {
                                            musicControl.playNext();
                                        }
                                    }
                                })) {
                                    if (musicControl != null) {
                                        musicControl.playNext();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Toggles between pause and resume; from any other state it starts the fragment's own list
        // from playIdx.
        binding.imgPlay.setOnClickListener(v -> {
            if(musicControl != null) {
                switch (musicControl.getPlayState()) {
                    case PLAYING: {
                        musicControl.pausePlay();
                        break;
                    }
                    case PAUSE: {
                        musicControl.resumePlay();
                        break;
                    }
                    default: {
                        if(musicControl!=null) {
                            if (list != null && !list.isEmpty()) {
                                doPlay();
                            }
                        }
                    }
                }
            }
        });

        // On the play-all page the list dialog opens only through VipUtil; for other pages it
        // opens directly.
        binding.imgSongList.setOnClickListener(v -> {
            if(mPageType == 1) {
                if(VipUtil.checkCanUseJump(getActivity(),true,new BackListener() {
                    @Override
                    public void backListener() {
                        showSongList();
                    }
                })) {
                    showSongList();
                }
            }
            else{
                showSongList();
            }
        });
    }

    /**
     * Picks a random track and plays it with the same label and VipUtil rules used by the previous
     * and next buttons.
     */
    void doRandomNextOrPre(){
        if(musicControl == null) {
            return;
        }
        List<SongDetailData> list = musicControl.getPlayList();
        int currentIndex = musicControl.getContentIdx();
        int randomIndex;
        // 随机选一首，列表多于一首时不选当前这首
        while (true){
            // Math.random() is below 1, so with 5 tracks the index is 0 to 4; draws equal to the
            // current index are retried unless the list has one entry.
            randomIndex = (int) (Math.random() * list.size());

            if(randomIndex != currentIndex || list.size() <= 1){
                break;
            }
        }
        int finalRandomIndex = randomIndex;
        SongDetailData detailData = list.get(finalRandomIndex);
        if (detailData.getLable().contains("免费")) {
            if(musicControl!=null) {
                musicControl.play(finalRandomIndex,detailData);
            }
        }
        else {
            if (VipUtil.checkCanUseJump(getActivity(), true, new BackListener() {
                @Override
                public void backListener() {
                    if (musicControl != null) {
                        musicControl.play(finalRandomIndex,detailData);
                    }
                }
            })) {
                if (musicControl != null) {
                    musicControl.play(finalRandomIndex,detailData);
                }
            }
        }
    }

    /**
     * The dialog is given the fragment's own list object, and its returned integer is treated as a
     * play mode for the icon.
     */
    void showSongList(){
        DialogSongList dialogSongList = new DialogSongList(getContext(), R.style.BottomDialogStyle);
        dialogSongList.setOwnerActivity(getActivity());

        dialogSongList.setmList(list);
        dialogSongList.setBackDataListener(new BackDataListener<Integer>() {
            @Override
            public void back(Integer s) {
                playMode = s;
                refreshPlayMode();
            }
        });
        dialogSongList.show();
    }

    @Override
    protected FragmentMusicPlayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMusicPlayBinding.inflate(inflater, container, false);
    }

    void getZmFmData(){
        // Only the play-all page loads list 2 here. The loaded list replaces the current one and
        // is handed to the control from index 0, unless the page has gone in the meantime.
        if(mPageType==1) {
            // The lambda's list parameter shadows the field, hence this.list below for the copy
            // made by setList.
            SonglistDataUtil.INSTANCE.getSonglist(getContext(), 2, (list)->{
                if (list != null && list.size() > 0 && isAdded()) {
                    setList(list);
                    if (musicControl != null) {
                        musicControl.setPlayList(this.list, 0);
                        doPlay();
                    }
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Below Android 13 this always allows playback. Otherwise, if the permission is missing, it
     * shows an explanation, requests it under code 1001 and returns false, so the caller does not
     * play yet.
     */
    boolean checkNotifyPermission(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                TopDialogUtil.getInstance().showTopDialog("通知权限说明\n开启后才能进行播放",getActivity());
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Matches the code used in checkNotifyPermission: the explanation is closed whatever the
        // answer, and playback is retried only if the permission was granted.
        if(requestCode==1001){
            TopDialogUtil.getInstance().dimissTopDialog();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doPlay();
            }
        }
    }

    /**
     * The list and index checks keep playIdx inside the list before it is passed to the control
     * together with its track.
     */
    void doPlay(){
        if(list == null || list.isEmpty()){
            return;
        }
        if(playIdx >= list.size()){
            return;
        }
        if(checkNotifyPermission()){
            if(musicControl != null) {
                musicControl.play(playIdx,list.get(playIdx));
            }
        }
    }

    /**
     * Set only by the two dialogs' callbacks; its values 0, 1 and 2 select the mode icon.
     */
    int playMode = 0; // 播放模式，2为随机播放

    /**
     * Any value other than 0, 1 or 2 leaves the icon as it was.
     */
    void refreshPlayMode(){
        switch (playMode){
            case 0:{
                binding.imgMode.setImageResource(R.mipmap.icon_play_mode);
                break;
            }
            case 1:{
                binding.imgMode.setImageResource(R.mipmap.icon_play_mode2);
                break;
            }
            case 2:{
                binding.imgMode.setImageResource(R.mipmap.icon_play_mode3);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes whole seconds, e.g. 95 gives 1 minute and 35 seconds, "01:35"; minutes are not folded
     * into hours, so 3600 gives "60:00".
     */
    public static String formatTime(int seconds) {
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        return String.format("%02d:%02d", minutes, remainingSeconds);
    }

    void showSongSet(){
        DialogSongSet dialogSongSet = new DialogSongSet(getContext(), R.style.BottomDialogStyle);
        dialogSongSet.setOwnerActivity(getActivity());
        dialogSongSet.setBackDataListener(new BackDataListener<Integer>() {
            @Override
            public void back(Integer s) {
                playMode = s;
                refreshPlayMode();
            }
        });
        dialogSongSet.show();
    }

    /**
     * Removing the listeners here stops the shared music holder from calling into this fragment's
     * binding after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(MainActivity.mMusicUtils!=null) {
            MainActivity.mMusicUtils.removeMusicChangeListener(onMusicChangeListener);
            MainActivity.mMusicUtils.removeMusicTimeProgressListener(onMusicTimeProgressListener);
            MainActivity.mMusicUtils.removePlayStateListener(onMusiPlayStateListener);
        }
    }
}
