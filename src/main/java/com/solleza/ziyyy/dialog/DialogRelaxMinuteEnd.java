/*
 * Fills every field once in refreshUI, called from onCreate. The greeting word, date and weekday
 * come from the current time. Sleep start, wake time and duration come from the two setters, which
 * must be called before the dialog is shown. The close icon dismisses. The other text opens
 * ListenListActivity with the extra "type" set to 1 and then dismisses.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solleza.ziyyy.activity.ListenListActivity;
import com.solleza.ziyyy.databinding.DialogRelaxmEndBinding;
import com.solleza.ziyyy.util.AppUtils;

import java.util.Calendar;

/**
 * 放松结束弹窗，显示入睡与叫醒时间
 */
public class DialogRelaxMinuteEnd extends BaseDialog<DialogRelaxmEndBinding> {
    public DialogRelaxMinuteEnd(Context context) {
        super(context);
    }

    public DialogRelaxMinuteEnd(Context context, int theme) {
        super(context, theme);
    }

    public DialogRelaxMinuteEnd(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Milliseconds, since refreshUI adds the duration to it in milliseconds.
     */
    long sleepStart = 0;//睡眠开始时间
    /**
     * Minutes, converted to milliseconds only when the wake time is computed.
     */
    long sleepTime = 0;//睡眠时长

    public void setSleepStart(long sleepStart) {
        this.sleepStart = sleepStart;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }


    @Override
    protected DialogRelaxmEndBinding getViewBinding() {
        return DialogRelaxmEndBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        refreshUI();
    }

    void init() {
        binding.imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.tvWhiteListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // ListenListActivity receives this value under the key "type".
                bundle.putInt("type", 1);
                Intent intent = new Intent(getContext(), ListenListActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                dismiss();
            }
        });

    }

    void refreshUI() {


        // Greeting and date use the moment the dialog is created, not sleepStart.
        long curTime = Calendar.getInstance().getTimeInMillis();
        binding.tvSw.setText(AppUtils.getDaySwOrXw(curTime) + "好");

        binding.tvCurTime.setText(AppUtils.formateTimeYMDWord(curTime) + " " + AppUtils.getWeekDay(curTime));//更新当前时间


        binding.tvSleepStart.setText(AppUtils.formateTimeHM(sleepStart));//入睡时间

        // For example, a start of 22:30 with sleepTime 45 adds 45 × 60 × 1000 = 2,700,000 ms, so
        // 23:15 is shown. The multiplication is done in long because sleepTime is a long.
        binding.tvSleepUp.setText(AppUtils.formateTimeHM(sleepStart + sleepTime * 60 * 1000));//叫醒时间


        // Shows raw minutes, such as "90分钟", without converting to hours.
        binding.tvSleepLong.setText(sleepTime + "分钟");//时长文本
    }
}
