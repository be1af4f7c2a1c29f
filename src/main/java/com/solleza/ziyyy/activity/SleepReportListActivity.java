/*
 * Lists saved sleep reports grouped by month. SleepReportViewModel's LiveData delivers the
 * reports, and the observer turns them into mList rows: type 0 is a month header and type 1 is a
 * report row, each wrapping a report. RecycleMultiItemAdapter reads mList through the
 * MutilInteface callbacks, so the observer and the adapter share that one list. Tapping a report
 * row opens SleepReportDetailActivity with that report. Pull-to-refresh and load-more are switched
 * off, and ll_no serves as the empty view.
 */
package com.solleza.ziyyy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.RecycleMultiItemAdapter;
import com.solleza.ziyyy.database.SleepReport;
import com.solleza.ziyyy.database.SleepReportViewModel;
import com.solleza.ziyyy.databinding.ItemSleepreportBinding;
import com.solleza.ziyyy.databinding.ItemSleepreportTimeBinding;
import com.solleza.ziyyy.model.SleepReportList;
import com.solleza.ziyyy.util.AppUtils;
import com.solleza.ziyyy.util.RefreshInitUtils;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SleepReportListActivity extends BaseActivity {
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    RecycleMultiItemAdapter mAdapter;
    /**
     * The adapter keeps no copy of its own and reads this list through getListData, so the
     * observer fills it in place and then calls notifyDataSetChanged to keep the two in step.
     */
    List<SleepReportList> mList = new ArrayList<>();
    SleepReportViewModel sleepReportViewModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_sleepreport_list;
    }

    @Override
    protected void setView() {
        setBack(R.mipmap.icon_page_back_black);
        setTitle("睡眠报告", Color.BLACK);
        smartRefreshLayout = (SmartRefreshLayout) fvbi(R.id.recharge_details_smart);
        recyclerView = (RecyclerView) fvbi(R.id.recylerView);
        sleepReportViewModel = new ViewModelProvider(this).get(SleepReportViewModel.class);
        sleepReportViewModel.getListLiveData().observe(this, new Observer<List<SleepReport>>() {
            @Override
            public void onChanged(List<SleepReport> sleepReports) {
                // Each emission is the whole table, so the rows are rebuilt from it.
                mList.clear();
                if (sleepReports != null && sleepReports.size() > 0) {
                    // lastMonth starts at 0, but months here are 1..12. So the first report always
                    // gets a header, and later headers appear only where a report's month differs
                    // from the one before it.
                    int lastMonth = 0;
                    for (int i = 0; i < sleepReports.size(); i++) {
                        SleepReport sleepReport = sleepReports.get(i);
                        Calendar currentTime = Calendar.getInstance();
                        // The session id is read as a millisecond timestamp to pick the month for
                        // grouping. The row text below uses getStatTime instead.
                        currentTime.setTimeInMillis(sleepReport.getSessionId());
                        int month = currentTime.get(Calendar.MONTH) + 1;
                        // insert a month header whenever the month changes
                        if (lastMonth != month) {
                            // The header row wraps the same report as the row after it, so the
                            // header's label can take the month from it; for months 3, 3, 4 the
                            // rows are header, report, report, header, report.
                            mList.add(new SleepReportList(0, sleepReport));
                        }
                        lastMonth = month;
                        mList.add(new SleepReportList(1, sleepReport));
                    }
                }
                // The empty view shows only when no rows were built, which also covers a null or
                // empty list.
                fvbi(R.id.ll_no).setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Results reach the screen only through the observer registered above; the return value of
        // getAll, if any, is not used.
        sleepReportViewModel.getAll();
    }

    @Override
    protected void setData() {
        mAdapter = new RecycleMultiItemAdapter(mContext, new RecycleMultiItemAdapter.MutilInteface<SleepReportList>() {
            @Override
            public List<SleepReportList> getListData() {
                return mList;
            }

            @Override
            public int getItemViewType(int position) {
                // Type 0 or 1, set by the observer, drives both getViewBinding and initView.
                return mList.get(position).getType();
            }

            @Override
            public ViewBinding getViewBinding(ViewGroup parent, int viewType) {
                // Any type other than 0 inflates a report row.
                if (viewType == 0) {
                    return ItemSleepreportTimeBinding.inflate(LayoutInflater.from(parent.getContext()),
                            parent, false);
                }
                return ItemSleepreportBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
            }

            @Override
            public void initView(RecycleMultiItemAdapter.MutilVH holder, int position) {
                SleepReportList sleepReportList = getListData().get(position);
                if (getItemViewType(position) == 0) {
                    ItemSleepreportTimeBinding binding = ((ItemSleepreportTimeBinding) holder.mBindinding);
                    // The header label is AppUtils.getMonth of the session id with "月" appended.
                    binding.tv.setText(AppUtils.getMonth(sleepReportList.getSleepReport().getSessionId()) + "月");
                } else {
                    ItemSleepreportBinding binding = ((ItemSleepreportBinding) holder.mBindinding);
                    SleepReport sleepReport = sleepReportList.getSleepReport();
                    String time = AppUtils.formateTimeYMD_point(sleepReport.getStatTime());
                    String week = AppUtils.getWeekWord(sleepReport.getStatTime());
                    binding.tvTime.setText(time + " " + week);
                    // The time span runs from getStatTime to getEndTime, each formatted by
                    // AppUtils.formateTimeHM.
                    binding.tvBet.setText(AppUtils.formateTimeHM(sleepReport.getStatTime()) + " - " + AppUtils.formateTimeHM(sleepReport.getEndTime()));
                    binding.tvNum.setText(sleepReport.getTalkNum() + "梦话 | " + sleepReport.getSnorNum() + "打呼 | " + sleepReport.getOtherNum() + "神秘音");
                    binding.img.setImageResource(R.mipmap.icon_sleepreport_yx);
                    // Duration in whole seconds; integer division drops the leftover milliseconds
                    // here and the leftover seconds in minute below. For example, 7,380,000 ms
                    // gives 7380 s, so hour is 2 and minute is (7380 - 7200) / 60 = 3.
                    long seconds = (sleepReport.getEndTime() - sleepReport.getStatTime()) / 1000;
                    Long hour = seconds / 60 / 60;
                    Long minute = (seconds - hour * 60 * 60) / 60;
                    // From one hour up, both parts show, e.g. "2小时3分钟" with numbers at size 30 and
                    // units at 11; below one hour, e.g. 2,700,000 ms, only "45分钟" shows.
                    if (hour > 0) {
                        binding.tvLong.setText(AppUtils.getStringBuilderTextSize(
                                new String[]{hour + "", "小时", minute + "", "分钟"}, new int[]{30, 11, 30, 11}));
                    } else {
                        binding.tvLong.setText(AppUtils.getStringBuilderTextSize(
                                new String[]{minute + "", "分钟"}, new int[]{30, 11}));
                    }
                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // This is the "data" key that SleepReportDetailActivity reads back as
                            // a Serializable.
                            bundle.putSerializable("data", sleepReport);
                            toClass(SleepReportDetailActivity.class, bundle);
                        }
                    });
                }
            }
        });
        RefreshInitUtils.initFresh(smartRefreshLayout, (MaterialHeader) fvbi(R.id.header), (BallPulseFooter) fvbi(R.id.footer));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // With both gestures off, the refresh layout only wraps the list; rows change only when
        // the LiveData emits.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        // The empty view is shown here and hidden by the observer once at least one row exists.
        fvbi(R.id.ll_no).setVisibility(View.VISIBLE);


    }



    @Override
    protected void setClick() {

    }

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
}
