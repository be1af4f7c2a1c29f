/*
 * Lists the songs the user has collected. It fetches two song lists, of types 1 and 2, through
 * SonglistDataUtil, keeps only the songs whose id is a key of the collect map and appends them to
 * one list that the adapter displays. Tapping a row opens MusicPlayActivity with that list and
 * position, either at once for songs labelled "免费" or after VipUtil allows it. Pull-to-refresh and
 * load-more are both turned off, so the two fetches in setData are the only loads.
 */
package com.solleza.ziyyy.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.ListeWhAdapter;
import com.solleza.ziyyy.model.Consant;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.util.RefreshInitUtils;
import com.solleza.ziyyy.util.SonglistDataUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.VipUtil;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.Unit;

public class MeLoveListActivity  extends BaseActivity {
    ListeWhAdapter adapter;
    /**
     * The adapter is built on this same list and refreshed through notifyDataSetChanged. The list
     * is also handed to Consant as the play list, so adapter positions index it directly.
     */
    List<SongDetailData> list = new ArrayList<>();
    LinearLayout ll_no;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    @Override
    protected int setLayout() {
        return R.layout.activity_me_lovelist;
    }

    @Override
    protected void setView() {

        setBack(R.mipmap.icon_page_back_black);
        setTitle("我喜欢的",Color.BLACK);
        ll_no = (LinearLayout) fvbi(R.id.ll_no);
        smartRefreshLayout = (SmartRefreshLayout) fvbi( R.id.recharge_details_smart);
        recyclerView = (RecyclerView) fvbi( R.id.recylerView);


    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void setData() {
        adapter = new ListeWhAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SongDetailData songDetailData = (SongDetailData) adapter.getItem(position);
                // A label containing "免费" plays straight away. Any other song needs
                // VipUtil.checkCanUseJump to return true, and otherwise nothing happens here.
                if (songDetailData.getLable().contains("免费")) {
                    //免费播放
                    Consant.INSTANCE.setPlayIdx(position);
                    Consant.INSTANCE.setPlaySongList(list);
                    toClass(MusicPlayActivity.class);
                }else{
                    if (VipUtil.checkCanUseJump(activity)) {
                        Consant.INSTANCE.setPlayIdx(position);
                        Consant.INSTANCE.setPlaySongList(list);
                        toClass(MusicPlayActivity.class);
                    }
                }
            }
        });
        MaterialHeader headFall = (MaterialHeader) fvbi(R.id.header);
        BallPulseFooter headFoot = (BallPulseFooter) fvbi(R.id.footer);
        RefreshInitUtils.initFresh(smartRefreshLayout, headFall, headFoot);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        // Both gestures are disabled, which is why the listeners below are left empty.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // The results of both types are appended to the same list. A song that is collected and
        // appears in both type lists is added twice.
        getData(1);
        getData(2);

    }

    void getData(int type) {
        SonglistDataUtil.INSTANCE.getSonglist(mContext, type, data -> {
            if (data!=null) {
                List<SongDetailData> songlist = data.stream().filter(new Predicate<SongDetailData>() {
                    @Override
                    public boolean test(SongDetailData songDetailData) {
                        // Only membership of the id among the collect map's keys is checked; the
                        // map's values are not read.
                        return SonglistDataUtil.INSTANCE.getMapCollectIs().keySet().contains(songDetailData.getId());
                    }
                }).collect(Collectors.toList());

                list.addAll(songlist);
            }
            // This also runs when data is null, so a failed fetch still updates the empty view.
            // The placeholder is hidden as soon as either fetch has added at least one song.
            adapter.notifyDataSetChanged();
            ll_no.setVisibility(list.size()>0?View.GONE:View.VISIBLE);
            // The callback is a Kotlin function type that returns Unit, so Unit.INSTANCE has to be
            // returned from Java.
            return Unit.INSTANCE;
        });

    }

    /**
     * This activity uses the same warm-start splash placement key, "热启动开屏1", as MainActivity.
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
}
