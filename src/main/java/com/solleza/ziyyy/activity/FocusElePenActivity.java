/*
 * Runs a screen with a tappable image that plays one preloaded sound and an optional countdown
 * timer. Setup starts the sound pool and loads the clip, and a VIP-gated start tap switches the
 * screen to its lock-image state. Tapping the lock image, or a running timer, opens a time-picker
 * dialog. The dialog's three callbacks store the chosen index, the duration and the on/off flag
 * into fields, and each later dialog reuses them. Turning the timer on runs doZzStart, which draws
 * the countdown until zero, and turning it off stops the controller and returns to the lock state.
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
import com.solleza.ziyyy.util.SoundPoolUtils;
import com.solleza.ziyyy.view.TimeDownContrl;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.VipUtil;

public class FocusElePenActivity extends BaseActivity {
    TextView tvVip,tvDownTime1,tvDownTime2,tvDownTime3,tvDownTime4,tvDownTime01,tvDownTime02,tvMh1,tvMh2;
    LinearLayoutCompat rlTime;
    RelativeLayout rlStartZz;
    ImageView imgLock,ivElePen;
    /**
     * Countdown length in seconds, 900 by default; it changes only when the dialog reports a
     * positive value.
     */
    int mDownTime = 15 * 60;
    boolean isOpen = false;
    /**
     * Last list index picked in the dialog, handed back to each new dialog so it opens on the same
     * choice.
     */
    int timeIdx = 0;
    /**
     * Last on/off state reported by the dialog, passed back in with setOpen so the dialog matches
     * the timer.
     */
    boolean timeIsOpen =false;

    TimeDownContrl timeDownContrl;
    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back);
        setTitle("电子颂钵", Color.WHITE);
        rlTime= (LinearLayoutCompat) fvbi(R.id.rlTime);
        rlStartZz= (RelativeLayout) fvbi(R.id.rlStartZz);
        tvVip= (TextView) fvbi(R.id.tvVip);
        ivElePen= (ImageView) fvbi(R.id.ivElePen);
        tvDownTime1= (TextView) fvbi(R.id.tvDownTime1);
        tvDownTime2= (TextView) fvbi(R.id.tvDownTime2);
        tvDownTime3= (TextView) fvbi(R.id.tvDownTime3);
        tvDownTime4= (TextView) fvbi(R.id.tvDownTime4);
        tvDownTime01= (TextView) fvbi(R.id.tvDownTime01);
        tvDownTime02= (TextView) fvbi(R.id.tvDownTime02);
        tvMh1= (TextView) fvbi(R.id.tvMh1);
        tvMh2= (TextView) fvbi(R.id.tvMh2);

        imgLock= (ImageView) fvbi(R.id.imgLock);
        // The lock image is hidden until a successful start tap shows it.
        imgLock.setVisibility(View.GONE);

        tvVip.setVisibility(VipUtil.isShowVip() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setData() {
        // The pool is set up before the clip is registered under the key "elePen", which the image
        // tap later plays by the same key.
        SoundPoolUtils.getInstance().init();
        SoundPoolUtils.getInstance().doLoad("elePen",R.raw.elepen,false);
        rlTime.setVisibility(View.GONE);
    }

    @Override
    protected void setClick() {
        rlStartZz.setOnClickListener(v -> {
            // Nothing changes when VipUtil.checkCanUseJump returns false.
            if (VipUtil.checkCanUseJump(activity)){
                isOpen = true;
                rlStartZz.setVisibility(View.GONE);
                imgLock.setVisibility(View.VISIBLE);

            }
        });
        imgLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSet();
            }
        });
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer row opens the dialog only while a controller exists and reports itself
                // started.
                if (timeDownContrl!= null && timeDownContrl.isStart()){
                    showTimeSet();
                }

            }
        });
        ivElePen.setOnClickListener(v -> {
            SoundPoolUtils.getInstance().doPlayOne("elePen",1.0f);
        });
    }
    void showTimeSet(){
        DialogZzTime dialogZzTime  = new DialogZzTime(activity,R.style.BottomDialogStyle);
        dialogZzTime.setmSelectTimeIdx(timeIdx);
        dialogZzTime.setOpen(timeIsOpen);
        dialogZzTime.setIdxBackListener(new BackDataListener<Integer>() {
            @Override
            public void back(Integer data) {
                timeIdx = data;
            }
        });
        // A value of zero or less is ignored, so mDownTime keeps its earlier value.
        dialogZzTime.setBackDataListener(new BackDataListener<Integer>() {
            @Override
            public void back(Integer data) {
                if (data>0){

                    mDownTime=data;
                }
            }
        });

        dialogZzTime.setOpenBackListener(new BackDataListener<Boolean>() {
            @Override
            public void back(Boolean data) {
                timeIsOpen = data;
                if (data){
                    // doZzStart reads mDownTime, so the duration must already be set before this
                    // on flag is handled.
                    doZzStart();
                }else{
                    if (timeDownContrl!= null){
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
        if (timeDownContrl== null){
            // The controller is made once and reused; later runs only reset its target to the
            // current mDownTime.
            timeDownContrl = new TimeDownContrl(mDownTime);
        }else
            timeDownContrl.setTargetTime(mDownTime);

        // The callback treats its value as seconds left; for example 3725 gives h 1, m
        // (3725-3600)/60 = 2 and s 5, so the six digit views show 0 1, 0 2, 0 5.
        timeDownContrl.doTick(data->{
            Long h = data/60L/60L;

            Long m = (data-h * 3600)/60L;

            Long s = data%60L;
            // With no whole hours, the two hour digits and their separator are hidden, leaving
            // only mm:ss.
            tvDownTime01.setVisibility(h<=0? View.GONE:View.VISIBLE);
            tvDownTime02.setVisibility(h<=0? View.GONE:View.VISIBLE);
            tvMh1.setVisibility(h<=0? View.GONE:View.VISIBLE);
            tvDownTime01.setText(h/10L+"");
            tvDownTime02.setText(h%10L+"");

            tvDownTime1.setText(m/10+"");
            tvDownTime2.setText(m%10+"");

            tvDownTime3.setText(s/10+"");
            tvDownTime4.setText(s%10+"");
            // At zero or below, the timer row is hidden and the start button comes back.
            if (data<=0){
                rlTime.setVisibility(View.GONE);
                rlStartZz.setVisibility(View.VISIBLE);
            }
            return null;
        });
    }
    @Override
    protected int setLayout() {
        return R.layout.activity_ele_pen;
    }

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
    public void onResume() {
        super.onResume();
        if (timeDownContrl!= null){
            // The resume call is passed to the controller only when one exists, meaning a
            // countdown has been started at least once.
            timeDownContrl.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared SoundPoolUtils instance, which setData initialised when the screen
        // opened.
        SoundPoolUtils.getInstance().doClear();
    }
}
