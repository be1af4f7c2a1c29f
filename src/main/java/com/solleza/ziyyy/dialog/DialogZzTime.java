/*
 * Lets the user pick one of six preset durations and switch a timer state on or off, reporting
 * through three listeners. The inherited data listener gets the duration in seconds,
 * idxBackListener gets the chosen button index, and openBackListener gets the on/off state. The
 * starting index and open state must be set before the dialog is shown, because onCreate reads
 * them once to compute timeTick and draw the first state. refreshUI redraws the toggle icon and
 * the button highlights after each change. The custom-time button closes this dialog and hands the
 * data and open listeners to DialogZzTimeZdy.
 */
package com.solleza.ziyyy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.databinding.DialogZzTtimeBinding;
import com.solleza.ziyyy.myinterface.BackDataListener;

public class DialogZzTime extends BaseDialog<DialogZzTtimeBinding> {

    /**
     * Index into arrTimes and into the six buttons, from 0 for tvTime15 to 5 for tvTime180.
     */
    int mSelectTimeIdx = 0;
    boolean isOpen = false;
    /**
     * Duration in seconds last read from arrTimes; it stays 0 if the starting index is out of
     * range.
     */
    int timeTick = 0;
    BackDataListener<Integer> idxBackListener;
    BackDataListener<Boolean> openBackListener;
    /**
     * Durations in seconds in button order, e.g. index 4 gives 5400 seconds, which is 90 minutes.
     */
    int arrTimes[] = {900, 1800, 2700, 3600, 5400, 10800};

    /**
     * Only sets the field and does not call refreshUI, so once onCreate has run the icon keeps its
     * old state until the next click.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setIdxBackListener(BackDataListener<Integer> idxBackListener) {
        this.idxBackListener = idxBackListener;
    }

    public void setOpenBackListener(BackDataListener<Boolean> openBackListener) {
        this.openBackListener = openBackListener;
    }

    public DialogZzTime(Context context) {
        super(context);
    }

    public DialogZzTime(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogZzTime(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setmSelectTimeIdx(int mSelectTimeIdx) {
        this.mSelectTimeIdx = mSelectTimeIdx;
    }

    @Override
    protected DialogZzTtimeBinding getViewBinding() {
        return DialogZzTtimeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        refreshUI();
    }

    void init() {
        // The range check keeps an out-of-range starting index from throwing here; timeTick then
        // stays 0.
        if (mSelectTimeIdx >= 0 && mSelectTimeIdx < arrTimes.length)
            timeTick = arrTimes[mSelectTimeIdx];
        binding.imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpen = !isOpen;
                refreshUI();
                // Turning on sends the duration first and then true; turning off sends only false,
                // to openBackListener.
                if (isOpen && mBackDataListener != null) {
                    mBackDataListener.back(timeTick);
                }
                if (openBackListener != null) {
                    openBackListener.back(isOpen);
                }
            }
        });
        // timeClick is an instance field initialized at construction, so it is already set when
        // onCreate calls init.
        binding.tvTime15.setOnClickListener(timeClick);
        binding.tvTime30.setOnClickListener(timeClick);
        binding.tvTime45.setOnClickListener(timeClick);
        binding.tvTime60.setOnClickListener(timeClick);
        binding.tvTime90.setOnClickListener(timeClick);
        binding.tvTime180.setOnClickListener(timeClick);
        binding.tvTimeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog closes before the custom one opens; idxBackListener is not passed
                // on, so a custom time reports no index.
                dismiss();
                showTimeZdy();
            }
        });
    }

    View.OnClickListener timeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvTime15:
                    mSelectTimeIdx = 0;
                    break;
                case R.id.tvTime30:
                    mSelectTimeIdx = 1;
                    break;
                case R.id.tvTime45:
                    mSelectTimeIdx = 2;
                    break;
                case R.id.tvTime60:
                    mSelectTimeIdx = 3;
                    break;
                case R.id.tvTime90:
                    mSelectTimeIdx = 4;
                    break;
                case R.id.tvTime180:
                    mSelectTimeIdx = 5;
                    break;
                default:
                    break;
            }
            // An unmatched id falls through and keeps the previous index, so the duration is
            // reread from that index.
            timeTick = arrTimes[mSelectTimeIdx];
            if (idxBackListener != null) {
                idxBackListener.back(mSelectTimeIdx);
            }
            refreshUI();
            // While off, a choice only updates the index and the highlight; while on, the new
            // duration is sent at once, followed by true.
            if (isOpen) {
                if (mBackDataListener != null) {
                    mBackDataListener.back(timeTick);
                }
                if (openBackListener != null) {
                    openBackListener.back(isOpen);
                }
            }
        }
    };

    void showTimeZdy() {
        DialogZzTimeZdy dlg = new DialogZzTimeZdy(getContext(), R.style.BottomDialogStyle);
        dlg.setBackDataListener(mBackDataListener);
        dlg.setOpenBackListener(openBackListener);
        dlg.show();
    }

    /**
     * Exactly one button is highlighted when the index is 0 to 5; any other value leaves all six
     * in the normal style.
     */
    void refreshUI() {
        binding.imgOpen.setImageResource(isOpen ? R.mipmap.icon_dms_timeclose : R.mipmap.icon_dms_timeopen);
        binding.tvTime15.setBackgroundResource(mSelectTimeIdx == 0 ? R.drawable.zz_time_5radius_select : R.drawable.zz_time_5radius_noraml);
        binding.tvTime30.setBackgroundResource(mSelectTimeIdx == 1 ? R.drawable.zz_time_5radius_select : R.drawable.zz_time_5radius_noraml);
        binding.tvTime45.setBackgroundResource(mSelectTimeIdx == 2 ? R.drawable.zz_time_5radius_select : R.drawable.zz_time_5radius_noraml);
        binding.tvTime60.setBackgroundResource(mSelectTimeIdx == 3 ? R.drawable.zz_time_5radius_select : R.drawable.zz_time_5radius_noraml);
        binding.tvTime90.setBackgroundResource(mSelectTimeIdx == 4 ? R.drawable.zz_time_5radius_select : R.drawable.zz_time_5radius_noraml);
        binding.tvTime180.setBackgroundResource(mSelectTimeIdx == 5 ? R.drawable.zz_time_5radius_select : R.drawable.zz_time_5radius_noraml);
    }
}
