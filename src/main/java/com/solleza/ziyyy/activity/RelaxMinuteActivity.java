/*
 * Runs a timed rest session: the user picks a preset or custom length on five tabs, starts a
 * countdown with an exact wake alarm, and later ends it by swipe, long press or snooze. setView
 * binds the views and loads the rest settings into functionSet through SetViewModel; setData
 * builds the tabs and pager; setClick wires the gestures. doStart needs alarm and notification
 * permission and a loaded functionSet, then drives TimeDownContrl ticks into the dial and four
 * digit views until zero shows the awake page. showTimeEnd is the one exit path: it cancels the
 * alarm, restores the idle layout, adds to the stored total rest time and can show the summary
 * dialog.
 */
package com.solleza.ziyyy.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.ViewPageAdapter;
import com.solleza.ziyyy.clock.AlarmContrl;
import com.solleza.ziyyy.clock.AlarmService;
import com.solleza.ziyyy.database.FunctionSet;
import com.solleza.ziyyy.database.SetViewModel;
import com.solleza.ziyyy.dialog.DialogRelaxMinuteEnd;
import com.solleza.ziyyy.fragment.RelaxMinuteFragment;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.EventUtil;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.service.MusicService;
import com.solleza.ziyyy.util.AppUtils;
import com.solleza.ziyyy.util.GlideUtil;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.solleza.ziyyy.util.WakeLock;
import com.solleza.ziyyy.view.ClockDialView;
import com.solleza.ziyyy.view.TimeDownContrl;
import com.solleza.ziyyy.view.TimeOneCountDownView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class RelaxMinuteActivity extends BaseActivity {

    ViewPager2 viewPager;
    TabLayout tabLayout;
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    ViewPageAdapter viewPageAdapter;
    /**
     * Index of the selected tab, 0 to 4; it picks the button label in btnBotTypes, the art in
     * refreshUI and the preset length in Consant.RELAXMINUTE_TIME, so all three must keep five
     * entries in the tab order.
     */
    int mSelectIdx = 0;
    TextView tvBotType;
    /**
     * One label per tab in the same order as tabTitles; doStart replaces the shown label while a
     * session runs and refreshUI puts it back.
     */
    String[] btnBotTypes = new String[]{"开始休息", "科学小盹", "高端午休", "差旅休息", "完整午休"};
    RelativeLayout rlClock;
    TimeDownContrl timeDownContrl;
    TimeOneCountDownView todv1, todv2, todv3, todv4;
    ImageView imgStart, ImgRight;
    RelativeLayout rlPageBg;
    ProgressBar pbStop;
    LinearLayout llTabPage;
    LinearLayout llBottom;
    TextView tvAwake;
    ImageView imgStop;
    ClockDialView clockDiaView;
    ImageView imgPlayList;

    /**
     * Drives the three-second long-press progress on pbStop; it is set to null on release so a new
     * press builds a fresh one.
     */
    ValueAnimator mValueAnimator;
    /**
     * The looping lift-and-fade of the awake image; kept so showTimeEnd and onDestroy can cancel
     * it.
     */
    ValueAnimator wakeAnimator;
    RelativeLayout rlAwake;
    ImageView imgAwakeBot;
    TextView tvAwakeTime;
    TextView tvAwakeSongName;
    LinearLayout llAwakeSleep;
    SetViewModel setViewModel;
    /**
     * Rest settings (ring song, vibration, song name) from the LiveData; null until the first
     * delivery, and doStart refuses to start while it is null.
     */
    FunctionSet functionSet;
    /**
     * Handle returned when the wake alarm is scheduled, used by stopAlarm and the long-press stop
     * to cancel that same alarm.
     */
    PendingIntent alarmIntent;

    @Override
    protected int setLayout() {
        return R.layout.activity_relaxminute;
    }

    @Override
    protected void setView() {
        setBack();
        viewPager = (ViewPager2) fvbi(R.id.view_pager);
        tabLayout = (TabLayout) fvbi(R.id.tab_layout);
        tvBotType = (TextView) fvbi(R.id.tvBotType);
        rlClock = (RelativeLayout) fvbi(R.id.rlClock);
        todv1 = (TimeOneCountDownView) fvbi(R.id.todv1);
        todv2 = (TimeOneCountDownView) fvbi(R.id.todv2);
        todv3 = (TimeOneCountDownView) fvbi(R.id.todv3);
        todv4 = (TimeOneCountDownView) fvbi(R.id.todv4);
        imgStart = (ImageView) fvbi(R.id.imgStart);
        ImgRight = (ImageView) fvbi(R.id.ImgRight);
        rlPageBg = (RelativeLayout) fvbi(R.id.rlPageBg);
        pbStop = (ProgressBar) fvbi(R.id.pbStop);
        llTabPage = (LinearLayout) fvbi(R.id.llTabPage);
        llBottom = (LinearLayout) fvbi(R.id.llBottom);
        tvAwake = (TextView) fvbi(R.id.tvAwake);
        imgStop = (ImageView) fvbi(R.id.imgStop);
        clockDiaView = (ClockDialView) fvbi(R.id.clockDiaView);
        imgPlayList = (ImageView) fvbi(R.id.imgPlayList);
        rlAwake = (RelativeLayout) fvbi(R.id.rlAwake);
        imgAwakeBot = (ImageView) fvbi(R.id.imgAwakeBot);
        tvAwakeTime = (TextView) fvbi(R.id.tvAwakeTime);
        tvAwakeSongName = (TextView) fvbi(R.id.tvAwakeSongName);
        llAwakeSleep = (LinearLayout) fvbi(R.id.llAwakeSleep);

        setViewModel = new ViewModelProvider(this).get(SetViewModel.class);
        // Every later emission replaces the stored settings, so a session started afterwards uses
        // the newest ring song and vibration flag.
        setViewModel.getMutableLiveData().observe(this, functionSet -> {
            this.functionSet = functionSet;
        });

        getDefaultPlayList(new BackDataListener<List<SongDetailData>>() {
            @Override
            public void back(List<SongDetailData> data) {
                // The settings lookup is keyed by the first default song; an empty filtered list
                // makes no request, and functionSet then stays null, which keeps doStart from
                // starting.
                if (data.size() > 0) {
                    setViewModel.getSetByType(Consant.SET_RELAXMINUTE, data.get(0));
                }
            }
        });

    }

    @Override
    protected void setData() {
        rlClock.setVisibility(View.GONE);
        AppUtils.startFloatingAnimation(imgStart, 20f, 1500);

        // The listener keeps the play-list cover current; onDestroy removes the same instance so
        // the shared music helper holds no reference to a closed screen.
        if (MainActivity.mMusicUtils != null) {
            MainActivity.mMusicUtils.addMusicChangeListener(musicChangeListener);
        }

        tabTitles.add("自定义");
        tabTitles.add("科学小盹10min");
        tabTitles.add("科学小盹24min");
        tabTitles.add("科学小盹40min");
        tabTitles.add("科学小盹60min");
        // Only the custom page gets backDataListener, so only it can report a user-chosen length;
        // the preset pages take their length from Consant.RELAXMINUTE_TIME when their tab is
        // selected.
        fragmentList.add(new RelaxMinuteFragment(0, backDataListener));
        fragmentList.add(new RelaxMinuteFragment(1, null));
        fragmentList.add(new RelaxMinuteFragment(2, null));
        fragmentList.add(new RelaxMinuteFragment(3, null));
        fragmentList.add(new RelaxMinuteFragment(4, null));
        viewPageAdapter = new ViewPageAdapter(this, fragmentList);
        viewPager.setAdapter(viewPageAdapter);
        // Keeps one page on each side of the current one alive, so adjacent pages are not rebuilt
        // on each swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(true);

        // This selection happens before the selection listener is added below, so it changes
        // neither timeDown nor the art; timeDown stays at its field value until a tab is chosen or
        // the custom page reports.
        tabLayout.selectTab(tabLayout.getTabAt(0));
        tvBotType.setText(btnBotTypes[0]);

        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Each tab uses a custom view; position 0 starts with the selected look because it
                // is the initial page, and the listener below later swaps colours and backgrounds
                // on that same view.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_relaxminute_tab, null);
                TextView tv = view.findViewById(R.id.tv);
                if (position == 0) {
                    tv.setTextColor(getColor(R.color.black_33));
                    view.findViewById(R.id.llBg).setBackgroundResource(R.drawable.white_5radius_bg);
                } else {
                    tv.setTextColor(getColor(R.color._666666));
                    view.findViewById(R.id.llBg).setBackgroundResource(R.drawable.rm_tab_5radius_bg2);
                }
                tv.setText(tabTitles.get(position));
                tab.setCustomView(view);
            }
        }).attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager is driven from here as well as by the mediator, so a tap and a swipe
                // both end in this method.
                mSelectIdx = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
                TextView tv = tab.getCustomView().findViewById(R.id.tv);
                tv.setTextColor(getColor(R.color.black_33));
                tab.getCustomView().findViewById(R.id.llBg).setBackgroundResource(R.drawable.white_5radius_bg);
                refreshUI();
                // Runs after refreshUI and overwrites any custom value; going back to tab 0
                // therefore uses the preset at index 0 until the custom page calls back again.
                timeDown = Consant.RELAXMINUTE_TIME[mSelectIdx];
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv);
                tv.setTextColor(getColor(R.color._666666));
                tab.getCustomView().findViewById(R.id.llBg).setBackgroundResource(R.drawable.rm_tab_5radius_bg2);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        refreshPlayUI();

    }

    /**
     * Only the labels, icon and background follow mSelectIdx here; the countdown length is set
     * elsewhere. An index outside 0 to 4 leaves the images unchanged.
     */
    void refreshUI() {
        tvBotType.setText(btnBotTypes[mSelectIdx]);
        switch (mSelectIdx) {
            case 0:
                imgStart.setImageResource(R.mipmap.icon_relaxminnte_icon);
                rlPageBg.setBackgroundResource(R.mipmap.icon_relaxminnte_bg);
                break;
            case 1:
                imgStart.setImageResource(R.mipmap.icon_relaxminute_icon10);
                rlPageBg.setBackgroundResource(R.mipmap.icon_relaxminute_bg10);
                break;
            case 2:
                imgStart.setImageResource(R.mipmap.icon_relaxminute_icon24);
                rlPageBg.setBackgroundResource(R.mipmap.icon_relaxminute_bg24);
                break;
            case 3:
                imgStart.setImageResource(R.mipmap.icon_relaxminute_icon40);
                rlPageBg.setBackgroundResource(R.mipmap.icon_relaxminute_bg40);
                break;
            case 4:
                imgStart.setImageResource(R.mipmap.icon_relaxminute_icon60);
                rlPageBg.setBackgroundResource(R.mipmap.icon_relaxminute_bg60);
                break;
        }
    }

    /**
     * Wall-clock start of the current session in milliseconds, set in doStart and passed to the
     * end dialog.
     */
    long sleepTime = 0;

    @Override
    protected void setClick() {

        // Used only on the awake page: an upward fling ends the session with the summary dialog;
        // downward, sideways or weak flings do nothing.
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            // The swipe's later events reach the awake page only if it takes the down event.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.i("RelaxMinute", "onFling: >>");
                // Screen Y grows downward, so a negative distanceY is an upward swipe.
                float distanceY = e2.getY() - e1.getY();
                float distanceX = e2.getX() - e1.getX();

                // 检查是否为垂直滑动
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    return false; // 不是垂直滑动
                }
                Log.i("RelaxMinute", "onFling: >> 1111111" + distanceY);

                // 向下滑动
                if (distanceY > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    return false;
                }

                // 向上滑动
                if (-distanceY > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    showTimeEnd(timeDown, true);
                    return true;
                }

                return false;
            }
        });

        // The touch listener returns the detector's result, which is true from onDown, so the page
        // keeps receiving the gesture's move and up events.
        rlAwake.setOnTouchListener((view, event) -> {
            return detector.onTouchEvent(event);
        });

        ImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(RelaxMinuteSetActivity.class);
            }
        });

        // Snooze: the current session is closed without the dialog, its length is still added to
        // the total, and a new countdown of the same timeDown starts at once.
        llAwakeSleep.setOnClickListener(v -> {
            showTimeEnd(timeDown, false);
            doStart();
        });

        fvbi(R.id.imgSongList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClass(JsXyActivity.class);
            }
        });

        imgPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing playing yet, the player opens on the default ringtone list at index
                // 0; otherwise it opens on the current list and position.
                if (MainActivity.mMusicUtils.musicControl == null || MainActivity.mMusicUtils.musicControl.getCurrentPLay() == null) {
                    getDefaultPlayList(new BackDataListener<List<SongDetailData>>() {
                        @Override
                        public void back(List<SongDetailData> data) {
                            Consant.INSTANCE.setPlayIdx(0);
                            Consant.INSTANCE.setPlaySongList(data);
                            toClass(MusicPlayActivity.class);
                        }
                    });
                    return;
                }
                Consant.INSTANCE.setPlayIdx(MainActivity.mMusicUtils.musicControl.getContentIdx());
                Consant.INSTANCE.setPlaySongList(MainActivity.mMusicUtils.musicControl.getPlayList());
                toClass(MusicPlayActivity.class);
            }
        });

        imgStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doStart();
            }
        });
        tvBotType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doStart();
            }
        });

        // Returning true for every event keeps the view receiving the up and cancel events that
        // stop the long-press progress.
        imgStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing starts a three-second fill; releasing or cancelling before it
                        // reaches 100 cancels it and hides the bar, so nothing ends.
                        longPressStop();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mValueAnimator != null) {
                            mValueAnimator.cancel();
                            mValueAnimator = null;
                        }
                        pbStop.setVisibility(View.INVISIBLE);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Each press makes a new animator from 0 to 100 over 3000 ms with linear timing; the session
     * ends only on the frame whose value is exactly 100.
     */
    void longPressStop() {
        pbStop.setVisibility(View.VISIBLE);

        mValueAnimator = ObjectAnimator.ofInt(0, 100);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                pbStop.setProgress(value);

                if (value == 100) {
                    if (timeDownContrl != null) {
                        // The rest length passed on is timeDown minus getTargetTime() divided by
                        // 60, and the integer division runs before the subtraction;
                        // Math.toIntExact throws ArithmeticException if the result leaves the int
                        // range.
                        int sTime = Math.toIntExact(timeDown - timeDownContrl.getTargetTime() / 60);
                        showTimeEnd(sTime, true);
                        timeDownContrl.stop();

                        // Cancels the scheduled wake alarm; showTimeEnd has already asked
                        // AlarmService to stop through stopAlarm.
                        AlarmContrl.INSTANCE.cancelOneAlarm(alarmIntent);
                    }
                }
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        mValueAnimator.setDuration(3000);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setStartDelay(0);
        mValueAnimator.start();

    }

    /**
     * Stops anything AlarmService is doing by sending it the stop action, then cancels the pending
     * alarm so it cannot fire later.
     */
    void stopAlarm() {
        Intent intent = new Intent(activity, AlarmService.class);
        intent.setAction(AlarmContrl.ACTION_CLOCK_STOP);
        startService(intent);
        AlarmContrl.INSTANCE.cancelOneAlarm(alarmIntent);
    }

    /**
     * Gates run in order: exact-alarm access, notification permission, no countdown already
     * running, settings loaded. Each failing gate returns with no change to the screen.
     */
    void doStart() {
        if (!checkPermission()) {
            return;
        }
        if (!checkNotifyPermission()) {
            return;
        }

        if (timeDownContrl != null && timeDownContrl.isStart()) {
            return;
        }
        // The wake alarm carries the ring song and vibration of the settings, so nothing starts
        // before the LiveData observer in setView has delivered them.
        if (functionSet == null) {
            return;
        }
        // timeDown is in minutes and the countdown works in seconds; for example 24 minutes gives
        // 1440 seconds.
        int tTime = timeDown * 60;

        ImgRight.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.INVISIBLE);
        rlClock.setVisibility(View.VISIBLE);
        imgStart.setVisibility(View.GONE);
        imgStop.setVisibility(View.VISIBLE);
        tvBotType.setText("长按结束");

        // Shows the wake time before the countdown starts, computed from the same timeDown.
        refreshAwakeTime();

        sleepTime = Calendar.getInstance().getTimeInMillis();
        clockDiaView.setTotalTime(tTime);
        // The controller is made once and reused; later sessions only get a new target time.
        if (timeDownContrl == null) {
            timeDownContrl = new TimeDownContrl(tTime);
            timeDownContrl.setUp(false);
        } else {
            timeDownContrl.setTargetTime(tTime);
        }
        timeDownContrl.doTick(time -> {
            // Reaching zero or below shows the awake page and skips the dial and digit updates for
            // that tick.
            if (time <= 0) {
                showAwakePage();
                return null;
            }
            clockDiaView.updateProgress(time);
            int m = Math.toIntExact(time / 60);
            int s = Math.toIntExact(time % 60);

            // Minutes and seconds are padded to two characters, one per digit view; for example
            // 605 seconds gives m 10 and s 5, so the views show 1, 0, 0 and 5.
            String mStr = m < 10 ? "0" + m : m + "";
            String sStr = s < 10 ? "0" + s : s + "";

            try {
                todv1.showAniTopCenter(Integer.parseInt(String.valueOf(mStr.charAt(0))));
                todv2.showAniTopCenter(Integer.parseInt(String.valueOf(mStr.charAt(1))));
                todv3.showAniTopCenter(Integer.parseInt(String.valueOf(sStr.charAt(0))));
                todv4.showAniTopCenter(Integer.parseInt(String.valueOf(sStr.charAt(1))));
            } catch (NumberFormatException e) {
            }
            return null;
        });

        // The alarm is set tTime seconds after now, so it matches the countdown; 1440 seconds puts
        // it 1,440,000 ms ahead. tTime * 1000 is int arithmetic before it is widened to long.
        long alarmTime = Calendar.getInstance().getTimeInMillis() + tTime * 1000;
        Bundle bundle = new Bundle();
        // The bundle carries the ring song URL and the vibration flag from the loaded settings,
        // with type 0, and is handed to addOneAlarm with the wake time.
        bundle.putString("songurl", functionSet.getSongUrl());
        bundle.putBoolean("virbrate", functionSet.getVibrateOc());
        bundle.putInt("type", 0);

        alarmIntent = AlarmContrl.INSTANCE.addOneAlarm(activity, AlarmContrl.getALARM_REQUESTCODE(), alarmTime, bundle);
    }

    /**
     * If exact alarms are not allowed, this shows an explanation, opens the system page that grants
     * this special access and returns false. The user has to tap start again after granting it.
     */
    boolean checkPermission() {
        //闹钟
        boolean status = AlarmContrl.INSTANCE.checkCanExactAlarm(mContext);
        // Shows an explanation, opens the system page that grants exact-alarm access and returns
        // false, so the user taps start again after granting it.
        if (!status) {
            TopDialogUtil.getInstance().showTopDialog("闹钟权限说明\n开启后才能进行闹钟设置", activity);
            AlarmContrl.INSTANCE.jumpToSet(activity);
        }
        return status;
    }

    /**
     * Before API 33 there is no runtime notification permission and this returns true; from 33 on
     * a missing grant shows an explanation, sends request code 1001 and returns false.
     */
    boolean checkNotifyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int status = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS);
            if (status != PackageManager.PERMISSION_GRANTED) {
                TopDialogUtil.getInstance().showTopDialog("通知权限说明\n开启后才能进行播放", activity);
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The notification request uses code 1001. This handler only dismisses the explanation
        // dialog and does not restart the session.
        if (requestCode == 1001) {
            TopDialogUtil.getInstance().dimissTopDialog();
            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
            }
        }
    }

    /**
     * The custom page reports its chosen minutes here; the value is kept only while tab 0 is
     * selected, so a late report from it cannot change a preset length.
     */
    public BackDataListener<Integer> backDataListener = new BackDataListener<Integer>() {
        @Override
        public void back(Integer data) {
        if (mSelectIdx == 0) {
            timeDown = data;
        }
        }
    };

    /**
     * Session length in minutes, shared by doStart, the awake texts, the snooze and the swipe
     * exit; 1 until a tab or the custom page sets it.
     */
    int timeDown = 1;

    /**
     * functionSet is non-null here because doStart only starts the countdown after it was loaded.
     */
    void showAwakePage() {
        rlAwake.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
        llTabPage.setVisibility(View.GONE);
        // The snooze label reuses timeDown, the same length that llAwakeSleep restarts with.
        tvAwakeTime.setText("再睡" + timeDown + "分钟");
        tvAwakeSongName.setText("[" + functionSet.getSongName() + "]唤醒你");
        showWakeAni();
    }

    /**
     * Single exit for a session: alarm stop, idle layout, stored total, event and optional dialog.
     * sTime is the length to record, passed as timeDown by the swipe and snooze paths.
     */
    void showTimeEnd(int sTime, boolean showEnd) {
        stopAlarm();
        if (wakeAnimator != null) wakeAnimator.cancel();
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        rlAwake.setVisibility(View.GONE);
        ImgRight.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        llTabPage.setVisibility(View.VISIBLE);
        rlClock.setVisibility(View.GONE);
        imgStop.setVisibility(View.GONE);
        imgStart.setVisibility(View.VISIBLE);
        pbStop.setVisibility(View.INVISIBLE);
        refreshUI();

        // The stored total grows by sTime * 1000 on each call; for example sTime 10 adds 10000.
        // The event tells other screens to reload that total.
        long time = (long) SPUtils.getParam(Consant.KEY_SLEEP_ALLTIME, (long) 0) + sTime * 1000;
        SPUtils.setParam(Consant.KEY_SLEEP_ALLTIME, time);
        EventBus.getDefault().post(new EventUtil(Consant.NOTIFY_SLEEP_ALLTIME, "", 0));

        // Only the swipe and long-press exits show the summary; the snooze passes false because a
        // new session follows at once.
        if (showEnd) {
            DialogRelaxMinuteEnd dialogEnd = new DialogRelaxMinuteEnd(mContext, R.style.CenterScaleDialogStyle);
            dialogEnd.setOwnerActivity(activity);
            dialogEnd.setSleepStart(sleepTime);
            dialogEnd.setSleepTime(sTime);
            dialogEnd.show();
        }
    }

    @Override
    protected boolean isShowAd() {
        // All three ad hooks read the same placement key, so the screen's ad switch, placement id
        // and scene id stay consistent.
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


    /**
     * A wake time on the same calendar day shows hours and minutes only; otherwise the month and
     * day are added, for example 23:50 plus 24 minutes gives a time on the next day.
     */
    void refreshAwakeTime() {
        Calendar c = Calendar.getInstance();
        long awakeTime = AppUtils.addMinutesToCurrentTime(timeDown);
        if (TextUtils.equals(AppUtils.formateTimeYMD(c.getTimeInMillis()), AppUtils.formateTimeYMD(awakeTime))) {
            tvAwake.setText("将在" + AppUtils.formateTimeHM(awakeTime) + "唤醒你");
        } else {
            tvAwake.setText("将在" + AppUtils.formateTimeMDHM(awakeTime) + "唤醒你");
        }
    }


    /**
     * Shows the cover of the song now playing; with no music control or no current song it falls
     * back to the first default ringtone's picture, and an empty list leaves the image unchanged.
     */
    void refreshPlayUI() {
        if (MainActivity.mMusicUtils == null || MainActivity.mMusicUtils.musicControl == null) {
            getDefaultPlayList(new BackDataListener<List<SongDetailData>>() {
                @Override
                public void back(List<SongDetailData> lt) {
                    if (lt.size() > 0) {
                        GlideUtil.GlideCircularImg(lt.get(0).getPictureUrl(), imgPlayList);
                    }
                }
            });
            return;
        }
        SongDetailData songData = MainActivity.mMusicUtils.musicControl.getCurrentPLay();
        if (songData != null) {
            GlideUtil.GlideCircularImg(songData.getPictureUrl(), imgPlayList);
        } else {
            getDefaultPlayList(new BackDataListener<List<SongDetailData>>() {
                @Override
                public void back(List<SongDetailData> lt) {
                    if (lt.size() > 0) {
                        GlideUtil.GlideCircularImg(lt.get(0).getPictureUrl(), imgPlayList);
                    }
                }
            });
        }
    }

    MusicService.OnMusicChangeListener musicChangeListener = new MusicService.OnMusicChangeListener() {
        @Override
        public void onMusicChanged(SongDetailData songData, int idx) {
            refreshPlayUI();
        }
    };

    /**
     * Loads song list 2 and keeps only non-null songs whose label contains "独家铃声". The listener is
     * never called when the loaded list is null or empty, but can be called with an empty filtered
     * list, which is why every caller checks the size.
     */
    void getDefaultPlayList(BackDataListener<List<SongDetailData>> listener) {
        SonglistDataUtil.INSTANCE.getSonglist(mContext, 2, lt -> {
            if (lt != null && !lt.isEmpty()) {
                List<SongDetailData> collect = lt.stream()
                        .filter(songDetailData -> {
                            if (songDetailData == null) return false;
                            if (TextUtils.isEmpty(songDetailData.getLable())) {
                                return false;
                            }
                            return songDetailData.getLable().contains("独家铃声");
                        }).collect(Collectors.toList());
                listener.back(collect);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running at this point means the session was cut short, and the user is
        // told so before it is stopped.
        if (timeDownContrl != null && timeDownContrl.isStart()) {
            ToastUtil.showShortToast("休息已中断");
        }
        if (timeDownContrl != null) {
            timeDownContrl.stop();
            timeDownContrl = null;
        }
        if (MainActivity.mMusicUtils != null) {
            MainActivity.mMusicUtils.removeMusicChangeListener(musicChangeListener);
        }
        // The alarm is stopped even when no session ran, so closing the screen never leaves a wake
        // alarm behind.
        stopAlarm();
        if (wakeAnimator != null) wakeAnimator.cancel();
        // Releases the wake lock taken in onResume.
        WakeLock.ins().releaseWakeLock();
    }

    /**
     * Back from the exact-alarm settings page, whose explanation is then done with.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        TopDialogUtil.getInstance().dimissTopDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the countdown controller resume after the activity was in the background.
        if (timeDownContrl != null) {
            timeDownContrl.onResume();
        }
        WakeLock.ins().acquireWakeLock(mContext);
    }

    void showWakeAni() {
        // A late countdown tick can show the awake page again: one animator runs at a time.
        if (wakeAnimator != null) wakeAnimator.cancel();
        // Animates 0 to 1 each cycle: the image goes from fully shown to invisible while moving up
        // to 100 px.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                imgAwakeBot.setAlpha(1 - v);
                imgAwakeBot.setTranslationY(-100 * v);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imgAwakeBot.setAlpha(1);
                imgAwakeBot.setTranslationY(0);
            }
        });
        animator.setDuration(2000);
        // It repeats without end, fading the image out and lifting it 100 px every 2 s, until
        // showTimeEnd or onDestroy cancels it; the end listener then restores the image.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        wakeAnimator = animator;
    }
}
