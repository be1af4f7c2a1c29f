/*
 * Hosts the app's four main tabs as fragments that share one container and are switched by hiding
 * and showing them, plus a floating mini-player bar that follows the music service through the
 * static MusicUtils. setView looks up the views and registers for EventBus. setData starts the
 * service binding, restores or creates the first tab and attaches the play-state and song-change
 * listeners. setClick wires the tabs and the bar. initFragment reads the views found in setView,
 * so setView must run before setData or setClick. Interstitial ads are loaded on start and on
 * every second tab tap, and a double back press within 1500 ms exits the app.
 */
package com.solleza.ziyyy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.ViewPageAdapter;
import com.solleza.ziyyy.dialog.CheckPhoneNumberDialog;
import com.solleza.ziyyy.dialog.DialogSongList;
import com.solleza.ziyyy.fragment.Home3Fragment;
import com.solleza.ziyyy.fragment.HomeFragment;
import com.solleza.ziyyy.fragment.HomeMineFragment;
import com.solleza.ziyyy.fragment.MusicPlayFragment;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.EventUtil;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.service.MusicService;
import com.solleza.ziyyy.util.FileUtil;
import com.solleza.ziyyy.util.GlideUtil;
import com.solleza.ziyyy.util.LogUtil;
import com.solleza.ziyyy.util.MusicUtils;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    private HomeFragment homeFragment;
    HomeMineFragment homeMineFragment;
    private Home3Fragment home3Fragment;
    private MusicPlayFragment musicPlayFragment;
    private CheckBox homeTab1;
    private CheckBox homeTab2;
    private CheckBox homeTab3;
    private CheckBox homeTab4;
    ImageView imgCover,imgPlay,imgSongList;
    TextView tvSongName,tvSongType;

    /**
     * Index of the selected tab, from 0 to 3, in the same order as the checkbox array in
     * initFragment. Index 1 is the in-tab music player, and index 2 is the tab the
     * MSG_HOME_TOTAB_3 event selects.
     */
    int mHomeTabIdx = 0;
    LinearLayout llSongFloat;
    List<Fragment> fragmentList = new ArrayList<>();
    ViewPageAdapter viewPageAdapter;
    /**
     * Static, so the instance created in setData is held by the class and not by one activity
     * object. onDestroy unbinds it but does not clear the reference.
     */
    public static MusicUtils mMusicUtils;
    /**
     * Remembered visibility of the mini-player bar. It starts INVISIBLE, becomes VISIBLE on the
     * first PLAYING state and is never set back here, so tabs 0 and 3 keep showing the bar after
     * playback stops.
     */
    int songFloatVisi = View.INVISIBLE;
    /**
     * Counts only tab taps; the event handler and the bar click do not add to it. initFragment
     * loads an ad when the count is even. For example, the call from setData runs at 0, the first
     * tap makes 1 and shows no ad, and the second tap makes 2 and loads one.
     */
    int clickTabNum = 0;


    @Override
    protected void setView() {
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            LogUtil.i("event", "onCreateView >> EventBus register");
            EventBus.getDefault().register(this);
        }
        homeTab1 = (CheckBox) fvbi( R.id.home_tab1);
        homeTab2 = (CheckBox) fvbi( R.id.home_tab2);
        homeTab3 = (CheckBox) fvbi( R.id.home_tab3);
        homeTab4 = (CheckBox) fvbi( R.id.home_tab4);
        llSongFloat = (LinearLayout) fvbi( R.id.llSongFloat);
        imgCover = (ImageView) fvbi( R.id.imgSongCover);
        imgPlay = (ImageView) fvbi( R.id.imgSongPlay);
        imgSongList = (ImageView) fvbi( R.id.imgSongList);
        tvSongName = (TextView) fvbi( R.id.tvSongName);
        tvSongType = (TextView) fvbi( R.id.tvSongType);
        showCheckPhoneDialog();
    }

    @Override
    protected void setData() {
        // Only the "test" channel gets the dialog with the device diagnostics.
        if (CApplication.getInstance().channel.equals("test")) {
            showOiadInfo();
        }
        // Runs on every setData, whatever isShowAd reports for this placement, and the ad is shown
        // as soon as it loads.
        InterstitialAdUtil.getInstance().loadAd(MainActivity.this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showInterstitialFullAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail() {

            }
        });


        SPUtils.setParam("isGuide", false);
        // The service must be bound here, before the listeners below are added to the same
        // MusicUtils.
        mMusicUtils = new MusicUtils();
        mMusicUtils.init(MainActivity.this);
        mMusicUtils.bindService();
        // After a recreation the fragment manager has restored the tab fragments: take them back.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("tab0");
        musicPlayFragment = (MusicPlayFragment) getSupportFragmentManager().findFragmentByTag("tab1");
        home3Fragment = (Home3Fragment) getSupportFragmentManager().findFragmentByTag("tab2");
        homeMineFragment = (HomeMineFragment) getSupportFragmentManager().findFragmentByTag("tab3");
        // This runs after the lookups above. Without them the fields would be null, and
        // initFragment would add a second fragment with the same tag on top of the restored one.
        initFragment();

        FileUtil.createDirectory(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString()+"/photo");

        mMusicUtils.addPlayStateListener( new MusicService.OnMusiPlayStateListener() {
            @Override
            public void onStateChanged(MusicService.PLAY_STATE state) {
                // PLAYING shows the bar only on tabs 0 and 3, the same tabs where initFragment
                // applies songFloatVisi. Every other state only swaps the icon to "play" and
                // leaves the bar's visibility unchanged.
                switch (state){
                    case PLAYING:
                        if (mHomeTabIdx==0||mHomeTabIdx==3) {
                            llSongFloat.setVisibility(View.VISIBLE);
                        }
                        songFloatVisi = View.VISIBLE;
                        imgPlay.setImageResource(R.mipmap.icon_home_mp_pause);
                        break;
                    default:
                        imgPlay.setImageResource(R.mipmap.icon_home_mp_play);
                        break;
                }

            }
        });

        mMusicUtils.addMusicChangeListener(new MusicService.OnMusicChangeListener() {
            @Override
            public void onMusicChanged(SongDetailData data,int idx) {
                tvSongName.setText(data.getName());
                // Appending "" turns the value into a string, so the CharSequence overload of
                // setText is used.
                tvSongType.setText(data.getType()+"");
                GlideUtil.GlideImageDefault( data.getPictureUrl(),imgCover, 5);
            }
        });


    }

    @Override
    protected void setClick() {
        homeTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTabNum++;
                mHomeTabIdx = 0;
                initFragment();
            }
        });
        homeTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTabNum++;
                mHomeTabIdx = 1;
                initFragment();
            }
        });
        homeTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTabNum++;
                mHomeTabIdx = 2;
                initFragment();
            }
        });

        homeTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickTabNum++;

                mHomeTabIdx = 3;
                initFragment();
            }
        });

        // Acts only in the PLAYING and PAUSE states. Any other state, or a control that is not
        // bound yet, leaves the tap without effect.
        imgPlay.setOnClickListener(view -> {
            if (mMusicUtils==null) return;
            if (mMusicUtils.musicControl !=null) {
                switch (mMusicUtils.musicControl.getPlayState()){
                    case PLAYING:
                        mMusicUtils.musicControl.pausePlay();
                        break;
                    case PAUSE:
                        mMusicUtils.musicControl.resumePlay();
                        break;
                }
            }

        });

        imgSongList.setOnClickListener(view -> {
            DialogSongList dialogSongList = new DialogSongList(MainActivity.this, R.style.BottomDialogStyle);
            dialogSongList.setOwnerActivity( MainActivity.this);
            // When the service control is not bound yet, the dialog opens without a list being
            // set.
            if (mMusicUtils!=null&&mMusicUtils.musicControl!=null)
            dialogSongList.setmList(mMusicUtils.musicControl.getPlayList());
            dialogSongList.show();

        });


        llSongFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMusicUtils==null||mMusicUtils.musicControl==null) return;

                // A value of 1 matches the argument given to the tab's MusicPlayFragment, so the
                // player is brought up by switching to tab 1. Any other value copies the current
                // index and play list into Consant and opens MusicPlayActivity.
                if (mMusicUtils.musicControl.getFromPgaeType() == 1) { //跳转音乐播放页
                    mHomeTabIdx = 1;
                    initFragment();
                }else{
                    Consant.INSTANCE.setPlayIdx(mMusicUtils.musicControl.getContentIdx());
                    Consant.INSTANCE.setPlaySongList(mMusicUtils.musicControl.getPlayList());
                    toClass(MusicPlayActivity.class);
                }
            }
        });
    }


    /**
     * 初始化fragment
     */
    private void initFragment() {

        // All four tabs go through one transaction. Each checkbox is checked only for the selected
        // index. The selected fragment is created and added under the tag "tabN" the first time
        // and shown after that, and every other fragment that exists is hidden. The "tabN" tags
        // are what setData uses to find the fragments again after a recreation. Tabs 1 and 2
        // always hide the bar, while tabs 0 and 3 restore songFloatVisi.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CheckBox[] boxs = {homeTab1, homeTab2, homeTab3, homeTab4};
        for (int i = 0; i < boxs.length; i++) {
            boxs[i].setChecked(mHomeTabIdx == i);
            boolean show = mHomeTabIdx == i;
            switch (i) {
                case 0:
                    if (show) {
                        llSongFloat.setVisibility(songFloatVisi);
                        if (homeFragment == null) {
                            homeFragment = new HomeFragment();
                            transaction.add(R.id.fl_content, homeFragment, "tab0");
                        } else {
                            transaction.show(homeFragment);
                        }
                    } else {
                        if (homeFragment != null) {
                            transaction.hide(homeFragment);
                        }
                    }
                    break;
                case 1:
                    if (show) {
                        llSongFloat.setVisibility(View.INVISIBLE);
                        if (musicPlayFragment == null) {
                            musicPlayFragment = new MusicPlayFragment(1);
                            transaction.add(R.id.fl_content, musicPlayFragment, "tab1");

                        } else {
                            transaction.show(musicPlayFragment);
                        }
                    } else {
                        if (musicPlayFragment != null) {
                            transaction.hide(musicPlayFragment);
                        }
                    }
                    break;
                case 2:
                    if (show) {
                        llSongFloat.setVisibility(View.INVISIBLE);
                        if (home3Fragment == null) {
                            home3Fragment = new Home3Fragment();
                            transaction.add(R.id.fl_content, home3Fragment, "tab2");
                        } else {
                            transaction.show(home3Fragment);
                        }
                    } else {
                        if (home3Fragment != null) {
                            transaction.hide(home3Fragment);
                        }
                    }
                    break;
                case 3:
                    if (show) {
                        llSongFloat.setVisibility(songFloatVisi);
                        if (homeMineFragment == null) {
                            homeMineFragment = new HomeMineFragment();
                            transaction.add(R.id.fl_content, homeMineFragment, "tab3");
                        } else {
                            transaction.show(homeMineFragment);
                        }
                    } else {
                        if (homeMineFragment != null) {
                            transaction.hide(homeMineFragment);
                        }
                    }
                    break;

            }
        }
        // Allowing state loss lets a tab switch that arrives after the state was saved, such as
        // one from an event, commit without an IllegalStateException. The switch may be lost if
        // the activity is then recreated.
        transaction.commitAllowingStateLoss();

        // An ad is loaded only on an even tap count and only when the "插屏" placement is enabled.
        if ((clickTabNum%2==0)&& CApplication.getInstance().isShowAd("插屏")) {
            InterstitialAdUtil.getInstance().loadAd(MainActivity.this, "插屏", new IntersititialAdListener() {
                @Override
                public void adLoaded() {
                    InterstitialAdUtil.getInstance().showInterstitialFullAd();
                }

                @Override
                public void adClose() {

                }

                @Override
                public void adLoadFail() {

                }
            });
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }
    /**
     * The three overrides below all read their settings under the same key, "热启动开屏1".
     */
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The service is unbound before EventBus unregisters, and setView is where the
        // registration was made.
        if (mMusicUtils!=null)
            mMusicUtils.unbind(true);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the oaid, the isNature flag and the device status in one dialog. The confirm button
     * copies that same text to the clipboard.
     */
    private void showOiadInfo() {
        String content = "oaid:" + CApplication.getInstance().oaid + "\n" +
                "isNature:" + CApplication.getInstance().isNature + ",\n" +
                "是否风险:" + CApplication.getInstance().getAliyunDeviceStatus();


        new PublicTextDialog(mContext, "oaid", content, new PublicTextDialogInterface() {
            @Override
            public void enterClick() {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", content));
                ToastUtil.showShortToast("已复制");
            }

            @Override
            public void cancleClick() {

            }
        }).show();
    }

    /**
     * Time of the last back press that showed the toast, starting at 0.
     */
    private long mExitTime = 0;
    //退出
    @Override
    public void onBackPressed() {


        // For example, a first press at t=10000 shows the toast and stores 10000. A second press
        // at 11200 is 1200 ms later, which is not over 1500, so the app exits. A press at 11600 is
        // 1600 ms later, so it shows the toast again and resets the time.
        if (System.currentTimeMillis() - mExitTime > 1500) {
            ToastUtil.showShortToast("再按一次退出app");
            mExitTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().appExit();
        }



    }


    /**
     * Runs on the main thread, because it changes views and commits a fragment transaction. The
     * switch does not add to clickTabNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUtil event) {
        if (TextUtils.equals(event.getMsg(), Consant.MSG_HOME_TOTAB_3)){
            mHomeTabIdx = 2;
            initFragment();
        }
    }


    void showCheckPhoneDialog(){
        // If the flag has never been saved, it reads as false, so the dialog appears.
        boolean isInputNumber = (boolean) SPUtils.getParam("input_phone_number", false);
        // The dialog is shown only on the "yingyongbao" channel, and only until the
        // input_phone_number flag is true.
        if (TextUtils.equals(CApplication.getInstance().channel, "yingyongbao")
                &&!isInputNumber){
            CheckPhoneNumberDialog checkPhoneNumberDialog = new CheckPhoneNumberDialog(mContext, R.style.CenterScaleDialogStyle);
            checkPhoneNumberDialog.setOwnerActivity(activity);
            checkPhoneNumberDialog.show();
        }
    }

}
