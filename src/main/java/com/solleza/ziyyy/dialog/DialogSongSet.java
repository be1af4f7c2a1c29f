/*
 * Bottom dialog for choosing the play mode and a sleep timer that stops playback. onCreate copies
 * the mode, the timer flag and the remaining time from MainActivity.mMusicUtils.musicControl, then
 * init wires up the mode buttons, the on/off toggle, six preset durations and a custom-time
 * dialog. doTick runs a once-per-second Handler countdown that updates the label and, at zero,
 * turns the timer off in both the dialog and the player. onDismiss stops the countdown and writes
 * the remaining seconds back to the player in milliseconds. All of these methods share mode,
 * isOpneStop, timeTick and mSelectTimeIdx.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.MainActivity;
import com.solleza.ziyyy.databinding.DialogSongsetBinding;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.service.MusicService;
import com.solleza.ziyyy.util.TimerUtil;

public class DialogSongSet extends BaseDialog<DialogSongsetBinding> {


    MusicService.MusicControl musicControl;

    /**
     * Play mode 0, 1 or 2, matched by the three mode buttons.
     */
    int mode=0;

    /**
     * Whether the sleep timer is on. It is mirrored to the player with setOpenTickTickStop.
     */
    boolean isOpneStop = false;

    /**
     * Remaining timer time in seconds. The player takes milliseconds, so every handoff multiplies
     * by 1000.
     */
    int timeTick = 0;

    /**
     * Index 0–5 of the highlighted preset, in the order 15, 30, 45, 60, 90 and 180 minutes; -1
     * means no preset is highlighted, as after a custom time.
     */
    int mSelectTimeIdx = -1;

    Handler mHandler;

    Runnable mRunnable;

    public DialogSongSet(Context context) {
        super(context );
    }

    public DialogSongSet(Context context, int themeResId){
        super(context, themeResId);
    }

    public DialogSongSet(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected DialogSongsetBinding getViewBinding() {
        return DialogSongsetBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(MainActivity.mMusicUtils!=null) {
            musicControl = MainActivity.mMusicUtils.musicControl;
            mode = musicControl.getPlayMode();
            isOpneStop = musicControl.getOpenTimeTick();
            // The player reports milliseconds, so 900000 becomes 900 seconds here.
            timeTick = musicControl.getTimeTick()/1000;
        }
        // Created before init and doTick, which post to and remove from it.
        mHandler = new Handler();

        init();
        refreshUI();
        // Resumes the on-screen countdown when the dialog opens while a timer is already running.
        if(isOpneStop&&timeTick>0){
            doTick();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown so the Handler does not touch this dialog's views after dismissal.
        if(mHandler!=null&&mRunnable!=null){
            mHandler.removeCallbacks(mRunnable);
        }
        if(musicControl!=null){
            // The countdown only updates the label, so the player gets the remaining time here.
            // For example, 600 seconds left is sent as 600000 ms; otherwise the timer is cleared.
            if(isOpneStop&&timeTick>0){
                musicControl.setTimeTickToStop(timeTick*1000);
            }else if(!isOpneStop||timeTick<=0){
                musicControl.setOpenTickTickStop(false);
                musicControl.setTimeTickToStop(0);
            }
        }
    }

    void doTick(){
        // Removing the pending runnable keeps one countdown scheduled, so repeated preset taps do
        // not speed up the label.
        if(mRunnable!=null){
            mHandler.removeCallbacks(mRunnable);

        }
        // When the timer is off and no time remains, the label is reset and nothing is scheduled.
        if(!isOpneStop&&timeTick<=0){
            binding.tvSelectTime.setText("选择时间");
            return;
        }
        // Each run takes one second off and shows the new value through TimerUtil.formatTime. At
        // zero it turns the timer off in the dialog and the player and clears the preset
        // highlight; otherwise it posts itself again one second later.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                timeTick--;
                binding.tvSelectTime.setText(TimerUtil.formatTime(timeTick));
                if(timeTick<=0){
                    binding.tvSelectTime.setText("选择时间");
                    isOpneStop = false;
                    mSelectTimeIdx = -1;
                    refreshUI();
                    if(musicControl!=null){
                        musicControl.setOpenTickTickStop(false);
                        musicControl.setTimeTickToStop(0);
                    }
                }else{
                    mHandler.postDelayed(this,1000);
                }
            }
        };
        // The first decrement happens one second after scheduling, not at once.
        mHandler.postDelayed(mRunnable,1000);
    }


    void init(){
        // Unlike DialogSongList, each button sets an absolute mode instead of cycling. The player,
        // mBackDataListener and the icons are all updated.
        binding.llMode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 0;
                if(musicControl!=null) musicControl.setPlayMode(mode);
                if(mBackDataListener!=null){
                    mBackDataListener.back(mode);
                }
                refreshUI();
            }
        });
        binding.llMode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 1;
                if(musicControl!=null) musicControl.setPlayMode(mode);
                if(mBackDataListener!=null){
                    mBackDataListener.back(mode);
                }
                refreshUI();
            }
        });
        binding.llMode3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 2;
                if(musicControl!=null) musicControl.setPlayMode(mode);
                if(mBackDataListener!=null){
                    mBackDataListener.back(mode);
                }
                refreshUI();
            }
        });

        binding.imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the timer on with no time left defaults to 15 minutes (900 seconds) with
                // preset 0 highlighted. The countdown only starts when a player exists.
                isOpneStop = !isOpneStop;
                if(isOpneStop){
                    if(timeTick<=0){
                        timeTick = 15*60;
                        mSelectTimeIdx = 0;
                    }
                    if(musicControl!=null){
                        musicControl.setOpenTickTickStop(true);
                        musicControl.setTimeTickToStop(timeTick*1000);
                        doTick();
                    }
                }else{
                    // Turning off clears the player's timer, cancels the countdown and resets the
                    // time, the highlight and the label.
                    if(musicControl!=null){
                        musicControl.setOpenTickTickStop(false);
                        musicControl.setTimeTickToStop(0);
                    }
                    if(mRunnable!=null){
                        mHandler.removeCallbacks(mRunnable);
                    }
                    timeTick = 0;
                    mSelectTimeIdx = -1;
                    binding.tvSelectTime.setText("选择时间");
                }

                refreshUI();
            }
        });
        // Shared by the six preset views: the clicked view's id picks minutes × 60 and the preset
        // index. For example, tvTime90 gives 5400 seconds and index 4. Any preset also switches
        // the timer on.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tvTime15:
                        timeTick = 15*60;
                        mSelectTimeIdx = 0;
                        break;
                    case R.id.tvTime30:
                        timeTick = 30*60;
                        mSelectTimeIdx = 1;
                        break;
                    case R.id.tvTime45:
                        timeTick = 45*60;
                        mSelectTimeIdx = 2;
                        break;
                    case R.id.tvTime60:
                        timeTick = 60*60;
                        mSelectTimeIdx = 3;
                        break;
                    case R.id.tvTime90:
                        timeTick = 90*60;
                        mSelectTimeIdx = 4;
                        break;
                    case R.id.tvTime180:
                        timeTick = 180*60;
                        mSelectTimeIdx = 5;
                        break;
                }
                isOpneStop = true;
                if(musicControl!=null){
                    musicControl.setOpenTickTickStop(true);
                    musicControl.setTimeTickToStop(timeTick*1000);
                    doTick();
                }
                refreshUI();
            }
        };
        binding.tvTime15.setOnClickListener(listener);
        binding.tvTime30.setOnClickListener(listener);
        binding.tvTime45.setOnClickListener(listener);
        binding.tvTime60.setOnClickListener(listener);
        binding.tvTime90.setOnClickListener(listener);
        binding.tvTime180.setOnClickListener(listener);
        // Opens DialogSongTimeSet for a custom duration. Its callback value is stored in timeTick,
        // so it is treated as seconds, and the preset highlight is cleared because no preset
        // applies.
        binding.tvTimeSet.setOnClickListener(v -> {

           DialogSongTimeSet dialogSongTimeSet = new DialogSongTimeSet(getContext(),R.style.BottomDialogStyle);
            dialogSongTimeSet.setOwnerActivity(getOwnerActivity());
            dialogSongTimeSet.setBackDataListener(new BackDataListener<Integer>() {
                @Override
                public void back(Integer data) {
                    mSelectTimeIdx = -1;
                    timeTick = data;
                    isOpneStop = true;
                    if(musicControl!=null){
                        musicControl.setOpenTickTickStop(true);
                        musicControl.setTimeTickToStop(timeTick*1000);
                        doTick();
                    }
                    refreshUI();
                }
            });
            dialogSongTimeSet.show();
        });
    }

    void refreshUI(){
        // Each mode icon uses its selected image only when mode matches, so exactly one of the
        // three is selected for modes 0–2.
        binding.ivMode1.setImageResource(mode == 0 ? R.mipmap.icon_dms_mode1_select : R.mipmap.icon_dms_mode1_normal);
        binding.ivMode2.setImageResource(mode == 1 ? R.mipmap.icon_dms_mode2_select : R.mipmap.icon_dms_mode2_normal);
        binding.ivMode3.setImageResource(mode == 2 ? R.mipmap.icon_dms_mode3_select : R.mipmap.icon_dms_mode3_normal);
        // The toggle shows the close image while the timer is on and the open image while it is
        // off.
        binding.imgOpen.setImageResource(isOpneStop?R.mipmap.icon_dms_timeclose:R.mipmap.icon_dms_timeopen);
        // The preset whose index equals mSelectTimeIdx gets the selected background; with -1 none
        // do.
        binding.tvTime15.setBackgroundResource(mSelectTimeIdx==0?R.drawable.songset_time_5radius_selectl:R.drawable.songset_time_5radius_noraml);
        binding.tvTime30.setBackgroundResource(mSelectTimeIdx==1?R.drawable.songset_time_5radius_selectl:R.drawable.songset_time_5radius_noraml);
        binding.tvTime45.setBackgroundResource(mSelectTimeIdx==2?R.drawable.songset_time_5radius_selectl:R.drawable.songset_time_5radius_noraml);
        binding.tvTime60.setBackgroundResource(mSelectTimeIdx==3?R.drawable.songset_time_5radius_selectl:R.drawable.songset_time_5radius_noraml);
        binding.tvTime90.setBackgroundResource(mSelectTimeIdx==4?R.drawable.songset_time_5radius_selectl:R.drawable.songset_time_5radius_noraml);
        binding.tvTime180.setBackgroundResource(mSelectTimeIdx==5?R.drawable.songset_time_5radius_selectl:R.drawable.songset_time_5radius_noraml);

        // The selected preset's text is white and the others are grey.
        int color = Color.parseColor("#ABABAB");
        binding.tvTime15.setTextColor(mSelectTimeIdx==0?Color.WHITE:color);
        binding.tvTime30.setTextColor(mSelectTimeIdx==1?Color.WHITE:color);
        binding.tvTime45.setTextColor(mSelectTimeIdx==2?Color.WHITE:color);
        binding.tvTime60.setTextColor(mSelectTimeIdx==3?Color.WHITE:color);
        binding.tvTime90.setTextColor(mSelectTimeIdx==4?Color.WHITE:color);
        binding.tvTime180.setTextColor(mSelectTimeIdx==5?Color.WHITE:color);
    }
}
