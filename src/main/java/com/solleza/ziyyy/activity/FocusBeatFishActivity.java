/*
 * A tap-counter screen that stays locked until a VIP check passes on the start button. After that,
 * each tap on the image raises today's and the all-time counts, saves both, plays a sound and
 * floats a short text upward. Today's count is stored as the current date, an underscore and the
 * count, so it resets once the saved date no longer matches. A bottom dialog picks a countdown
 * length and switches a timer on or off; doZzStart creates or reuses one TimeDownContrl and draws
 * its ticks as digits. The sound pool is set up in setData and cleared in onDestroy, and the timer
 * is stopped there too.
 */
package com.solleza.ziyyy.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.dialog.DialogZzTime;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.util.AppUtils;
import com.solleza.ziyyy.util.SoundPoolUtils;
import com.solleza.ziyyy.view.TimeDownContrl;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.DensityUtil;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.VipUtil;

import java.util.Calendar;

public class FocusBeatFishActivity extends BaseActivity {
    LinearLayoutCompat rlTime;
    RelativeLayout rlStartZz;
    RelativeLayout rlBeatShow;
    TextView tvDownTime1;
    TextView tvDownTime2;
    TextView tvDownTime3;
    TextView tvDownTime4;
    TextView tvDownTime01;
    TextView tvDownTime02;
    TextView tvMh1;
    TextView tvMh2;
    TextView tvTodayNum;
    TextView tvAlltime;
    TextView tvGd1;
    TextView tvVip;
    TimeDownContrl timeDownContrl;
    /**
     * Default countdown length in seconds: 15 * 60 = 900. It is replaced only by positive values
     * from the dialog.
     */
    int mDownTime = 15*60;
    int beatInter = 5;
    int beantTime = 0;
    ImageView imgFish;
    RelativeLayout rlGdParent;
    /**
     * Read from preferences in setData and raised on each accepted tap.
     */
    int todayNum = 0;
    int allNum = 0;
    /**
     * Set only after the VIP check passes. Until then, taps on the image are ignored.
     */
    boolean isOpen = false;
    ImageView imgLock;
    /**
     * Last dialog selection and on/off state, passed back into each new dialog so it reopens as
     * the user left it.
     */
    int timeIdx = 0;
    boolean timeIsOpen = false;

    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back);
        setTitle("敲木鱼", Color.WHITE);
        rlTime = (LinearLayoutCompat) fvbi(R.id.rlTime);
        rlStartZz = (RelativeLayout) fvbi(R.id.rlStartZz);
        tvVip = (TextView) fvbi(R.id.tvVip);
        rlBeatShow = (RelativeLayout) fvbi(R.id.rlBeatShow);
        imgFish = (ImageView) fvbi(R.id.imgFish);
        rlGdParent = (RelativeLayout) fvbi(R.id.rlGdParent);
        tvGd1 = (TextView) fvbi(R.id.tvGd1);
        tvTodayNum = (TextView) fvbi(R.id.tvTodayNum);
        tvAlltime = (TextView) fvbi(R.id.tvAlltime);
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
        // The lock stays hidden until the start button is accepted.
        tvVip.setVisibility(VipUtil.isShowVip()?View.VISIBLE:View.GONE);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_beat_fish;
    }

    @Override
    protected void setData() {
        // The sound must be loaded under the "beatFish" key before the tap handler plays it by
        // that key.
        SoundPoolUtils.getInstance().init();
        SoundPoolUtils.getInstance().doLoad("beatFish", R.raw.beatfish,false);
        rlTime.setVisibility(View.GONE);
        rlBeatShow.setVisibility(View.GONE);
        // The stored value is split on "_". If the first part equals today's formatted date, the
        // second part is today's count; otherwise the count starts at 0. For example, a value of
        // today's date followed by "_7" gives 7, and yesterday's date followed by "_7" gives 0.
        String todayNumSave = SPUtils.getParam(Consant.BEATFISHNUM_TODAY,"").toString();
        allNum = (Integer) SPUtils.getParam(Consant.BEATFISHNUM_ALL, 0);
        if (TextUtils.isEmpty(todayNumSave)) {
            todayNum = 0;
        }else {
            String nowDay = AppUtils.formateTimeYMD(Calendar.getInstance().getTimeInMillis());
            if (todayNumSave.contains("_") && TextUtils.equals(nowDay,todayNumSave.split("_")[0])) {
                todayNum = Integer.parseInt(todayNumSave.split("_")[1]);
            }else {
                todayNum = 0;
            }
        }
        refreshUI();
    }

    @Override
    protected void setClick() {
        // On success, the start button gives way to the lock icon, which opens the timer dialog.
        rlStartZz.setOnClickListener(v->{
            if (VipUtil.checkCanUseJump(activity)) {
                isOpen = true;
                rlStartZz.setVisibility(View.GONE);
                imgLock.setVisibility(View.VISIBLE);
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
        imgFish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpen) {
                    todayNum++;
                    allNum++;
                    SPUtils.setParam(Consant.BEATFISHNUM_ALL, allNum);
                    // Saves the count together with today's date, so that setData can tell on a
                    // later day that the count is stale.
                    SPUtils.setParam(Consant.BEATFISHNUM_TODAY, AppUtils.formateTimeYMD(Calendar.getInstance().getTimeInMillis())+"_"+todayNum);
                    doClickTextShowAni();
                    refreshUI();
                    // Plays the clip loaded in setData under the same key.
                    SoundPoolUtils.getInstance().doPlayOne("beatFish",1.5f);
                }
            }
        });
    }

    /**
     * Each call adds its own TextView, so quick taps give overlapping floats that are removed
     * independently. The view is held in a one-element array so the listeners below can clear the
     * reference.
     */
    void doClickTextShowAni(){
        int downDistance = (int) DensityUtil.dp2px(this,50);
        TextView[] textCopy = {new TextView(this)};
        // Takes the placement of tvGd1 by reusing its layout params object, so the float starts
        // where that label sits.
        RelativeLayout.LayoutParams layoutPar = (RelativeLayout.LayoutParams) tvGd1.getLayoutParams();
        textCopy[0].setLayoutParams(layoutPar);
        textCopy[0].setPadding(0,downDistance,0,downDistance);
        textCopy[0].setText("功德+1");
        textCopy[0].setTextSize(15);
        textCopy[0].setTextColor(Color.WHITE);
        rlGdParent.addView(textCopy[0]);
        textCopy[0].setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(0);
        //设置动画的更新监听
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前进度值
                float currentValue = (float) animation.getAnimatedValue();
                textCopy[0].setAlpha(1-currentValue);
                // Linear over 1000 ms. At a progress of 0.5, alpha is 0.5 and the text has moved
                // up half of 50dp converted to pixels.
                textCopy[0].setTranslationY(-currentValue*downDistance);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the view at the end keeps the parent from filling with finished floats.
                rlGdParent.removeView(textCopy[0]);
                textCopy[0] = null;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        valueAnimator.start();
    }

    void refreshUI(){
        tvTodayNum.setText("今日"+todayNum+"次");
        tvAlltime.setText("累计"+allNum+"次");
    }

    void showTimeSet(){
        // A new dialog is built on every open and seeded from timeIdx and timeIsOpen.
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
                // Non-positive durations are ignored. The duration is only stored here; the
                // countdown starts through the on/off listener.
                if (backInfo>0) {
                    mDownTime = backInfo;
                }
            }
        });
        dialogZzTime.setOpenBackListener(new BackDataListener<Boolean>() {
            @Override
            public void back(Boolean backInfo) {
                timeIsOpen = backInfo;
                // Switching off stops the timer and shows the lock again. The start button stays
                // hidden, because the screen is already unlocked.
                if (backInfo) {
                    doZzStart();
                }else {
                    if (timeDownContrl!=null) {
                        timeDownContrl.stop();
                    }
                    rlTime.setVisibility(View.GONE);
                    imgLock.setVisibility(View.VISIBLE);
                    rlBeatShow.setVisibility(View.GONE);
                    rlStartZz.setVisibility(View.GONE);
                }
            }
        });
        dialogZzTime.show();
    }

    void doZzStart(){
        imgLock.setVisibility(View.GONE);
        rlTime.setVisibility(View.VISIBLE);
        rlBeatShow.setVisibility(View.VISIBLE);
        rlStartZz.setVisibility(View.GONE);
        // One timer per screen: later starts only reset its target to the current mDownTime.
        if (timeDownContrl == null) {
            timeDownContrl = new TimeDownContrl(mDownTime);
        } else {
            timeDownContrl.setTargetTime(mDownTime);
        }
        timeDownContrl.doTick(seconds-> {
            // Splits the tick value into digit pairs. For example, 3725 gives 1 hour, (3725 -
            // 3600) / 60 = 2 minutes and 5 seconds, shown as 01 02 05. With 125, hours is 0, so
            // the hour digits and their separator are hidden and 02 05 is shown.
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
            // At zero, the panels give way to the start button again. isOpen is not reset here, so
            // taps on the image still count.
            if (seconds<=0) {
                rlTime.setVisibility(View.GONE);
                rlBeatShow.setVisibility(View.GONE);
                rlStartZz.setVisibility(View.VISIBLE);
            }
            return null;
        });
    }

    @Override
    protected boolean isShowAd() {
        // All three ad lookups use the same key string on the application instance.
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
        // Stops the countdown so ticks do not keep reaching views after the screen is gone.
        if (timeDownContrl!=null) {
            timeDownContrl.stop();
        }
        SoundPoolUtils.getInstance().doClear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume only if a countdown has been created.
        if (timeDownContrl!=null) {
            timeDownContrl.onResume();
        }
    }
}
