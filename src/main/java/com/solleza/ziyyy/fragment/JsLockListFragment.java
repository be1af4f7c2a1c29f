/*
 * Lists the stored alarms, with an optional native ad row at the top, and lets the user add
 * alarms, edit them or switch them on and off. Two LiveData observers on the AlarmViewModel keep
 * the list in step: one replaces the whole list, the other upserts a single alarm by id. The
 * adapter renders either the ad or an alarm row from that same list. Toggling a row saves it
 * through the view model and schedules or cancels it with AlarmContrl. Add and edit both open
 * JsLockAddActivity for a result.
 */
package com.solleza.ziyyy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.JsLockAddActivity;
import com.solleza.ziyyy.adapter.RecycleOneItemAdapter;
import com.solleza.ziyyy.clock.AlarmContrl;
import com.solleza.ziyyy.database.AlarmConfig;
import com.solleza.ziyyy.database.AlarmData;
import com.solleza.ziyyy.database.AlarmViewModel;
import com.solleza.ziyyy.databinding.FragmentJslockListBinding;
import com.solleza.ziyyy.databinding.ItemJslockListBinding;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.util.RefreshInitUtils;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.NativeAdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsLockListFragment extends BaseFragment<FragmentJslockListBinding> {

    /**
     * Set by the second constructor; nothing in this class reads it.
     */
    int mType = 0;

    public JsLockListFragment() {

    }

    public JsLockListFragment(int type) {
        this.mType = type;
    }

    AlarmViewModel alarmViewModel;
    List<AlarmData> list = new ArrayList<>();
    RecycleOneItemAdapter adapter;
    //广告到位
    AlarmData adData = new AlarmData(0, false, -1, "", "", "", -1, "", "", false, true);


    @Override
    protected void initData() {
        alarmViewModel = new ViewModelProvider(this).get(AlarmViewModel.class);
        // Upsert by id. If a row with the same id exists, it is replaced in place and only that
        // row is redrawn. Otherwise the alarm is appended at the end, after any ad row at index 0.
        alarmViewModel.getOneData().observe(this, data -> {
            boolean isUpdate = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == data.getId()) {
                    list.set(i, data);
                    adapter.notifyItemChanged(i);
                    isUpdate = true;
                    break;
                }
            }
            if (!isUpdate) {
                list.add(data);
                adapter.notifyItemInserted(list.size() - 1);
            }
        });
        alarmViewModel.getMutableLiveData().observe(this, data -> {
            // Rebuilds the list from scratch, so the ad row is added again on each emission rather
            // than kept from before.
            list.clear();
            list.addAll(data);
            if (CApplication.getInstance().isShowAd("原生")) {
                list.add(0, adData);
            }
            adapter.notifyDataSetChanged();
            // The empty view follows the alarm data, not the list, so it still shows when only the
            // ad row is present.
            binding.llNo.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        });
        adapter = new RecycleOneItemAdapter(getContext(), new RecycleOneItemAdapter.OnelInteface<AlarmData, ItemJslockListBinding>() {
            @Override
            public List<AlarmData> getListData() {
                return list;
            }

            @Override
            public void initView(RecycleOneItemAdapter.OneVH holder, int posi) {
                ItemJslockListBinding mBinding = (ItemJslockListBinding) holder.mBinding;
                AlarmData itemData = list.get(posi);
                // Recycled holders may still carry an ad view from a previous row, so it is
                // cleared before either branch runs.
                mBinding.nativeAdView.removeAllViews();
                if (itemData.isAd()) {
                    //广告
                    mBinding.llContent.setVisibility(View.GONE);
                    mBinding.nativeAdView.setVisibility(View.VISIBLE);
                    if (CApplication.getInstance().isShowAd("原生") && getActivity() != null) {
                        new NativeAdUtil().loadNativeAd(getActivity(), "原生", mBinding.nativeAdView);
                    }
                } else {
                    mBinding.llContent.setVisibility(View.VISIBLE);
                    mBinding.nativeAdView.setVisibility(View.GONE);
                    mBinding.imgOpen.setImageResource(itemData.isOpen() ? R.mipmap.icon_dms_timeclose : R.mipmap.icon_dms_timeopen);
                    String alarmTime = itemData.getAlarmTime();
                    // Pads both parts to two digits, so "7:5" becomes "07:05". Both parts must
                    // parse as integers, or parseInt throws NumberFormatException.
                    if (!TextUtils.isEmpty(alarmTime) && alarmTime.contains(":")) {
                        String[] time = alarmTime.split(":");
                        int hour = Integer.parseInt(time[0]);
                        int min = Integer.parseInt(time[1]);
                        String hours = hour < 10 ? "0" + hour : hour + "";
                        String mins = min < 10 ? "0" + min : min + "";
                        mBinding.tvTime.setText(hours + ":" + mins);
                    }
                    // getAlarmType indexes ALARM_TYPE directly, so it must lie within that array's
                    // bounds.
                    if (TextUtils.equals(AlarmConfig.ALARM_TYPE[itemData.getAlarmType()], "自定义")) {
                        // For the custom type, alarmEditTime is a comma-separated list of
                        // WEEK_TYPE indexes. For example, "3,1" sorts to [1,3], which yields
                        // "周"+WEEK_TYPE[1] followed by "周"+WEEK_TYPE[3].
                        int[] week = Arrays.stream(itemData.getAlarmEditTime().split(",")).mapToInt(s -> Integer.parseInt(s)).sorted().toArray();
                        StringBuilder weekStr = new StringBuilder();
                        for (int i = 0; i < week.length; i++) {
                            weekStr.append("周" + AlarmConfig.WEEK_TYPE[week[i]]);
                        }
                        mBinding.tvTimeType.setText(weekStr.toString());
                    } else {
                        mBinding.tvTimeType.setText(AlarmConfig.ALARM_TYPE[itemData.getAlarmType()]);
                    }
                    mBinding.tvSongName.setText("搭配铃声：" + itemData.getSongName());
                    mBinding.ivSet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), JsLockAddActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            intent.putExtras(bundle);
                            // Passes the row to the view model's doSelect before opening the
                            // editor with type 1.
                            alarmViewModel.doSelect(itemData);
                            startActivityForResult(intent, 7000);
                        }
                    });
                    mBinding.imgOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The flag is flipped on the shared row object and saved through
                            // insert before the alarm is rescheduled.
                            boolean isOpen = !itemData.isOpen();
                            itemData.setOpen(isOpen);
                            alarmViewModel.insert(itemData);
                            if (isOpen) {
                                // On enable, any existing schedule is cancelled before the new one
                                // is added, so the alarm is scheduled only once. On disable, it is
                                // only cancelled.
                                AlarmContrl.INSTANCE.cancelByAlarmData(getActivity(), itemData);
                                AlarmContrl.INSTANCE.addOneByAlarmData(getActivity(), itemData, false);
                            } else {
                                AlarmContrl.INSTANCE.cancelByAlarmData(getActivity(), itemData);
                            }

                        }
                    });
                }
            }

            @Override
            public ItemJslockListBinding getViewBinding(ViewGroup parent) {
                return ItemJslockListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            }
        });
        RefreshInitUtils.initFresh(binding.rechargeDetailsSmart, binding.header, binding.footer);
        binding.recylerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recylerView.setAdapter(adapter);
        binding.rechargeDetailsSmart.setEnableLoadMore(false);
        binding.rechargeDetailsSmart.setEnableRefresh(false);
        // The empty view shows until the list observer receives data.
        binding.llNo.setVisibility(View.VISIBLE);
        // Asks the view model to load every alarm; the rows appear once getMutableLiveData emits.
        alarmViewModel.getAllPost();
    }

    @Override
    protected void initClick() {
        // Opens the editor with no extras, unlike the edit path, which passes type 1.
        binding.ivAdd.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), JsLockAddActivity.class);
            startActivityForResult(intent, 7000);
        });
    }

    @Override
    protected FragmentJslockListBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentJslockListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches match requestCode against Consant constants and read an AlarmData from the
        // "data" extra; the list itself changes only through the view model observers.
        if (requestCode == Consant.REQUESTCODE_ALARM_ADD) {
            if (data != null) {
                AlarmData curData = (AlarmData) data.getSerializableExtra("data");

            }
        } else if (requestCode == Consant.REQUESTCODE_ALARM_SET) {
            if (data != null) {
                AlarmData curData = (AlarmData) data.getSerializableExtra("data");

            }
        }
    }
}
