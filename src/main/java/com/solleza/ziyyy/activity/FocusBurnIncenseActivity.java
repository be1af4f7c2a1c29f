/*
 * A screen that plays a looping video from the app's assets together with background music, gated
 * behind the same VIP check as the other focus screens. The player is built and prepared paused in
 * setData. The start button then plays the video and a raw audio resource. The lock icon and the
 * time panel open a bottom dialog whose duration and on/off callbacks drive a single
 * TimeDownContrl countdown, drawn as digit pairs. When the countdown reaches zero, the video is
 * paused and the start button returns. onDestroy stops the timer, releases the player and tears
 * down the music singleton.
 */
package com.solleza.ziyyy.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.dialog.DialogZzTime;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.util.BackgroundMusicPlayer;
import com.solleza.ziyyy.view.TimeDownContrl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.VipUtil;

public class FocusBurnIncenseActivity extends BaseActivity {
    LinearLayoutCompat rlTime;
    RelativeLayout rlStartZz;
    PlayerView playerView;
    TextView tvDownTime1;
    TextView tvDownTime2;
    TextView tvDownTime3;
    TextView tvDownTime4;
    TextView tvDownTime01;
    TextView tvDownTime02;
    TextView tvMh1;
    TextView tvMh2;
    TextView tvVip;
    TimeDownContrl timeDownContrl;
    /**
     * Default countdown length in seconds: 15 * 60 = 900.
     */
    int mDownTime = 15*60;

    ImageView imgLock;
    /**
     * Kept between dialog openings so each new dialog shows the previous selection and on/off
     * state.
     */
    int timeIdx = 0;
    boolean timeIsOpen = false;
    private SimpleExoPlayer mPlayer;

    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back);
        setTitle("电子烧香", Color.WHITE);
        playerView = (PlayerView) fvbi(R.id.player_view);
        // Not clickable, so touches on the video do nothing.
        playerView.setClickable(false);
        rlTime = (LinearLayoutCompat) fvbi(R.id.rlTime);
        rlStartZz = (RelativeLayout) fvbi(R.id.rlStartZz);
        tvVip = (TextView) fvbi(R.id.tvVip);
        tvDownTime1 = (TextView) fvbi(R.id.tvDownTime1);
        tvDownTime2 = (TextView) fvbi(R.id.tvDownTime2);
        tvDownTime3 = (TextView) fvbi(R.id.tvDownTime3);
        tvDownTime4 = (TextView) fvbi(R.id.tvDownTime4);
        tvDownTime01 = (TextView) fvbi(R.id.tvDownTime01);
        tvDownTime02 = (TextView) fvbi(R.id.tvDownTime02);
        tvMh1 = (TextView) fvbi(R.id.tvMh1);
        tvMh2 = (TextView) fvbi(R.id.tvMh2);
        imgLock = (ImageView) fvbi(R.id.imgLock);
        imgLock.setVisibility(View.GONE);
        tvVip.setVisibility(VipUtil.isShowVip()?View.VISIBLE:View.GONE);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_burn_incense;
    }

    @Override
    protected void setData() {
        // Prepared with playWhenReady false, so the video is loaded but stays still until the
        // start button calls play. The repeat mode makes it loop without end.
        mPlayer = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(mPlayer);
        MediaItem mediaItem = MediaItem.fromUri("asset:///burnincense.mp4");
        mPlayer.setMediaItem(mediaItem);
        mPlayer.setPlayWhenReady(false); // 设置是否自动开始播放
        mPlayer.prepare();
        mPlayer.setRepeatMode(Player.REPEAT_MODE_ALL); // 循环播放
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL); // 全屏模式
        playerView.setUseController(false); // 隐藏控制栏
        rlTime.setVisibility(View.GONE);
    }

    @Override
    protected void setClick() {
        rlStartZz.setOnClickListener(v->{
            // On success, the start button gives way to the lock icon, and the video and
            // background music begin.
            if (VipUtil.checkCanUseJump(activity)) {
                rlStartZz.setVisibility(View.GONE);
                imgLock.setVisibility(View.VISIBLE);
                if (mPlayer!=null) {
                    mPlayer.play();
                }
                BackgroundMusicPlayer.getInstance(mContext).playRawResource(R.raw.burn_bg);
            }
        });
        imgLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeSet();
            }
        });
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeSet();
            }
        });
    }

    void showTimeSet(){
        // Built anew on each open and seeded from timeIdx and timeIsOpen.
        DialogZzTime dialogZzTime = new DialogZzTime(this,R.style.BottomDialogStyle);
        dialogZzTime.setmSelectTimeIdx(timeIdx);
        dialogZzTime.setOpen(timeIsOpen);
        dialogZzTime.setIdxBackListener(new BackDataListener<Integer>() {
            @Override
            public void back(Integer backInfo) {
                timeIdx = backInfo;
            }
        });
        dialogZzTime.setBackDataListener(new BackDataListener<Integer>() {
            @Override
            public void back(Integer backInfo) {
                // Unlike the tap-counter screen, choosing a positive duration here starts the
                // countdown right away. If the on/off callback also fires, doZzStart runs again
                // and reuses the same timer.
                if (backInfo>0) {
                    mDownTime = backInfo;
                    doZzStart();
                }
            }
        });
        dialogZzTime.setOpenBackListener(new BackDataListener<Boolean>() {
            @Override
            public void back(Boolean backInfo) {
                timeIsOpen = backInfo;
                if (backInfo) {
                    doZzStart();
                }else {
                    // Switching off stops the countdown and shows the lock. The video and music
                    // are not touched here.
                    if (timeDownContrl!=null) {
                        timeDownContrl.stop();
                    }
                    rlTime.setVisibility(View.GONE);
                    imgLock.setVisibility(View.VISIBLE);
                    rlStartZz.setVisibility(View.GONE);
                }
            }
        });
        dialogZzTime.show();
    }

    void doZzStart(){
        imgLock.setVisibility(View.GONE);
        rlTime.setVisibility(View.VISIBLE);
        rlStartZz.setVisibility(View.GONE);
        // A single timer is reused; repeated starts only update its target to mDownTime.
        if (timeDownContrl == null) {
            timeDownContrl = new TimeDownContrl(mDownTime);
        } else {
            timeDownContrl.setTargetTime(mDownTime);
        }
        timeDownContrl.doTick(seconds-> {
            // For example, 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 01 02 05. With
            // values under 3600, the hour digits and their separator are hidden.
            Long hous = seconds / 60 / 60;
            Long mins = (seconds - hous * 60 * 60) / 60;
            Long secs = seconds % 60;
            tvDownTime01.setVisibility(hous<=0?View.GONE:View.VISIBLE);
            tvDownTime02.setVisibility(hous<=0?View.GONE:View.VISIBLE);
            tvMh1.setVisibility(hous<=0?View.GONE:View.VISIBLE);
            tvDownTime01.setText(""+(hous/10));
            tvDownTime02.setText(""+(hous%10));
            tvDownTime1.setText(""+(mins/10));
            tvDownTime2.setText(""+(mins%10));
            tvDownTime3.setText(""+(secs/10));
            tvDownTime4.setText(""+(secs%10));
            // At zero, the time panel hides, the start button returns and the video is paused. The
            // background music is left playing.
            if (seconds<=0) {
                rlTime.setVisibility(View.GONE);
                rlStartZz.setVisibility(View.VISIBLE);
                if (mPlayer!=null) {
                    mPlayer.pause();
                }
            }
            return null;
        });
    }

    @Override
    protected boolean isShowAd() {
        // All three ad lookups share one key string.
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
    protected void onDestroy() {
        super.onDestroy();
        if (timeDownContrl!=null) {
            timeDownContrl.stop();
        }
        if (mPlayer!=null) {
            // Frees the player built in setData. It is released only after the timer is stopped.
            mPlayer.release();
        }
        // Stops playback first, then drops the shared instance so a later screen gets a fresh one.
        BackgroundMusicPlayer.getInstance(mContext).stop();
        BackgroundMusicPlayer.destroyInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume only once a countdown exists.
        if (timeDownContrl!=null) {
            timeDownContrl.onResume();
        }
    }
}
