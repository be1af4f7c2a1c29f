/*
 * Builds the screen for creating or editing one alarm. An hour wheel and a minute wheel pick the
 * time, two rows open a song picker and a repeat dialog, and an icon toggles vibration. The intent
 * extra "type" picks the mode. Add mode starts from a fresh AlarmData filled with the first
 * matching default song, while edit mode waits for AlarmViewModel.getOneData to deliver the stored
 * record. Every control writes into the shared alarmData field and then calls refreshUI to redraw
 * the views. Save checks the notification permission, writes the wheel time, reschedules edited
 * open alarms through AlarmContrl, stores the record and closes the screen.
 */
package com.solleza.ziyyy.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.clock.AlarmContrl;
import com.solleza.ziyyy.database.AlarmConfig;
import com.solleza.ziyyy.database.AlarmData;
import com.solleza.ziyyy.database.AlarmViewModel;
import com.solleza.ziyyy.dialog.DialogLockRepeat;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.solleza.ziyyy.wheel.OnItemSelectedListener;
import com.solleza.ziyyy.wheel.WheelView;
import com.solleza.ziyyy.wheel.demo.DateAdapter;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.TopDialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import kotlin.Unit;

public class JsLockAddActivity extends BaseActivity {


    /**
     * wheel_view1 shows hourList and wheel_view2 shows minuteList, as set up in setData.
     */
    WheelView wheel_view1, wheel_view2;

    /**
     * Two-digit labels "00" to "23" and "00" to "59", filled in setData. Times are found in these
     * lists by exact string match, so the padding must agree with formatAlarmTime.
     */
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();

    LinearLayout llSong, llRepeat, llVirbate;
    TextView tvSongName, tvRepeat;
    ImageView imgOpen;
    TextView tvSave;


    /**
     * The current picked time. setData places the wheels from these values, so add mode first
     * shows 07:00, which is index 7 of hourList and index 0 of minuteList.
     */
    int hour = 7;
    int minute = 0;

    AlarmViewModel alarmViewModel;
    /**
     * The record every control edits in place. In edit mode it stays null until getOneData
     * delivers, which is why the wheel listeners check it for null.
     */
    AlarmData alarmData;
    int type = 0;//0 add 1修改

    /**
     * All three ad hooks query CApplication with the same key string, so the show flag, placement
     * and scenario come from one configuration entry.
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
    protected int setLayout() {
        return R.layout.activity_js_lockadd;
    }

    @Override
    protected void setView() {
        //type 0 add 1:修改
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen stays in add mode.
        if(bundle!=null){
            type = bundle.getInt("type",0);
        }
        setBack(R.mipmap.icon_page_back_black);
        wheel_view1 = (WheelView) fvbi(R.id.wheel_view1);
        wheel_view2 = (WheelView) fvbi(R.id.wheel_view2);

        llSong = (LinearLayout) fvbi(R.id.llSong);
        llRepeat = (LinearLayout) fvbi(R.id.llRepeat);
        llVirbate = (LinearLayout) fvbi(R.id.llVirbate);

        tvSongName = (TextView) fvbi(R.id.tvSongName);
        tvRepeat = (TextView) fvbi(R.id.tvRepeat);
        imgOpen = (ImageView) fvbi(R.id.imgOpen);
        tvSave = (TextView) fvbi(R.id.tvSave);

        alarmViewModel = new ViewModelProvider(this).get(AlarmViewModel.class);
        // Only edit mode uses the delivered record; in add mode the value is ignored. The indexOf
        // lookups below need hourList and minuteList already filled by setData, or they return -1.
        alarmViewModel.getOneData().observe(this, alarmData -> {
            if(type==1){
                this.alarmData = alarmData;
                refreshUI();
                String timestr = alarmData.getAlarmTime();
                if (!TextUtils.isEmpty(timestr) && timestr.contains(":")) {
                    String[] alarmpreifix = timestr.split(":");
                    // Only the first two colon-separated parts are read, and parseInt throws on a
                    // part that is not a number; "07:30" gives hour 7 and minute 30.
                    hour = Integer.parseInt(alarmpreifix[0]);
                    minute = Integer.parseInt(alarmpreifix[1]);

                    // The values are padded again so they match the list labels: hour 7 becomes
                    // "07", which is found at index 7.
                    int hriindex = hourList.indexOf(hour < 10 ? ("0" + hour) : ("" + hour));
                    int mniindex = minuteList.indexOf(minute < 10 ? ("0" + minute) : ("" + minute));

                    wheel_view1.setCurrentItem(hriindex);
                    wheel_view2.setCurrentItem(mniindex);
                }
            }

        });

        // Add mode creates a blank record right away, so the listeners and click handlers have
        // something to write into before the default song arrives.
        if(type==0){
            alarmData = new AlarmData();
            refreshUI();
        }

    }

    /**
     * Redraws the song name, the vibration icon and the repeat text from alarmData, and does
     * nothing while alarmData is null.
     */
    void refreshUI(){
        if(alarmData!=null){
            tvSongName.setText(alarmData.getSongName());
            imgOpen.setImageResource(alarmData.getVibrateOc() ? R.mipmap.icon_dms_timeclose : R.mipmap.icon_dms_timeopen);
            // When the type's label equals the literal compared here, the repeat text lists the
            // chosen days instead of the label. For example, alarmEditTime "5,1,3" is parsed and
            // sorted to 1,3,5, and each index is looked up in WEEK_TYPE behind the same prefix,
            // with no separator between days. A token that is not an integer throws.
            if(TextUtils.equals(AlarmConfig.ALARM_TYPE[alarmData.getAlarmType()],"自定义")){
                String[] iarr = alarmData.getAlarmEditTime().split(",");
                IntStream intStream = Arrays.stream(iarr).mapToInt(i -> Integer.parseInt(i));
                int[] osis = intStream.sorted().toArray();
                StringBuilder stringBuilder = new StringBuilder();
                for(int i=0; i<osis.length; i++){
                    stringBuilder.append("周"+AlarmConfig.WEEK_TYPE[osis[i]]);
                }
                tvRepeat.setText(stringBuilder.toString());
            }else{
                tvRepeat.setText(AlarmConfig.ALARM_TYPE[alarmData.getAlarmType()]);
            }
        }
    }

    /**
     * Pads each part to two digits: (7, 5) gives "07:05", which matches the labels in hourList and
     * minuteList.
     */
    private String formatAlarmTime(int hours, int minutes) {
        return (hours < 10 ? ("0" + hours) : String.valueOf(hours)) + ":" + (minutes < 10 ? ("0" + minutes) : String.valueOf(minutes));
    }
    @Override
    protected void setData() {

        for (int i = 0; i < 24; i++) {
            hourList.add((i < 10 ? "0" : "") + String.valueOf(i));
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add((i < 10 ? "0" : "") + String.valueOf(i));
        }
        wheel_view1.setCyclic(true);
        wheel_view2.setCyclic(true);

        wheel_view1.setAdapter(new DateAdapter(hourList));
        wheel_view2.setAdapter(new DateAdapter(minuteList));

        wheel_view1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The selected label is parsed back to an int and the stored time is rebuilt from
                // both fields, so turning either wheel rewrites the whole "HH:mm" string.
                hour = Integer.parseInt(hourList.get(index));
                if (alarmData != null) {
                    alarmData.setAlarmTime(formatAlarmTime(hour, minute));
                }
            }
        });

        wheel_view2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minute = Integer.parseInt(minuteList.get(index));
                if (alarmData != null) {
                    alarmData.setAlarmTime(formatAlarmTime(hour, minute));
                }
            }
        });

        // Places the wheels at the current hour and minute.
        int hriindex = hourList.indexOf(hour < 10 ? ("0" + hour) : ("" + hour));
        int mniindex = minuteList.indexOf(minute < 10 ? ("0" + minute) : ("" + minute));

        wheel_view1.setCurrentItem(hriindex);
        wheel_view2.setCurrentItem(mniindex);

        if(type ==0){
            // getDefaultPlayList calls back only when the fetched list is non-empty, but the
            // filtered list can still be empty, so the first entry is used only after the size
            // check. refreshUI runs whenever the callback fires.
            getDefaultPlayList(new BackDataListener<List<SongDetailData>>() {
                @Override
                public void back(List<SongDetailData> data) {
                    if(data!=null&&data.size()>0){
                        alarmData.setSongId((int) data.get(0).getId());
                        alarmData.setSongLabel(data.get(0).getLable());
                        alarmData.setSongName(data.get(0).getName());
                        alarmData.setSongUrl(data.get(0).getMp3Url());
                    }
                    refreshUI();
                }
            });
        }
    }

    @Override
    protected void setClick() {
        llSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Request code 7000 is matched in onActivityResult. The current song id travels
                // as "sId", which the picker compares with song ids.
                bundle.putInt("type",0);
                if(alarmData!=null){
                    bundle.putInt("sId",alarmData.getSongId());
                }
                toClass(JlSmSongListActivity.class,bundle,7000);
            }
        });
        llRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLockRepeat dialogLockRepeat = new DialogLockRepeat(JsLockAddActivity.this, R.style.BottomDialogStyle);
                dialogLockRepeat.setOwnerActivity(JsLockAddActivity.this);
                // The dialog opens with the record's current type selected.
                dialogLockRepeat.setmSelectIdx(alarmData.getAlarmType());
                dialogLockRepeat.setBackDataListener(new BackDataListener<String>() {
                    @Override
                    public void back(String data) {
                        Log.i("devlog", "back: "+data);
                        // A reply with a hyphen carries a day list after it: "6-1,3" sets type 6
                        // and edit time "1,3". A hyphenated reply that does not split into exactly
                        // two parts changes nothing. Any other reply must parse as an integer type
                        // index.
                        if(data.contains("-")){
                            String[] dataarr = data.split("-");
                            if(dataarr.length==2){
                                alarmData.setAlarmType(6);
                                alarmData.setAlarmEditTime(dataarr[1]);
                            }
                        }else{
                            alarmData.setAlarmType(Integer.parseInt(data));
                        }
                        refreshUI();
                    }
                });

                dialogLockRepeat.show();
            }
        });
        imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored vibration flag, and refreshUI then swaps the icon.
                boolean vibrateOc = !alarmData.getVibrateOc();
                alarmData.setVibrateOc(vibrateOc);
                refreshUI();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 13 and above without notification permission, this only asks for the
                // permission and returns, so the user must tap save again after granting it.
                if (!checkNotifyPermission()) {
                    return;
                }

                // The wheels are read again here instead of trusting the hour and minute fields.
                // An index out of range keeps the previous value.
                int hriindex = wheel_view1.getCurrentItem();
                int mniindex = wheel_view2.getCurrentItem();

                if (hriindex >= 0 && hriindex < hourList.size()) {
                    hour = Integer.parseInt(hourList.get(hriindex));
                }

                if (mniindex >= 0 && mniindex < minuteList.size()) {
                    minute = Integer.parseInt(minuteList.get(mniindex));
                }

                alarmData.setAlarmTime(formatAlarmTime(hour, minute));
                // A new alarm is scheduled by alarmViewModel.insert once stored, under its stored
                // id. An edited alarm is rescheduled only if it is open, cancelling first so the old
                // trigger does not linger. Then the screen closes.
                if(type!=0){
                    if(alarmData.isOpen()){
                        AlarmContrl.INSTANCE.cancelByAlarmData(activity, alarmData);
                        AlarmContrl.INSTANCE.addOneByAlarmData(activity, alarmData, false);
                    }
                }
                alarmViewModel.insert(alarmData);
                finish();
            }
        });
    }


    /**
     * Returns true below API 33 or when POST_NOTIFICATIONS is granted. Otherwise it shows an
     * explanation banner, requests the permission with code 1001 and returns false.
     */
    boolean checkNotifyPermission() {
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                TopDialogUtil.getInstance().showTopDialog("通知权限说明\n开启后才能进行播放", activity);
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
                return false;
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // Dismisses the banner shown by checkNotifyPermission whatever the user chose.
                // Nothing here retries the save.
                TopDialogUtil.getInstance().dimissTopDialog();
                if (grantResults.length > 0) {
                    int perCode = grantResults[0];
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes 2 to SonglistDataUtil.getSonglist. When the result is non-empty, it forwards only the
     * entries whose label contains the literal tested below, dropping null entries and blank
     * labels. The lambda returns Unit.INSTANCE because the callback is a Kotlin function type.
     */
    void getDefaultPlayList(BackDataListener<List<SongDetailData>> backDataListener){
        SonglistDataUtil.INSTANCE.getSonglist(mContext, 2, songDetailDataList -> {
            if(songDetailDataList==null||songDetailDataList.isEmpty()){
                return Unit.INSTANCE;
            }
            List<SongDetailData> data = songDetailDataList.stream().filter(new Predicate<SongDetailData>() {
                @Override
                public boolean test(SongDetailData songDetailData) {
                    if(songDetailData==null) return false;
                    if(TextUtils.isEmpty(songDetailData.getLable())) return false;
                    return songDetailData.getLable().contains("独家铃声");
                }
            }).collect(Collectors.toList());

            backDataListener.back(data);
            return Unit.INSTANCE;
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the song picker started with request code 7000. The result code is
        // not checked, so any returned intent carrying a "data" song is applied. Math.toIntExact
        // throws if the song id does not fit in an int, and a null label is stored as an empty
        // string.
        if(requestCode==7000){
            if(data!=null){
                SongDetailData songDetailData = (SongDetailData) data.getSerializableExtra("data");
                if(songDetailData!=null){
                    alarmData.setSongId(Math.toIntExact(songDetailData.getId()));
                    alarmData.setSongName(songDetailData.getName());
                    alarmData.setSongLabel(TextUtils.isEmpty(songDetailData.getLable()) ? "" : songDetailData.getLable());
                    alarmData.setSongUrl(songDetailData.getMp3Url());
                }
                refreshUI();
            }
        }
    }
}
