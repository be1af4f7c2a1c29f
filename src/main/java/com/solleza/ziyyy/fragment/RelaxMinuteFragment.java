/*
 * Lets the user choose a rest length in minutes and shows the clock time at which that rest would
 * end. Type 0 shows a wheel of 1 to 90 minutes and reports each pick through the listener. Types 1
 * to 4 show a fixed count of 10, 24, 40 or 60 minutes. Type and minute are stored as fragment
 * arguments, so onAttach can restore them when the system re-creates the fragment. initData picks
 * the layout, fills it, then starts a repeating callback that recomputes the end time; onResume
 * resumes that timer and onDestroy stops it.
 */
package com.solleza.ziyyy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solleza.ziyyy.activity.RelaxMinuteActivity;
import com.solleza.ziyyy.databinding.FragmentRelaxminute1Binding;
import com.solleza.ziyyy.myinterface.BackDataListener;
import com.solleza.ziyyy.util.AppUtils;
import com.solleza.ziyyy.view.TimeDownContrl;
import com.solleza.ziyyy.wheel.OnItemSelectedListener;
import com.solleza.ziyyy.wheel.demo.DateAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RelaxMinuteFragment extends BaseFragment<FragmentRelaxminute1Binding> {
    int mType=0;
    public RelaxMinuteFragment(){

    }
    TimeDownContrl timeDownContrl;
    private final List<String> minuteList=new ArrayList<>();
    int minute=1;
    BackDataListener<Integer> backDataListener;
    public RelaxMinuteFragment(int type, BackDataListener<Integer> backDataListener) {
        mType = type;
        this.backDataListener = backDataListener;
        // Any type outside 0 to 4 keeps the default of 1 minute.
        switch (type){
            case 0:{
                minute=1;
            }break;
            case 1:{
                minute=10;
            }break;
            case 2:{
                minute=24;
            }break;
            case 3:{
                minute=40;
            }break;
            case 4:{
                minute=60;
            }break;

        }
        // The system re-creates this fragment through the empty constructor and hands it these
        // arguments back; onAttach reads them.
        Bundle args=new Bundle();
        args.putInt("type",mType);
        args.putInt("minute",minute);
        setArguments(args);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments()!=null){
            mType=getArguments().getInt("type");
            minute=getArguments().getInt("minute");
        }
        // The custom page reports to its screen, whose listener a re-created fragment lacks.
        if (mType==0 && context instanceof RelaxMinuteActivity){
            backDataListener=((RelaxMinuteActivity) context).backDataListener;
        }
    }

    @Override
    protected FragmentRelaxminute1Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRelaxminute1Binding.inflate(inflater,container,false);
    }

    @Override
    protected void initData() {
        // Only one of the wheel row and the fixed clock row is visible, chosen by whether the page
        // is the custom type 0.
        binding.llTime.setVisibility(mType==0?View.VISIBLE:View.GONE);
        binding.llClock.setVisibility(mType!=0?View.VISIBLE:View.GONE);
        binding.llTimeTarget.setVisibility(View.VISIBLE);
        if(mType==0){
            initWheelView();
        }else{
            binding.tvTime2.setText(minute+"");
        }
        refreshAwakeTime();
        startTickRefresh();
    }

    @Override
    protected void initClick() {

    }
    void initWheelView(){
        // initData runs again when the view is re-created on the same instance.
        minuteList.clear();
        for (int i = 1; i <= 90; i++) {
            // Numbers below 10 get a leading zero, so 5 becomes "05" and 90 stays "90".
            minuteList.add((i>=10?"":"0")+String.valueOf(i));
        }
        binding.wheelView1.setCyclic(true);
        binding.wheelView1.setAdapter(new DateAdapter(minuteList));
        // The label is built the same way as the list entries, so a minute of 5 finds "05" at
        // index 4.
        binding.wheelView1.setCurrentItem(minuteList.indexOf((minute>=10?"":"0")+String.valueOf(minute)));
        binding.wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Parsing the label reverses the padding, so "05" gives back 5.
                minute=Integer.parseInt(minuteList.get(index));
                if(backDataListener!=null){
                    backDataListener.back(minute);
                }
                refreshAwakeTime();
            }
        });

    }

    void startTickRefresh(){
        // The timer is kept across view re-creation, so a second initData call reuses it instead
        // of starting another.
        if (timeDownContrl==null){
            timeDownContrl=new TimeDownContrl(0);
        }
        timeDownContrl.setUp(true);
        // Each tick recomputes the end time, so the shown time keeps moving forward with the clock
        // while the minute count stays the same.
        timeDownContrl.doTick(x->{
           refreshAwakeTime();
           return null;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timeDownContrl!=null)timeDownContrl.onResume();
    }

    void refreshAwakeTime(){
        Calendar calendar=Calendar.getInstance();
        long time=AppUtils.addMinutesToCurrentTime(minute);
        // The date strings of now and of the end time are compared. On the same day only hour and
        // minute are shown. At 23:50 with 24 minutes the end is 00:14 the next day, so month and
        // day are shown as well.
        if (TextUtils.equals(AppUtils.formateTimeYMD(calendar.getTimeInMillis()),AppUtils.formateTimeYMD(time))){
            binding.tvAwake.setText("将在"+AppUtils.formateTimeHM(time)+"唤醒你");
            binding.tvAwake2.setText("将在"+AppUtils.formateTimeHM(time)+"唤醒你");
        }else {
            binding.tvAwake.setText("将在"+AppUtils.formateTimeMDHM(time)+"唤醒你");
            binding.tvAwake2.setText("将在"+AppUtils.formateTimeMDHM(time)+"唤醒你");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeDownContrl!=null){
            timeDownContrl.stop();
            // Clearing the field makes the null check in onResume skip a timer that has already
            // been stopped.
            timeDownContrl=null;

        }
    }
}
