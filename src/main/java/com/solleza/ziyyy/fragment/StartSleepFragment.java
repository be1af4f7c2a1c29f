/*
 * Runs a sleep session screen: two cyclic wheels set a wake hour and minute, getTimeDown turns
 * them into seconds until that time, and doStart begins a session either directly or, when noise
 * detection is on, through the permission check and the recording service. realStart switches the
 * layout and runs the countdown controller, and it schedules an alarm when the timed notification
 * setting is on; when the countdown reaches zero the awake overlay appears. Holding the stop
 * button for three seconds, swiping up on the overlay or tapping llAwakeSleep ends the session
 * through showTimeEnd, which stops recording and alarms, restores the idle layout and adds to the
 * stored sleep total. A second ticker keeps the idle wake-time text current, and onPause and
 * onResume log the intervals spent back on this screen while the countdown runs.
 */
package com.solleza.ziyyy.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.GsonUtils;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.JsXyActivity;
import com.solleza.ziyyy.activity.MainActivity;
import com.solleza.ziyyy.activity.MusicPlayActivity;
import com.solleza.ziyyy.clock.AlarmContrl;
import com.solleza.ziyyy.clock.AlarmService;
import com.solleza.ziyyy.database.FunctionSet;
import com.solleza.ziyyy.database.SetViewModel;
import com.solleza.ziyyy.databinding.FragmentStartsleepBinding;
import com.solleza.ziyyy.dialog.DialogRelaxMinuteEnd;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.EventUtil;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.service.MusicService;
import com.solleza.ziyyy.sleep.SleepRecordService;
import com.solleza.ziyyy.util.AppUtils;
import com.solleza.ziyyy.util.GlideUtil;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.solleza.ziyyy.util.WakeLock;
import com.solleza.ziyyy.view.TimeDownContrl;
import com.solleza.ziyyy.wheel.OnItemSelectedListener;
import com.solleza.ziyyy.wheel.demo.DateAdapter;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * The binding is created by getViewBinding, and initData and initClick fill it; every method below
 * assumes the view is still attached.
 */
public class StartSleepFragment extends BaseFragment<FragmentStartsleepBinding> {

    /**
     * functionSet arrives asynchronously through the LiveData observer and stays null until the
     * first emission, so doStart, realStart and showAwakePage check it before reading settings.
     */
    SetViewModel setViewModel;
    FunctionSet functionSet;

    /**
     * Non-null only while the stop button is held; ACTION_UP or ACTION_CANCEL cancels it and
     * clears it.
     */
    ValueAnimator mValueAnimator;

    /**
     * timeDownContrl counts the session down from timeDown seconds, while timeDownContrl_rt is set
     * to count up and serves only as a periodic tick while idle.
     */
    TimeDownContrl timeDownContrl;
    TimeDownContrl timeDownContrl_rt;

    /**
     * The labels are two-digit strings ("00".."23", "00".."59"), and hour and minute hold the
     * chosen wake time, 07:00 by default.
     */
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minList = new ArrayList<>();
    int hour = 7;
    int minute = 0;

    /**
     * sleepTime is the wall-clock start in milliseconds, set in realStart and handed to the end
     * dialog; timeDown is the session length in seconds.
     */
    long sleepTime = 0;
    long timeDown = 0;

    private long recordStartTime;

    /**
     * The keys are epoch milliseconds at which the fragment resumed after a pause, and each value
     * is how long it stayed resumed before the next pause; the map is cleared at each session
     * start.
     */
    Map<Long, Long> lookPhone = new HashMap<>();
    long lookPhoneTime = 0;
    /**
     * Set in onPause so that the next onResume knows it is a return and can stamp lookPhoneTime.
     */
    boolean isBackFrom = false;


    /**
     * Keeps the cover image in step with the player; it is registered in initData and removed in
     * onDestroy.
     */
    MusicService.OnMusicChangeListener musicChangeListener = new MusicService.OnMusicChangeListener() {
        @Override
        public void onMusicChanged(SongDetailData songDetail, int index) {
            refreshPlayUI();
        }
    };

    /**
     * Compared in onFling against vertical travel in pixels and vertical speed in pixels per
     * second.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    /**
     * Receives 0 when a session starts and 1 when it ends; it is null when the no-argument
     * constructor is used, and both call sites check that.
     */
    BackDataListener<Integer> backDataListener;

    /**
     * Holds the result of addOneAlarm and stays null when the timed notification setting is off;
     * cancelOneAlarm receives it either way.
     */
    PendingIntent alarmIntent;

    public StartSleepFragment() {

    }

    public StartSleepFragment(BackDataListener<Integer> myInterface) {
        this.backDataListener = myInterface;
    }

    @Override
    protected void initData() {
        // The listener is attached only if the player helper already exists at this point.
        if (MainActivity.mMusicUtils != null) {
            MainActivity.mMusicUtils.addMusicChangeListener(musicChangeListener);
        }

        setViewModel = new ViewModelProvider(this).get(SetViewModel.class);
        // Bound to the fragment's lifecycle, so updates stop once the fragment is destroyed.
        setViewModel.getMutableLiveData().observe(this, functionSet -> {
            this.functionSet = functionSet;
        });

        // Passes type 2 and the first filtered song to the view model; with an empty filtered list
        // no request is made.
        getDefaultPlayList(new BackDataListener<List<SongDetailData>>() {
            @Override
            public void back(List<SongDetailData> sl) {
                if (sl.size() > 0) {
                    setViewModel.getSetByType(2, sl.get(0));
                }
            }
        });

        binding.clockDiaView.setHourMinComm(true);

        // Starts in the idle layout: the wheels are visible, the countdown and stop bar are
        // hidden, and the relative wake text is shown.
        binding.llTimeDown.setVisibility(View.GONE);
        binding.llStop.setVisibility(View.INVISIBLE);
        binding.tvAwake.setVisibility(View.GONE);
        binding.tvAwakeSet.setVisibility(View.VISIBLE);

        AppUtils.startFloatingAnimation(binding.imgStart, 20f, 1500L);

        // Padding to two digits matters, because the setCurrentItem calls below look entries up by
        // the padded string.
        for (int i = 0; i < 24; i++) {//时
            hourList.add((i < 10 ? "0" : "") + i);
        }

        for (int i = 0; i < 60; i++) {//分
            minList.add((i < 10 ? "0" : "") + i);
        }

        binding.wheelView1.setCyclic(true);
        binding.wheelView2.setCyclic(true);

        binding.wheelView1.setAdapter(new DateAdapter(hourList));
        binding.wheelView2.setAdapter(new DateAdapter(minList));

        // Builds the same padded form as the labels, so hour 7 becomes "07" and resolves to index
        // 7.
        binding.wheelView1.setCurrentItem(hourList.indexOf((hour < 10 ? "0" : "") + hour));
        binding.wheelView2.setCurrentItem(minList.indexOf((minute < 10 ? "0" : "") + minute));


        binding.wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Parses the label back to a number, e.g. "08" gives 8, then updates both wake
                // texts.
                hour = Integer.parseInt(hourList.get(index));
                refreshAwakeTime();
            }
        });

        binding.wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minute = Integer.parseInt(minList.get(index));
                refreshAwakeTime();
            }
        });

        // Ends the current session as type 3 without the confirm dialog, adding timeDown/60 to the
        // total, then starts a new session of the same length and shows a wake time counted from
        // now.
        binding.llAwakeSleep.setOnClickListener(v -> {
            showTimeEnd(3, timeDown / 60, false);
            doStart(timeDown);
            refreshAwakeTimeByNext();
        });

        refreshAwakeTime();

        // Starts the idle ticker, which refreshes the wake texts only while no countdown is
        // running.
        startTickRefresh();

        refreshPlayUI();


        initBroadcastReceivers();

    }

    /**
     * Creates and registers two local receivers for the sound-detected and amplitude actions; the
     * amplitude one reads the "amplitude" extra, defaulting to 0.0. Both are unregistered in
     * onDestroy.
     */
    private void initBroadcastReceivers() {
        // 设置声音检测响应的广播接收器
        soundDetectedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        // 设置振幅更新的广播接收器
        amplitudeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                double amplitude = intent.getDoubleExtra("amplitude", 0.0);

                updateAmplitude(amplitude);
            }
        };

          // LocalBroadcastManager delivers only broadcasts that are sent through the same manager
          // inside this app process.
          LocalBroadcastManager.getInstance(getContext()).registerReceiver(soundDetectedReceiver,
                new IntentFilter("com.moge.app.SOUND_DETECTED"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(amplitudeReceiver,
                new IntentFilter("com.moge.app.AMPLITUDE_UPDATE"));
    }


    /**
     * Scales the raw amplitude to a percentage of 8000, capped at 100: for example, 4000 gives 50
     * and 12000 gives 100.
     */
    private void updateAmplitude(double amplitude) {
        double maxAmplitude = 8000.0;
        Math.min(100, (amplitude / maxAmplitude) * 100);
    }

    /**
     * Chooses the cover to show: the current song if the player has one, otherwise the first song
     * of the default list, and nothing if that list is empty.
     */
    void refreshPlayUI() {
        if (MainActivity.mMusicUtils != null && MainActivity.mMusicUtils.musicControl != null) {
            SongDetailData curSong = MainActivity.mMusicUtils.musicControl.getCurrentPLay();
            if (curSong != null) {
                GlideUtil.GlideCircularImg(curSong.getPictureUrl(), binding.imgPlayList);
            } else {
                getDefaultPlayList(new BackDataListener<List<SongDetailData>>() {
                    @Override
                    public void back(List<SongDetailData> songs) {
                        if (songs.size() > 0) {
                            GlideUtil.GlideCircularImg(songs.get(0).getPictureUrl(), binding.imgPlayList);
                        }
                    }
                });
            }
        } else {
            getDefaultPlayList(new BackDataListener<List<SongDetailData>>() {
                @Override
                public void back(List<SongDetailData> songs) {
                    if (songs.size() > 0) {
                        GlideUtil.GlideCircularImg(songs.get(0).getPictureUrl(), binding.imgPlayList);
                    }
                }
            });

        }
    }

    void refreshUI() {

    }

    private static final int PERMISSION_REQUEST_CODE = 1001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only responds to the request made in checkAndStartRecording; it hides that explanation
        // dialog, and if any permission is denied no session starts.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            TopDialogUtil.getInstance().dimissTopDialog();
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (allPermissionsGranted) {
                startRecording();
            }
        }
    }

    private boolean isRecording = false; // 录音状态

    /**
     * Clears the phone-use log, switches the UI into a running session through realStart, and then
     * asks SleepRecordService to start recording in the foreground.
     */
    private void startRecording() {
        isRecording = true;
        recordStartTime = System.currentTimeMillis();
        lookPhone.clear();

        realStart();
        Intent startIntent = new Intent(getActivity(), SleepRecordService.class);
        startIntent.setAction("action_start_record");
        getActivity().startForegroundService(startIntent);
    }


    /**
     * Sent through startService with the stop action; showTimeEnd and onDestroy call it whether or
     * not recording was started.
     */
    private void stopRecording() {
        isRecording = false;
        Intent stopIntent = new Intent(getActivity(), SleepRecordService.class);
        stopIntent.setAction("action_stop_record");
        getActivity().startService(stopIntent);
    }


    /**
     * Recording needs the audio permission, plus the notification permission on Android 13 and
     * above; if any of these is missing, an explanation dialog is shown and the permissions are
     * requested, and the outcome arrives in onRequestPermissionsResult.
     */
    private void checkAndStartRecording() {
        // The notification permission exists from Android 13; before it notifications need none.
        boolean notifyPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if ((!notifyPermission || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        } else {
            TopDialogUtil.getInstance().showTopDialog("权限说明\n开启后才能进行睡眠", getActivity());
            // Requests only the permissions that exist on this Android version, under
            // PERMISSION_REQUEST_CODE.
            requestPermissions(notifyPermission ? new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO}
                    : new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
        }
    }


    @Override
    protected void initClick() {

        // Recognises an upward swipe on the awake overlay; horizontal and downward flings are
        // ignored.
        GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            // The swipe's later events reach the awake page only if it takes the down event.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {


                Log.i("lzz", "onFling: >>");
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // A fling that moves further sideways than vertically is not treated as a swipe.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    return false;
                }
                Log.i("lzz", "onFling: >> 1111111" + diffY);

                if (diffY > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    return false;
                }

                // For example, diffY of -150 px with velocityY of -800 px/s passes both checks, so
                // the session ends as type 2 with the confirm dialog.
                if (diffY < -SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // 向上滑动
                    showTimeEnd(2, timeDown / 60, true);
                    return true;
                }

                return false;
            }
        });

        // Returning the detector's result lets the overlay consume the gesture, because onDown
        // always returns true.
        binding.rlAwake.setOnTouchListener((v, event) -> {
            return mGestureDetector.onTouchEvent(event);
        });

        // A gap of 0 makes doStart use the time chosen on the wheels.
        binding.imgStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStart(0L);
            }
        });

        binding.tvBotType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStart(0L);
            }
        });

        // Hold to stop: ACTION_DOWN starts the three-second progress bar, and releasing or
        // cancelling before it fills stops it and hides the bar. Returning true keeps the later
        // events of the gesture coming here.
        binding.imgStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        longPressStop();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mValueAnimator != null) {
                            mValueAnimator.cancel();
                            mValueAnimator = null;
                        }
                        binding.llStop.setVisibility(View.INVISIBLE);
                        break;
                }
                return true;
            }
        });


        binding.imgSongList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(JsXyActivity.class);
            }
        });

        // Opens the player on the current queue and position if something is playing; otherwise it
        // opens the default list from index 0.
        binding.imgPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.mMusicUtils.musicControl != null && MainActivity.mMusicUtils.musicControl.getCurrentPLay() != null) {
                    Consant.INSTANCE.setPlayIdx(MainActivity.mMusicUtils.musicControl.getContentIdx());
                    Consant.INSTANCE.setPlaySongList(MainActivity.mMusicUtils.musicControl.getPlayList());
                    toClass(MusicPlayActivity.class);
                } else {//默认列表
                    getDefaultPlayList(new BackDataListener<List<SongDetailData>>() {
                        @Override
                        public void back(List<SongDetailData> sl) {
                            Consant.INSTANCE.setPlayIdx(0);
                            Consant.INSTANCE.setPlaySongList(sl);
                            toClass(MusicPlayActivity.class);
                        }
                    });

                }
            }
        });
    }

    /**
     * Requests song list type 2 and keeps the non-null entries whose label contains the given
     * text. A null or empty source never calls back, but a filtered result can be empty, which is
     * why callers check the size.
     */
    void getDefaultPlayList(BackDataListener<List<SongDetailData>> backDataListener) {
        SonglistDataUtil.INSTANCE.getSonglist(getContext(), 2, songlist -> {
            if (songlist == null || songlist.isEmpty()) {
                // The callback is a Kotlin function type, so each branch returns Unit.INSTANCE.
                return Unit.INSTANCE;
            }
            // 使用lambda表达式
            List<SongDetailData> filteredList = songlist.stream()
                    .filter(songDetailData -> {
                        if (songDetailData == null) return false;
                        if (TextUtils.isEmpty(songDetailData.getLable())) return false;
                        return songDetailData.getLable().contains("独家铃声");
                    })
                    .collect(Collectors.toList());

            backDataListener.back(filteredList);
            return Unit.INSTANCE;
        });
    }

    /**
     * Animates 0 to 100 over 3000 ms at a linear rate. At 100, if a countdown exists, it ends the
     * session as type 1 with the dialog, stops the countdown, restores the start label and cancels
     * the alarm.
     */
    void longPressStop() {
        binding.llStop.setVisibility(View.VISIBLE);
        mValueAnimator = ObjectAnimator.ofInt(0, 100);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int progress = (int) valueAnimator.getAnimatedValue();
                binding.pbStop.setProgress(progress);
                if (progress == 100) {
                    if (timeDownContrl != null) {
                        // Minutes are (timeDown minus getTargetTime()) divided by 60, e.g. (28800
                        // - 27000) / 60 = 30; toIntExact throws if the result does not fit in an
                        // int.
                        int minutes = Math.toIntExact((timeDown - timeDownContrl.getTargetTime()) / 60);
                        showTimeEnd(1, minutes, true);
                        timeDownContrl.stop();
                        binding.tvBotType.setText("开始睡眠");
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
     * Does nothing while a countdown is running. A positive timegap is taken as the session length
     * in seconds; otherwise the length comes from the wheels.
     */
    void doStart(long timegap) {
        if (timeDownContrl != null && timeDownContrl.isStart()) return;

        if (timegap > 0) {
            timeDown = timegap;
        } else {//选择时间的模式
            timeDown = getTimeDown();
        }

        // With noise detection on, the session starts only through startRecording. If permission
        // is refused, nothing starts. Before the settings have arrived it starts without recording.
        if (functionSet != null && functionSet.getNoiseOc()) {
            checkAndStartRecording();
        } else {
            lookPhone.clear();
            realStart();
        }
    }

    /**
     * Switches to the running layout, tells the listener 0, stamps sleepTime, starts the
     * countdown, and schedules the wake alarm when the setting allows it.
     */
    void realStart() {
        binding.llTimeSet.setVisibility(View.GONE);
        binding.llTimeDown.setVisibility(View.VISIBLE);
        if (backDataListener != null) {
            backDataListener.back(0);
        }
        binding.imgStart.setVisibility(View.GONE);
        binding.imgStop.setVisibility(View.VISIBLE);
        binding.tvBotType.setText("长按结束");
        binding.tvAwake.setVisibility(View.VISIBLE);
        binding.tvAwakeSet.setVisibility(View.GONE);
        refreshAwakeTime();

        sleepTime = Calendar.getInstance().getTimeInMillis();
        binding.clockDiaView.setTotalTime(timeDown);

        // One controller is kept and reused; later sessions only reset its target through
        // setTargetTime.
        if (timeDownContrl == null) {
            timeDownContrl = new TimeDownContrl(timeDown);
            timeDownContrl.setUp(false);
        } else {
            timeDownContrl.setTargetTime(timeDown);
        }
        // Receives the seconds left on each tick; at zero or below it shows the awake overlay
        // instead of updating the digits.
        timeDownContrl.doTick(times -> {
            if (times <= 0) {
                showAwakePage();
                return null;
            } else {
                binding.clockDiaView.updateProgress(times);

                // For example, 3725 seconds gives hh 1, mm 2, ss 5, so the six digit views show 0,
                // 1, 0, 2, 0, 5.
                long hh = times / 60 / 60;
                long mm = (times - hh * 60 * 60) / 60;
                long ss = times - hh * 60 * 60 - mm * 60;

                String sh = hh < 10 ? "0" + hh : hh + "";
                String sm = mm < 10 ? "0" + mm : mm + "";
                String ms = ss < 10 ? "0" + ss : ss + "";
                try {
                    binding.todv1.showAniTopCenter(Integer.parseInt(String.valueOf(sh.charAt(0))));
                    binding.todv2.showAniTopCenter(Integer.parseInt(String.valueOf(sh.charAt(1))));
                    binding.todv3.showAniTopCenter(Integer.parseInt(String.valueOf(sm.charAt(0))));
                    binding.todv4.showAniTopCenter(Integer.parseInt(String.valueOf(sm.charAt(1))));
                    binding.todv5.showAniTopCenter(Integer.parseInt(String.valueOf(ms.charAt(0))));
                    binding.todv6.showAniTopCenter(Integer.parseInt(String.valueOf(ms.charAt(1))));
                } catch (NumberFormatException ignored){

                }
                return Unit.INSTANCE;
            }

        });


        //设置闹钟
        if (functionSet != null && functionSet.getTimeNotifyOc()) {//闹钟开启
            // The alarm fires timeDown seconds from now, so 28800 s adds 28,800,000 ms to the
            // current time.
            long nextClock = Calendar.getInstance().getTimeInMillis() + timeDown * 1000;

            // The bundle carries the song URL, the vibrate flag and type 1 under the keys exactly
            // as spelled here.
            Bundle bundle = new Bundle();
            if (functionSet.getTimeNotifyOc()) {
                bundle.putString("songurl", functionSet.getSongUrl());
            }
            bundle.putBoolean("virbrate", functionSet.getVibrateOc());
            bundle.putInt("type", 1);

            alarmIntent = AlarmContrl.INSTANCE.addOneAlarm(getActivity()
                    , AlarmContrl.getALARM_REQUESTCODE()
                    , nextClock
                    , bundle
            );
        }

    }

    /**
     * Hides the main content and shows the awake overlay; the overlay's text shows timeDown in
     * whole minutes and the song name, which is empty when settings have not loaded.
     */
    void showAwakePage() {
        ToastUtil.showShortToast("睡眠报告已生成");
        binding.rlAwake.setVisibility(View.VISIBLE);
        binding.llContent.setVisibility(View.GONE);
        binding.tvAwakeTime.setText("再睡" + (timeDown / 60) + "分钟");
        binding.tvAwakeSongName.setText("[" + (functionSet != null ? functionSet.getSongName() : "") + "]唤醒你");
        showWakeAni();
    }

    /**
     * Each two-second cycle fades the image from opaque to clear while lifting it by 100 px, and
     * it repeats indefinitely; the end listener resets alpha and offset if the animator ever ends.
     */
    void showWakeAni() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                // 计算透明度
                float alpha = 1f - value;
                binding.imgAwakeBot.setAlpha(alpha);

                // 计算位移
                float translationY = -100 * value;
                binding.imgAwakeBot.setTranslationY(translationY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.imgAwakeBot.setAlpha(1f);
                binding.imgAwakeBot.setTranslationY(0);
            }
        });
        animator.setDuration(2000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }


    /**
     * Types 1, 2 and 3 each stop recording, cancel the alarm and stop the alarm service, while any
     * other type skips that step. Every type then restores the idle layout, tells the listener 1,
     * adds to the stored total and posts the refresh event.
     */
    void showTimeEnd(int type, long sTime, boolean isConfirm) {

        switch (type) {
            case 1:
                stopRecording();
                AlarmContrl.INSTANCE.cancelOneAlarm(alarmIntent);
                stopAlarmService();
                break;
            case 2:
                stopRecording();
                AlarmContrl.INSTANCE.cancelOneAlarm(alarmIntent);
                stopAlarmService();
                break;
            case 3:
                stopRecording();
                AlarmContrl.INSTANCE.cancelOneAlarm(alarmIntent);
                stopAlarmService();
                break;
            default:
                break;
        }
        binding.imgStop.setVisibility(View.GONE);
        binding.imgStart.setVisibility(View.VISIBLE);
        binding.llStop.setVisibility(View.INVISIBLE);
        binding.llTimeSet.setVisibility(View.VISIBLE);
        binding.tvAwake.setVisibility(View.GONE);
        binding.llTimeDown.setVisibility(View.GONE);
        binding.tvAwakeSet.setVisibility(View.VISIBLE);
        binding.rlAwake.setVisibility(View.GONE);
        binding.llContent.setVisibility(View.VISIBLE);

        refreshAwakeTime();

        if (backDataListener != null) {
            backDataListener.back(1);
        }

        refreshUI();

        // getParam returns an Object typed by its 0L default, hence the cast; sTime * 1000 is
        // added, e.g. 30 adds 30000.
        SPUtils.setParam(Consant.KEY_SLEEP_ALLTIME, ((long) SPUtils.getParam(Consant.KEY_SLEEP_ALLTIME, 0L)) + sTime * 1000);

        // Lets subscribers elsewhere refresh their sleep totals after the stored value changes.
        EventBus.getDefault().post(new EventUtil(Consant.NOTIFY_SLEEP_ALLTIME, "", 0));

        // Only the long-press and swipe endings pass true; the llAwakeSleep path ends quietly
        // because it starts a new session right away.
        if (isConfirm) {
            DialogRelaxMinuteEnd dialogRelaxMinuteEnd = new DialogRelaxMinuteEnd(getContext(), R.style.CenterScaleDialogStyle);
            dialogRelaxMinuteEnd.setOwnerActivity(getActivity());
            dialogRelaxMinuteEnd.setSleepStart(sleepTime);
            dialogRelaxMinuteEnd.setSleepTime(sTime);
            dialogRelaxMinuteEnd.show();
        }
    }

    /**
     * Sends the stop action to the alarm service; onDestroy and every ending in showTimeEnd call
     * this.
     */
    void stopAlarmService() {
        Intent serviceIntent = new Intent(getActivity(), AlarmService.class);
        serviceIntent.setAction("CLOCK_STOP");
        getActivity().startService(serviceIntent);
    }


    /**
     * Counts up from 0 and acts only as a clock tick, so the relative wake text stays correct as
     * real time moves while no session runs.
     */
    void startTickRefresh() {
        if (timeDownContrl_rt == null) {
            timeDownContrl_rt = new TimeDownContrl(0);
        }
        timeDownContrl_rt.setUp(true);
        timeDownContrl_rt.doTick(seconds -> {
            if (timeDownContrl == null || !timeDownContrl.isStart()) {
                refreshAwakeTime();
            }
            return null;
        });
    }

    /**
     * tvAwake shows the chosen time, and tvAwakeSet shows the hours and minutes left, omitting a
     * zero part. For example, at 23:10 with a wake time of 07:00, 28200 s gives 7 hours and 50
     * minutes.
     */
    void refreshAwakeTime() {
        binding.tvAwake.setText((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + "唤醒你");

        long timeDowns = getTimeDown();
        int mh = (int) (timeDowns / 60 / 60);
        int mm = (int) (timeDowns - mh * 60 * 60) / 60;
        binding.tvAwakeSet.setText((mh > 0 ? mh + "小时" : "") + (mm > 0 ? mm + "分" : "") + "后唤醒你");
    }

    /**
     * Takes the wake time from now plus timeDown rather than from the wheels, e.g. 07:00 with
     * timeDown 600 shows 07:10.
     */
    void refreshAwakeTimeByNext() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, (int) timeDown / 60);

        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMin = calendar.get(Calendar.MINUTE);

        binding.tvAwake.setText((mHour < 10 ? "0" + mHour : mHour) + ":" + (mMin < 10 ? "0" + mMin : mMin) + "唤醒你");

        int mh = (int) (timeDown / 60 / 60);
        int mm = (int) (timeDown - mh * 60 * 60) / 60;
        binding.tvAwakeSet.setText((mh > 0 ? mh + "小时" : "") + (mm > 0 ? mm + "分" : "") + "后唤醒你");
    }

    /**
     * Returns the seconds from the start of the current minute to the next occurrence of
     * hour:minute. Both calendars have their seconds zeroed, so the result is a multiple of 60
     * between 60 and 86400.
     */
    public long getTimeDown() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar calendarAll = Calendar.getInstance();
        calendarAll.set(Calendar.SECOND, 0);
        calendarAll.set(Calendar.MILLISECOND, 0);

        // A target equal to the current minute rolls over to tomorrow, so picking the current time
        // gives 86400 rather than 0.
        if (calendar.getTimeInMillis() <= calendarAll.getTimeInMillis()) {// 已经是晚了
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return (calendar.getTimeInMillis() - calendarAll.getTimeInMillis()) / 1000;
    }


    @Override
    protected FragmentStartsleepBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStartsleepBinding.inflate(inflater, container, false);
    }


    /**
     * Marks that the fragment left the foreground. If it had resumed during a running countdown,
     * it stores that foreground interval and sends the whole accumulated map to the recording
     * service as JSON.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 记录离开时间
        isBackFrom = true;
        if (lookPhoneTime > 0 && timeDownContrl != null && timeDownContrl.isStart()) {
            // 如果lookPhoneTime大于0且计时器正在运行
            lookPhone.put(lookPhoneTime, System.currentTimeMillis() - lookPhoneTime);
            // 重置lookPhoneTime以便再次记录
            lookPhoneTime = 0;

            Intent serviceIntent = new Intent(getActivity(), SleepRecordService.class);
            serviceIntent.setAction("action_data_phone");
            serviceIntent.putExtra("lookPhone", GsonUtils.toJson(lookPhone));
            getActivity().startService(serviceIntent);
        }
    }

    /**
     * Takes the wake lock, resumes both tickers, and on a return stamps the time used by the next
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        WakeLock.ins().acquireWakeLock(getContext());

        if (timeDownContrl != null) {
            timeDownContrl.onResume();
        }

        if (timeDownContrl_rt != null) {
            timeDownContrl_rt.onResume();
        }

        if (isBackFrom) {
            // 记录回到前台的时间
            lookPhoneTime = System.currentTimeMillis();
            isBackFrom = false;
        }
    }

    /**
     * Created in initBroadcastReceivers; onDestroy unregisters these same instances.
     */
    private BroadcastReceiver soundDetectedReceiver;
    private BroadcastReceiver amplitudeReceiver;

    /**
     * Stops both tickers and detaches the music listener and both receivers. It also stops the
     * alarm service and recording and cancels the pending alarm, so nothing fires after the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the lock that onResume takes.
        WakeLock.ins().releaseWakeLock();
        if (timeDownContrl != null) {
            timeDownContrl.stop();
            timeDownContrl = null;
        }
        if (timeDownContrl_rt != null) {
            timeDownContrl_rt.stop();
            timeDownContrl_rt = null;
        }
        if (MainActivity.mMusicUtils != null) {
            MainActivity.mMusicUtils.removeMusicChangeListener(musicChangeListener);
        }

        stopAlarmService();

        stopRecording();

        AlarmContrl.INSTANCE.cancelOneAlarm(alarmIntent);

        // Unregistering needs the same receiver instances that initBroadcastReceivers registered.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(soundDetectedReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(amplitudeReceiver);
    }


}
