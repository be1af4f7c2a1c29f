/*
 * Wires four image buttons to four activities, with the imgKssm button gated by VipUtil. Also owns
 * a TimeDownContrl that initData creates and starts ticking, and that onDestroy stops and drops.
 * initClick sets the listeners directly on views in binding.
 */
package com.solleza.ziyyy.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solleza.ziyyy.activity.JsLockListActivity;
import com.solleza.ziyyy.activity.RecordSpleepSetActivity;
import com.solleza.ziyyy.activity.RelaxMinuteActivity;
import com.solleza.ziyyy.activity.StartSleepActivity;
import com.solleza.ziyyy.databinding.FragmentHome3Binding;
import com.solleza.ziyyy.view.TimeDownContrl;
import com.calbevik.common.util.VipUtil;

import kotlin.Unit;

//智能闹钟
public class Home3Fragment extends BaseFragment<FragmentHome3Binding> {
    /**
     * Package-private. It is nulled in onDestroy after stop, so a second onDestroy skips the stop.
     */
    TimeDownContrl downContrl;
    @Override
    protected FragmentHome3Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHome3Binding.inflate(inflater,container,false);
    }

    @Override
    protected void initData() {
        // Built with 0L and given true through setUp before ticking begins, the order these calls
        // run in here.
        downContrl = new TimeDownContrl(0L);
        downContrl.setUp(true);
        // doTick takes a Kotlin function, so the Java lambda must return Unit.INSTANCE. This
        // callback ignores duration.
        downContrl.doTick(duration -> Unit.INSTANCE);
    }

    @Override
    protected void initClick() {
        binding.imgKssm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates only when checkCanUseJump returns true. Otherwise the tap does nothing
                // in this fragment.
                if (VipUtil.checkCanUseJump(getActivity())) {
                    toClass(StartSleepActivity.class);
                }
            }
        });
        binding.imgXxyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClass(RelaxMinuteActivity.class);
            }
        });
        binding.imgNzTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClass(JsLockListActivity.class);
            }
        });
        binding.imgTh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClass(RecordSpleepSetActivity.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy being reached without initData having run, or running a
        // second time.
        if (downContrl != null) {
            downContrl.stop();
            downContrl = null;
        }
    }
}
