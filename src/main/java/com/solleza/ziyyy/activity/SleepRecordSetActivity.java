/*
 * Edits the sleep-record settings, a stored FunctionSet holding a chosen song and three switches:
 * vibrate, noise recording and a time notification. The ViewModel's LiveData pushes each loaded or
 * saved record into the functionSet field and refreshes the label and three icons. Each click
 * flips one flag on that field and saves it with insert, and the observer then receives it again.
 * On start, the default list's first song is passed with SET_RECORDSLEET to getSetByType. A new
 * song is chosen on a list screen started for a result with the literal request code 7000.
 */
package com.solleza.ziyyy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.database.FunctionSet;
import com.solleza.ziyyy.database.SetViewModel;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.TopDialogUtil;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.Unit;

public class SleepRecordSetActivity extends BaseActivity {
    LinearLayout llSong;
    LinearLayout llVirbate ;
    TextView tvSongName;
    ImageView imgOpen;
    ImageView imgOpenNoise ;
    ImageView imgOpenReTime;
    ImageView imgOpenFb;

    LinearLayout llFb ;
    LinearLayout llRecordSound ;
    LinearLayout llTimeAwake;

    /**
     * Null until the observer first fires; every click handler checks for this, so taps made
     * before loading do nothing.
     */
    FunctionSet  functionSet ;
    SetViewModel setViewModel;
    @Override
    protected void setView() {
        setBack( R.mipmap.icon_page_back_black);
        setTitle("设置",Color.WHITE);
        setRight("完成", Color.parseColor("#7B75FF"));
        llSong = (LinearLayout) fvbi(R.id.llSong);
        llVirbate = (LinearLayout) fvbi(R.id.llVirbate);
        tvSongName = (TextView) fvbi(R.id.tvSongName);
        imgOpen = (ImageView) fvbi(R.id.imgOpen);
        imgOpenNoise = (ImageView) fvbi(R.id.imgOpenNoise);
        imgOpenReTime = (ImageView) fvbi(R.id.imgOpenReTime);
        llRecordSound = (LinearLayout) fvbi(R.id.llRecordSound);
        llTimeAwake = (LinearLayout) fvbi(R.id.llTimeAwake);

        // Scoped to this activity, so the same ViewModel and LiveData are returned after
        // configuration changes.
        setViewModel = new ViewModelProvider(this).get(SetViewModel.class);
        setViewModel.getMutableLiveData().observe(this,(functionSet)->{
            this.functionSet = functionSet;
            tvSongName.setText(functionSet.getSongName());
            imgOpen.setImageResource(functionSet.getVibrateOc() ? R.mipmap.icon_dms_timeclose : R.mipmap.icon_dms_timeopen);
            // Each icon is re-picked from its own flag on every update, so the icons always follow
            // the last saved record.
            imgOpenReTime.setImageResource(functionSet.getTimeNotifyOc() ? R.mipmap.icon_dms_timeclose : R.mipmap.icon_dms_timeopen);
            imgOpenNoise.setImageResource(!functionSet.getNoiseOc() ? R.mipmap.icon_dms_timeopen : R.mipmap.icon_dms_timeclose);
        });

        getDefaultPlayList(new BackDataListener<List<SongDetailData>>() {
            @Override
            public void back(List<SongDetailData> data) {
                // getSetByType is called only when the filtered list has at least one song; an
                // empty list skips it.
                if(data.size()> 0){
                    setViewModel.getSetByType(Consant.SET_RECORDSLEET,data.get(0));
                }
            }
        });
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Finishes without a separate save, because each toggle and song choice was already passed
        // to insert.
        finish();
    }

    @Override
    protected void setData() {
        refreshUI();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7000 has to match the request code passed when the song list opens; changing only one of
        // them stops results from being applied. The result code itself is not checked.
        if(requestCode == 7000){
            if(data!=null) {
                SongDetailData songResponse = (SongDetailData) data.getSerializableExtra("data");
                if (songResponse != null){
                    // Math.toIntExact throws ArithmeticException if the song id does not fit in an
                    // int.
                    functionSet.setSongId(Math.toIntExact(songResponse.getId()));
                    functionSet.setSongName(songResponse.getName());
                    // An empty or null label is stored as "", so the saved label is never null.
                    functionSet.setSongLabel(TextUtils.isEmpty(songResponse.getLable()) ? "" : songResponse.getLable());
                    functionSet.setSongUrl(songResponse.getMp3Url());
                    setViewModel.insert(functionSet);
                }
            }
        }
    }

    @Override
    protected void setClick() {
        llSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(functionSet != null){
                    Bundle bundle = new Bundle();
                    // Sends type 1, where the relax-minute screen sends 0, plus the current song
                    // id under "sId".
                    bundle.putInt("type",1);
                    bundle.putInt("sId",functionSet.getSongId());
                    toClass(JlSmSongListActivity.class,bundle,7000);
                }
            }
        });
        llVirbate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(functionSet != null){
                    boolean vicrbateOc = !functionSet.getVibrateOc();
                    functionSet.setVibrateOc(vicrbateOc);
                    setViewModel.insert(functionSet);
                }
            }
        });

        // The record-sound row flips the noise flag, not a separate sound setting.
        llRecordSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(functionSet != null){
                    boolean noiseOc = !functionSet.getNoiseOc();
                    functionSet.setNoiseOc(noiseOc);
                    setViewModel.insert(functionSet);
                }
            }
        });

        // The time-awake row flips the time-notify flag shown by imgOpenReTime.
        llTimeAwake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(functionSet != null){
                    boolean timeNotifyOc = !functionSet.getTimeNotifyOc();
                    functionSet.setTimeNotifyOc(timeNotifyOc);
                    setViewModel.insert(functionSet);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for REQUESTCODE_VIRBATE_PERMISSION are handled; the top dialog is dismissed
        // whether or not the permission was granted.
        if(requestCode == Consant.REQUESTCODE_VIRBATE_PERMISSION){
            TopDialogUtil.getInstance().dimissTopDialog();
            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
            }
        }
    }

    /**
     * Fetches song list 2 and keeps songs whose label contains the first HOME_JX_SONGNAME entry,
     * dropping null entries and empty labels. A null or empty list from the fetch never reaches
     * the listener. With labels "X,Y", "" and "Y" and a songType of "X", only the first song is
     * kept.
     */
    void getDefaultPlayList(BackDataListener<List<SongDetailData>> listener){
        String songType = Consant.HOME_JX_SONGNAME[0];
        SonglistDataUtil.INSTANCE.getSonglist(mContext, 2, songModels -> {
            if(songModels != null ){
                if(!songModels.isEmpty()){
                    List<SongDetailData> songList = songModels.stream().filter(new Predicate<SongDetailData>() {
                        @Override
                        public boolean test(SongDetailData songModel) {
                            if (songModel == null) return false;
                            if(TextUtils.isEmpty(songModel.getLable())){
                                return false;
                            }
                            return songModel.getLable().contains(songType);
                        }
                    }).collect(Collectors.toList());

                    listener.back(songList);
                }
            }
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    protected boolean isShowAd() {
        // Uses the same ad key as the other screens, so they share one set of ad settings.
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

    void refreshUI(){

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sleeprecord_set;
    }
}
