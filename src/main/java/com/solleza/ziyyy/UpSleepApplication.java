/*
 * Sets up process-wide state when the app starts and lets other code reach it through
 * getInstance(). onCreate stores the singleton, initializes the LitePal database, adds four
 * activity classes to AppFrontBackHelper.insertAdFilters, and pre-initializes Umeng. It then
 * reloads every stored alarm and re-applies it to AlarmContrl. The instance also carries playback
 * state shared between screens: the current song and its play position. Full Umeng init and the
 * per-process WebView directory are separate public methods that onCreate does not call.
 */
package com.solleza.ziyyy;

import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.solleza.ziyyy.activity.MainActivity;
import com.solleza.ziyyy.activity.VipActivity;
import com.solleza.ziyyy.clock.AlarmContrl;
import com.solleza.ziyyy.database.AlarmData;
import com.solleza.ziyyy.database.AlarmViewModel;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.baobei.SearchWebActivity;
import com.calbevik.common.activity.baobei.WordsActivity;
import com.calbevik.common.util.AppFrontBackHelper;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.litepal.LitePal;

public class UpSleepApplication extends CApplication {
    /**
     * Held only until the alarm callback runs, which sets it back to null.
     */
    AlarmViewModel viewModel;

    /**
     * Assigned in onCreate, so getInstance() returns null before the Application has been created.
     */
    private static UpSleepApplication instance;

    //        保存歌曲播放时间
    public int musicCurrentTime;

    /**
     * Null until some caller sets a song.
     */
    private SongDetailData currentPlayingMusic;

    public static UpSleepApplication getInstance() {
        return instance;
    }

    public int getMusicCurrentTime() {
        return musicCurrentTime;
    }

    public void setMusicCurrentTime(int musicCurrentTime) {
        this.musicCurrentTime = musicCurrentTime;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before reRigesterAlarm, because its callback passes instance to AlarmContrl
        // as the Context.
        instance = this;
        //进行 litepal数据库连接
        LitePal.initialize(this);
        // These four activity classes go into a shared collection owned by AppFrontBackHelper.
        AppFrontBackHelper.insertAdFilters.add(MainActivity.class);
        AppFrontBackHelper.insertAdFilters.add(VipActivity.class);
        AppFrontBackHelper.insertAdFilters.add(WordsActivity.class);
        AppFrontBackHelper.insertAdFilters.add(SearchWebActivity.class);
        // Only the Umeng pre-init runs at startup; the full UMConfigure.init lives in initUmeng.
        initPreUmeng();
        reRigesterAlarm();
    }

    //    预加载友盟业务
    public void initPreUmeng() {
        UMConfigure.preInit(this, this.getResources().getString(com.calbevik.common.R.string.umeng_key), CApplication.getInstance().channel);
    }

    //    初始化加载友盟业务
    public void initUmeng() {
        UMConfigure.init(this, getResources().getString(com.calbevik.common.R.string.umeng_key), CApplication.getInstance().channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 非主进程中为 WebView 设置独立的数据目录
     */
    public void initWebViewSet() {
        // getProcessName and setDataDirectorySuffix need API 28 (P); on older devices nothing is
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            // In the main process the process name equals the package name, so only other
            // processes get a suffix.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public SongDetailData getCurrentPlayingMusic() {
        return currentPlayingMusic;
    }

    public void setCurrentPlayingMusic(SongDetailData currentPlayingMusic) {
        this.currentPlayingMusic = currentPlayingMusic;
    }

    /**
     * 重新注册闹钟
     */
    void reRigesterAlarm() {
        Log.i("lzz", "reRigesterAlarm: ");
        viewModel = new AlarmViewModel();
        viewModel.getAllBack(new BackDataListener<List<AlarmData>>() {
            @Override
            public void back(List<AlarmData> alarmDataList) {
                Log.i("lzz", "back: app enter add alarm");
                // A null or empty list leaves every alarm as it is.
                if (alarmDataList != null && alarmDataList.size() > 0) {
                    alarmDataList.forEach(alarmData -> {
                        if (alarmData.isOpen()) {
                            // Open alarms are scheduled again and closed ones are cancelled, so
                            // the system alarms match the stored state after each start.
                            AlarmContrl.INSTANCE.addOneByAlarmData(instance, alarmData, true);
                        } else {
                            AlarmContrl.INSTANCE.cancelByAlarmData(instance, alarmData);
                        }
                    });
                }
                viewModel = null;
            }
        });
    }
}
