/*
 * Shows the details of one sleep report: the session's recorded sound segments split into three
 * types, per-type totals, a peak-amplitude figure, a score, and the phone-use entries with their
 * share of the sleep span. initData asks the view model for the report's session id. Each delivery
 * is appended to mOrList, which then rebuilds the visible mlist for the current tab, retitles the
 * tabs with per-type counts and recomputes the summary. Playback goes through the shared
 * AudioTrackUtil instance, whose callbacks update the segment at mPlayIdx in mlist. Phone entries
 * are parsed once from the report's JSON map into "start-duration" strings, which the second
 * adapter splits again.
 */
package com.solleza.ziyyy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.GsonUtils;
import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.RecycleOneItemAdapter;
import com.solleza.ziyyy.database.SleepReport;
import com.solleza.ziyyy.database.SoundSegment;
import com.solleza.ziyyy.database.SoundSegmentViewModel;
import com.solleza.ziyyy.databinding.FragmentSleepreportDetailBinding;
import com.solleza.ziyyy.databinding.ItemSleepreportDetailSoundBinding;
import com.solleza.ziyyy.databinding.ItemSleepreportDetailTimeBinding;
import com.solleza.ziyyy.util.AppUtils;
import com.solleza.ziyyy.util.AudioTrackUtil;
import com.solleza.ziyyy.util.MainHandler;
import com.solleza.ziyyy.view.CustomProgressView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.calbevik.common.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class SleepReportDetailFragment extends BaseFragment<FragmentSleepreportDetailBinding> {
    /**
     * Set by the one-argument constructor, or restored from the arguments in initData when the
     * fragment was re-created.
     */
    SleepReport sleepReport;
    /**
     * Selected tab, 0 to 2, passed to SoundSegment.Companion.getTypeIdx to pick the type string
     * that filters mOrList for the visible list.
     */
    int tabIdx = 0;

    SoundSegmentViewModel viewModel;
    RecycleOneItemAdapter mAdapter;
    RecycleOneItemAdapter mPhoneAdapter;
    /**
     * When false, the visible list is capped at the first three matching segments. imgMore toggles
     * it.
     */
    boolean showAll = false;
    /**
     * Position in mlist of the segment last started, or -1 before any play. Every use checks it
     * against mlist.size(), because mlist can be rebuilt or shortened after it was set.
     */
    int mPlayIdx = -1;
    /**
     * The rows shown by mAdapter. It holds the same segment objects as mOrList, so play flags and
     * progress set here are kept on the shared objects.
     */
    List<SoundSegment> mlist = new ArrayList();
    /**
     * Every segment delivered for the session, of all types. It is the source for counts, the
     * summary, the score and tab filtering.
     */
    List<SoundSegment> mOrList = new ArrayList();
    /**
     * One "timestamp-duration" string per phone entry, with the duration in milliseconds.
     */
    List<String> mPhonelist = new ArrayList();

    /**
     * Three tab titles in tab order, each a type label followed by its count. setIndicatorStyle
     * reads them by index, so they are filled before it runs.
     */
    List<String> listTitle = new ArrayList<String>() {
    };

    /**
     * The report whose session, times and phone data this fragment shows. It is kept in the
     * arguments too, which the framework hands back to a re-created fragment.
     */
    public SleepReportDetailFragment(SleepReport sleepReport) {
        this.sleepReport = sleepReport;
        Bundle args = new Bundle();
        args.putSerializable("data", sleepReport);
        setArguments(args);
    }

    /**
     * The no-arg constructor lets the framework re-create the fragment. initData then reads
     * sleepReport from the restored arguments.
     */
    public SleepReportDetailFragment() {
    }

    @Override
    protected void initData() {
        if (sleepReport == null) {
            // requireArguments throws if the fragment has no arguments, so a re-created instance
            // relies on the bundle set by the one-argument constructor.
            sleepReport = (SleepReport) requireArguments().getSerializable("data");
        }
        // Adapters must exist before the observer and the phone parsing below call notify on them.
        initAdapter();
        viewModel = new ViewModelProvider(this).get(SoundSegmentViewModel.class);
        // The observer is bound to this fragment's lifecycle, so deliveries only arrive while it
        // is active.
        viewModel.getQueryLiveData().observe(this, new Observer<List<SoundSegment>>() {
            @Override
            public void onChanged(List<SoundSegment> soundSegments) {
                // Filled before refreshSoundList, which returns early on an empty mOrList, and
                // before getSoundTypeSize counts from it.
                mOrList.addAll(soundSegments);
                SleepReportDetailFragment.this.refreshSoundList();
                listTitle.clear();
                // Titles follow type indices 0, 1 and 2, the same indices the tabs pass to
                // getTypeIdx.
                listTitle.add("梦话瞬间" + getSoundTypeSize(0));
                listTitle.add("呼噜精选" + getSoundTypeSize(1));
                listTitle.add("神秘音" + getSoundTypeSize(2));
                setIndicatorStyle();
                refreshTimeLone();//刷新时间轴
            }
        });
        // The query starts after the observer is registered, and its result reaches onChanged
        // through the LiveData.
        viewModel.getBySessionId(sleepReport.getSessionId());

        // The listener is set on the shared AudioTrackUtil instance. Each callback routes its list
        // update through MainHandler.postIfNotMain before touching the adapter.
        AudioTrackUtil.ins().setOnProgressListener(new AudioTrackUtil.OnProgressListener() {
            @Override
            public void onProgress(int progress, long totalTimea, long currentTime) {
                MainHandler.postIfNotMain(() -> {
                    // The segment at mPlayIdx gets the reported progress and is marked playing,
                    // then only that row is rebound.
                    if (mPlayIdx != -1 && mlist.size() > mPlayIdx) {
                        SoundSegment soundSegment = mlist.get(mPlayIdx);
                        soundSegment.setProgress(progress);
                        soundSegment.setPlay(true);
                        mAdapter.notifyItemChanged(mPlayIdx);
                    }
                });

            }

            @Override
            public void onComplete() {
                MainHandler.postIfNotMain(() -> {
                    // When playback finishes, the row is reset to not playing with zero progress.
                    if (mPlayIdx != -1 && mlist.size() > mPlayIdx) {
                        SoundSegment soundSegment = mlist.get(mPlayIdx);
                        soundSegment.setProgress(0);
                        soundSegment.setPlay(false);
                        mAdapter.notifyItemChanged(mPlayIdx);
                    }
                });
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onStop() {
                MainHandler.postIfNotMain(() -> {
                    if (mPlayIdx != -1 && mlist.size() > mPlayIdx) {
                        SoundSegment soundSegment = mlist.get(mPlayIdx);
                        soundSegment.setProgress(0);
                        soundSegment.setPlay(false);
                        mAdapter.notifyItemChanged(mPlayIdx);
                    }
                });
            }
        });
        // Length of the whole report span in milliseconds. It is the denominator for the phone
        // share below.
        long alltimes = sleepReport.getEndTime() - sleepReport.getStatTime();
        String lookPhone = sleepReport.getLookPhone();
        long sumValue = 0;
        // A null or empty lookPhone leaves mPhonelist empty and sumValue at 0, which shows 0% and
        // "0秒".
        if (!TextUtils.isEmpty(lookPhone)) {
            // The JSON object maps timestamp strings to durations. A key that fails Long.parseLong
            // is skipped by the catch, and a null duration counts as 0.
            Map<String, Long> map = GsonUtils.fromJson(lookPhone, new TypeToken<Map<String, Long>>() {
            }.getType());
            if (map != null) {
                for (Map.Entry<String, Long> entry : map.entrySet()) {
                    try {
                        long phone = Long.parseLong(entry.getKey());
                        long time = entry.getValue() != null ? entry.getValue() : 0;
                        // Example: entry {"123456": 90000} becomes "123456-90000" and adds 90000
                        // to sumValue.
                        mPhonelist.add(phone + "-" + time);
                        sumValue += time;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Rebind the phone list once every entry has been parsed.
        mPhoneAdapter.notifyDataSetChanged();
        //更新看手机图形数据
        CustomProgressView.ProgressConfig config = binding.progressview.getConfig();
        // A 3 dp stroke converted to pixels for the current screen density.
        config.strokeWidth = (int) DensityUtil.dp2px(getContext(), 3);
        config.progressColor = Color.parseColor("#4072FC");
        config.backgroundColor = Color.parseColor("#707070");  // 灰色
        config.showBackground = true;  // 显示背景
        config.updateConfig();
        // 设置进度
        float f = 1.0f * sumValue / alltimes;
        binding.progressview.setProgress(100 * f);
        DecimalFormat df = new DecimalFormat("#.#");
        binding.tvPhonePersent.setText(AppUtils.getStringBuilderTextSize(new String[]{df.format(100 * f), "%"}, new int[]{18, 11}));
        // Entry count, not total time.
        binding.tvPhoneNum.setText(mPhonelist.size() + "");
        // Only the largest nonzero unit is shown. For example, 3,900,000 ms is 3900 s, which gives
        // hour 1 and "1小时" with the 5 minutes dropped, while 150,000 ms gives "2分".
        long timess = sumValue / 1000;
        long hour = timess / 60 / 60;
        long minute = (timess - hour * 60 * 60) / 60;
        long s = timess % 60;
        if (hour > 0) {
            binding.tvPhoneTime.setText(hour + "小时");
        } else if (minute > 0) {
            binding.tvPhoneTime.setText(minute + "分");
        } else {
            binding.tvPhoneTime.setText(s + "秒");
        }
        // Fills the start, wake and duration labels from the report itself.
        refreshUI();
    }

    /**
     * Fills the summary from mOrList: the total length of type-0 segments, the total length and
     * peak amplitude of type-1 segments, and the score over all segments. It runs on each
     * delivery.
     */
    void refreshTimeLone() {
        int noblackcolor = Color.parseColor("#5E5E5E");
        String talkType = SoundSegment.Companion.getTypeIdx(0);
        List<SoundSegment> filter = mOrList.stream().filter(new Predicate<SoundSegment>() {
            @Override
            public boolean test(SoundSegment soundSegment) {
                return TextUtils.equals(soundSegment.getType(), talkType);
            }
        }).collect(Collectors.toList());
        // A type with no segments shows a placeholder instead of a duration.
        if (filter.size() == 0) {

            binding.tvTalk.setText("-- --");
        } else {
            long alltimea = 0;
            for (SoundSegment ss : filter) {
                alltimea += (ss.getEndTime() - ss.getStartTime());
            }
            // Same largest-unit rule as the phone time, with the number at size 15 in black and
            // the unit at size 9 in grey. For example, 45,000 ms gives "45" and "秒".
            long timess = alltimea / 1000;
            long hour = timess / 60 / 60;
            long minute = (timess - hour * 60 * 60) / 60;
            long s = timess % 60;
            if (hour > 0) {
                binding.tvTalk.setText(AppUtils.getStringBuilderTextSizeColor(new String[]{hour + "", "小时"}, new int[]{15, 9},new int[]{Color.BLACK,noblackcolor}));

            } else if (minute > 0) {
                binding.tvTalk.setText(AppUtils.getStringBuilderTextSizeColor(new String[]{minute + "", "分"}, new int[]{15, 9},new int[]{Color.BLACK,noblackcolor}));

            } else {
                binding.tvTalk.setText(AppUtils.getStringBuilderTextSizeColor(new String[]{s + "", "秒"}, new int[]{15, 9},new int[]{Color.BLACK,noblackcolor}));
            }
        }
        //呼噜
        String sonrType = SoundSegment.Companion.getTypeIdx(1);
        List<SoundSegment> filter2 = mOrList.stream().filter(new Predicate<SoundSegment>() {
            @Override
            public boolean test(SoundSegment soundSegment) {
                return TextUtils.equals(soundSegment.getType(), sonrType);
            }
        }).collect(Collectors.toList());

        // Stays 0 when there are no type-1 segments, so the amplitude text then reads 0.
        double maxAmplitude = 0;
        if (filter2.size() == 0) {
            binding.tvSonr.setText("-- --");
        } else {
            long alltimea2 = 0;
            for (SoundSegment ss : filter2) {
                alltimea2 += (ss.getEndTime() - ss.getStartTime());
                if (ss.getMaxAmplitude() > maxAmplitude) {
                    maxAmplitude = ss.getMaxAmplitude();
                }
            }
            long timess2 = alltimea2 / 1000;
            long hour2 = timess2 / 60 / 60;
            long minute2 = (timess2 - hour2 * 60 * 60) / 60;
            long s2 = timess2 % 60;
            if (hour2 > 0) {
                binding.tvSonr.setText( AppUtils.getStringBuilderTextSizeColor(new String[]{hour2 + "", "小时"}, new int[]{15, 9},new int[]{Color.BLACK,noblackcolor}));

            } else if (minute2 > 0) {
                binding.tvSonr.setText( AppUtils.getStringBuilderTextSizeColor(new String[]{minute2 + "", "分"}, new int[]{15, 9},new int[]{Color.BLACK,noblackcolor}));

            } else {
                binding.tvSonr.setText( AppUtils.getStringBuilderTextSizeColor(new String[]{s2 + "", "秒"}, new int[]{15, 9},new int[]{Color.BLACK,noblackcolor}));

            }

        }

        /**
         * 振幅按最大 8000 换算为 0-100
         */
        int amplitudeScore = (int) Math.min(100, maxAmplitude / 8000.0 * 100);
        Log.i("lzz", "updateAmplitude: " + amplitudeScore);
        // Example: a peak of 4000 gives 50. A peak of 12000 would give 150 and is capped at 100.
        binding.tvSonrFb.setText(amplitudeScore + "");

        //得分：100 减去有声片段占睡眠时长的百分比
        long alltime1 = 0;
        // Sums the lengths of segments of every type, not only the three summarized above.
        for (SoundSegment ss : mOrList) {
            alltime1 += (ss.getEndTime() - ss.getStartTime());
        }
        // The (int) cast truncates. For example, 1,440,000 ms of segments over 28,800,000 ms gives
        // 100 - 5 = 95, and a result of 94.6 becomes 94.
        int percd = (int) (100 - alltime1 * 1.0f / (sleepReport.getEndTime() - sleepReport.getStatTime()) * 100);
        binding.tvScore.setText(percd + "");

    }

    /**
     * Counts the mOrList segments whose type equals getTypeIdx(tab). TextUtils.equals also matches
     * two null types.
     */
    int getSoundTypeSize(int tab) {
        String typeIdx = SoundSegment.Companion.getTypeIdx(tab);
        List<SoundSegment> filter = mOrList.stream().filter(new Predicate<SoundSegment>() {
            @Override
            public boolean test(SoundSegment soundSegment) {
                return TextUtils.equals(soundSegment.getType(), typeIdx);
            }
        }).collect(Collectors.toList());
        return filter.size();
    }


    void refreshSoundList() {
        // With nothing loaded, mlist keeps its earlier contents.
        if (mOrList.isEmpty()) return;
        mlist.clear();
        // The type string for the current tab decides which segments go into the visible list.
        String typeIdx = SoundSegment.Companion.getTypeIdx(tabIdx);
        List<SoundSegment> filter = mOrList.stream().filter(new Predicate<SoundSegment>() {
            @Override
            public boolean test(SoundSegment soundSegment) {
                return TextUtils.equals(soundSegment.getType(), typeIdx);
            }
        }).collect(Collectors.toList());
        if (showAll) {
            mlist.addAll(filter);
        } else {
            if (filter.size() > 3) {
                // Example: five matching segments with showAll false show the first three in
                // mOrList order. addAll copies them out of the subList view.
                List<SoundSegment> subList = filter.subList(0, 3);
                mlist.addAll(subList);
            } else {
                mlist.addAll(filter);
            }
        }
        // A full rebind, because rows may have been replaced rather than added.
        mAdapter.notifyDataSetChanged();
    }

    void refreshUI() {
        // Guard for a missing report, because every label below reads its start and end times.
        if (sleepReport == null) return;
        binding.tvStartTime.setText(AppUtils.formateTimeHM(sleepReport.getStatTime()));
        binding.tvAwakeTime.setText(AppUtils.formateTimeHM(sleepReport.getEndTime()));


        // Example: a 27,000,000 ms span is 27000 s, which gives 7 h and 30 min, shown as "7h30min"
        // with numbers at size 20 and units at size 16.
        long timess = (sleepReport.getEndTime() - sleepReport.getStatTime()) / 1000;
        long hour = timess / 60 / 60;
        long minute = (timess - hour * 60 * 60) / 60;
        int blackColor = Color.parseColor("#333333");
        int noblackcolor = Color.parseColor("#BCBCBC");
        binding.tvSleepTime.setText(AppUtils.getStringBuilderTextSizeColor(new String[]{hour + "", "h", minute + "", "min"}, new int[]{20, 16, 20, 16}, new int[]{blackColor, noblackcolor, blackColor, noblackcolor}));
        // The timeline ends repeat the start and wake times.
        binding.tvTimeLeft.setText(AppUtils.formateTimeHM(sleepReport.getStatTime()));
        binding.tvTimeRight.setText(AppUtils.formateTimeHM(sleepReport.getEndTime()));
    }


    @Override
    protected void initClick() {// 展开
        binding.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll = !showAll;
                refreshSoundList();
                binding.imgMore.setRotation(showAll ? 180 : 0);
            }
        });
    }

    // 添加自定义 tab 并设置选中监听
    private void setIndicatorStyle() {
        // Builds three tabs with the custom layout and takes their titles from listTitle by index.
        // Only the tab at tabIdx shows its indicator image.
        for (int i = 0; i < 3; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab(), i);
            binding.tabLayout.getTabAt(i).setCustomView(R.layout.item_tab_sleepreport);
            TextView select = binding.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_select);
            View imgTab = binding.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tabicon);
            if (tabIdx == i) {
                select.setText(listTitle.get(i));
                imgTab.setVisibility(View.VISIBLE);
            } else {
                select.setText(listTitle.get(i));
                imgTab.setVisibility(View.GONE);
            }
        }
        // The selection listener swaps indicators, refreshes the labels and rebuilds the visible
        // list for the new tab.
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Playback stops only when the tab really changes, because the playing row is
                // about to leave mlist.
                if (tabIdx != tab.getPosition()) {
                    AudioTrackUtil.ins().stopPlayback();
                }
                tabIdx = tab.getPosition();

                tab.getCustomView().findViewById(R.id.tab_select).setSelected(true);
                View imgTab = tab.getCustomView().findViewById(R.id.tabicon);
                imgTab.setVisibility(View.VISIBLE);
                refreshUI();
                refreshSoundList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_select).setSelected(false);
                View imgTab = tab.getCustomView().findViewById(R.id.tabicon);
                imgTab.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected FragmentSleepreportDetailBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        return FragmentSleepreportDetailBinding.inflate(inflater, container, false);
    }

    /**
     * Both adapters read their lists by reference through the callbacks, so later changes to mlist
     * and mPhonelist appear once the adapter is notified.
     */
    void initAdapter() {
        mAdapter = new RecycleOneItemAdapter(getContext(), new RecycleOneItemAdapter.OnelInteface() {
            @Override
            public List<SoundSegment> getListData() {
                return mlist;
            }

            @Override
            public ViewBinding getViewBinding(ViewGroup viewGroup) {
                return ItemSleepreportDetailSoundBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            }

            @Override
            public void initView(RecycleOneItemAdapter.OneVH holder, int position) {
                ItemSleepreportDetailSoundBinding mBinding = (ItemSleepreportDetailSoundBinding) holder.mBinding;
                SoundSegment itemData = mlist.get(position);
                // Length in whole seconds, truncated. For example, 2,700 ms shows as 2秒.
                long timess = (itemData.getEndTime() - itemData.getStartTime()) / 1000;
                mBinding.tvTime.setText(AppUtils.formateTimeHMS(itemData.getStartTime()) + "/" + timess + "秒");
                // The play flag drives the text color, icons, background, and which of the seek
                // bar and its placeholder view is visible.
                mBinding.tvTime.setTextColor(itemData.isPlay() ? Color.WHITE : Color.parseColor("#666666"));
                mBinding.seekBar.setProgress(itemData.getProgress());
                mBinding.ivPlay.setImageResource(itemData.isPlay() ? R.mipmap.icon_sleepreport_pause : R.mipmap.icon_sleepreport_play);
                mBinding.ivX.setImageResource(itemData.isPlay() ? R.mipmap.icon_sleepreport_x2 : R.mipmap.icon_sleepreport_x1);
                // 播放中的条目切换图标、文字颜色和背景
                mBinding.llBg.setBackgroundResource(itemData.isPlay() ? R.drawable.sleepreport_sound_20radius_bg2 : R.drawable.sleepreport_sound_20radius);
                mBinding.seekBar.setVisibility(itemData.isPlay() ? View.VISIBLE : View.GONE);
                mBinding.vPbg.setVisibility(itemData.isPlay() ? View.GONE : View.VISIBLE);
                // The seek bar consumes every touch, so it only reflects progress and cannot be
                // dragged.
                mBinding.seekBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true; // 返回 true 表示消费了触摸事件，不传递给下层
                    }
                });
                mBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a playing row stops it and resets its progress.
                        if (itemData.isPlay()) {//停止
                            itemData.setPlay(false);
                            itemData.setProgress(0);
                            AudioTrackUtil.ins().stopPlayback();
                        } else {
                            // Any row that was playing before is reset and rebound before the new
                            // one starts.
                            if (mPlayIdx != -1 && mlist.size() > mPlayIdx) {//停止上一个正在播放的
                                SoundSegment soundSegment = mlist.get(mPlayIdx);
                                soundSegment.setProgress(0);
                                soundSegment.setPlay(false);
                                mAdapter.notifyItemChanged(mPlayIdx);
                            }
                            //播放当前的
                            mPlayIdx = position;
                            // The new row is marked before playback starts, so its rebind below
                            // already shows the playing state.
                            itemData.setPlay(true);
                            itemData.setProgress(0);
                            // Stops any current sound on the shared player before starting this
                            // segment, so only one segment plays at a time.
                            AudioTrackUtil.ins().stopPlayback();
                            AudioTrackUtil.ins().playSegment(itemData);
                            mAdapter.notifyItemChanged(mPlayIdx);
                        }
                    }
                });
                mBinding.ivX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row being deleted while it plays stops the sound first.
                        if (itemData.isPlay()) {
                            AudioTrackUtil.ins().stopPlayback();
                        }

                        // position was captured at bind time. Removing the row from both lists
                        // keeps the counts and the score source in step with what is shown.
                        SoundSegment remove = mlist.remove(position);
                        mOrList.remove(remove);
                        mAdapter.notifyItemRemoved(position);
                        // Keeps mPlayIdx on the same segment when an earlier row goes. For
                        // example, playing at 4 and deleting row 1 moves it to 3.
                        if (position < mPlayIdx) {
                            mPlayIdx--;
                        }
                        // Rebinds the rows after the removed one, so their click listeners capture
                        // their new positions.
                        mAdapter.notifyItemRangeChanged(position, mlist.size());
                    }
                });
            }
        });
        binding.recylerView1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recylerView1.setAdapter(mAdapter);


        mPhoneAdapter = new RecycleOneItemAdapter(getContext(), new RecycleOneItemAdapter.OnelInteface() {
            @Override
            public List<String> getListData() {
                return mPhonelist;
            }

            @Override
            public ViewBinding getViewBinding(ViewGroup viewGroup) {
                return ItemSleepreportDetailTimeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            }

            @Override
            public void initView(RecycleOneItemAdapter.OneVH holder, int position) {
                ItemSleepreportDetailTimeBinding mBinding = (ItemSleepreportDetailTimeBinding) holder.mBinding;

                String itemData = mPhonelist.get(position);
                // Entries without "-" are left unbound. The part before "-" is the timestamp and
                // the part after is the duration in milliseconds.
                if (!TextUtils.isEmpty(itemData)&&itemData.contains("-")) {
                    mBinding.tvTimeLeft.setText(AppUtils.formateTimeHMS(Long.parseLong(itemData.split("-")[0])));
                    // Same largest-unit rule as above, with "分钟" for minutes. For example,
                    // "123456-90000" is 90 s, which shows as "1分钟".
                    long timess = Long.parseLong(itemData.split("-")[1]) / 1000;
                    long hour = timess / 60 / 60;
                    long minute = (timess - hour * 60 * 60) / 60;
                    long s = timess % 60;
                    if (hour > 0) {
                        mBinding.tvTimeRight.setText(hour + "小时");
                    } else if (minute > 0) {
                        mBinding.tvTimeRight.setText(minute + "分钟");
                    } else {
                        mBinding.tvTimeRight.setText(s + "秒");
                    }
                }
            }
        });
        // The phone list gets its own vertical layout manager, separate from the segment list.
        binding.recylerView2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recylerView2.setAdapter(mPhoneAdapter);
    }
}
