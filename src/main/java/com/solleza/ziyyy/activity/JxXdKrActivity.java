/*
 * Shows one category of songs as a list and opens the player on tap. The extras `type` and
 * `childType` pick the category name: `type` chooses between `Consant.HOME_JXSD_SONGType` and
 * `Consant.HOME_KSRS_SONGType`, and `childType` indexes into that array. `setView` reads the
 * extras and fills the header. `setData` builds the adapter over the shared `list`, sets up the
 * refresh layout with pulling turned off, and then calls `getData`. `getData` fetches songs and
 * appends those whose label contains the category name. A tap passes the same `list` and the
 * tapped position to `Consant` and starts `MusicPlayActivity`.
 */
package com.solleza.ziyyy.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class JxXdKrActivity extends BaseActivity {

    int type = 0;//0精选限定 1快速入睡
    /**
     * Index into whichever name array `type` selects. A value outside that array's range throws
     * `ArrayIndexOutOfBoundsException` in both `setView` and `getData`.
     */
    int childType = 0;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    ListeWhAdapter adapter;
    /**
     * One list instance is shared three ways: the adapter wraps it, `getData` appends to it, and
     * taps hand it to the player.
     */
    List<SongDetailData> list = new ArrayList<>();
    ImageView imgIcon;

    TextView tvTopName;
    TextView tvType1;
    TextView tvType2;
    TextView tvType3;
    TextView tvTopTips;
    TextView tvPoints;


    @Override
    protected void setView() {
        // With no extras, both fields keep 0, so the first category of type 0 is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type",0);
            childType = bundle.getInt("childType",0);
        }
        setBack(R.mipmap.icon_page_back);

        smartRefreshLayout = (SmartRefreshLayout) fvbi(R.id.recharge_details_smart);
        recyclerView = (RecyclerView) fvbi(R.id.recylerView);
        imgIcon = (ImageView) fvbi(R.id.imgIcon);
        tvTopName = (TextView) fvbi(R.id.tvTopName);
        tvPoints = (TextView) fvbi(R.id.tvPoints);
        tvType1 = (TextView) fvbi(R.id.tvType1);
        tvType2 = (TextView) fvbi(R.id.tvType2);
        tvType3 = (TextView) fvbi(R.id.tvType3);
        tvTopTips = (TextView) fvbi(R.id.tvTopTips);
        // Clears any left drawable first, so only type 0 with childType 0 shows the fire icon.
        tvTopName.setCompoundDrawables(null, null, null, null);
        if (type == 0) {
            setTitle("精选限定",getResources().getColor(R.color.black_33));
            tvTopName.setText(Consant.HOME_JXSD_SONGType[childType]);
            if (childType == 0) {
                Drawable drawable = getDrawable(R.mipmap.icon_jxxd_fire);
                // `setCompoundDrawables` draws with the bounds already on the drawable, so without
                // this `setBounds` call the icon would not appear.
                drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                tvTopName.setCompoundDrawables(drawable, null, null, null);
            }
            tvTopTips.setText("[" + Consant.HOME_JXSD_SONGType[childType] + "] 在助眠音轨上叠加“轻声知识点重复”");
        } else {
            setTitle("快速入睡",getResources().getColor(R.color.black_33));
            tvTopName.setText(Consant.HOME_KSRS_SONGType[childType]);
            tvTopTips.setText("[" + Consant.HOME_KSRS_SONGType[childType] + "] 在助眠音轨上叠加“轻声知识点重复”");
        }
    }

    @Override
    protected void setData() {
        adapter = new ListeWhAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                SongDetailData data = (SongDetailData) baseQuickAdapter.getItem(position);
                // A label containing "免费" plays at once. Any other label needs
                // `VipUtil.checkCanUseJump` to return true, and when it returns false the tap does
                // nothing.
                if (data != null && data.getLable().contains("免费")) {
                    Consant.INSTANCE.setPlayIdx(position);
                    // The player receives the whole list plus position. This lines up because the
                    // adapter wraps this same list instance.
                    Consant.INSTANCE.setPlaySongList(list);
                    toClass(MusicPlayActivity.class);
                } else {
                    if (VipUtil.checkCanUseJump(activity)) {
                        Consant.INSTANCE.setPlayIdx(position);
                        Consant.INSTANCE.setPlaySongList(list);
                        toClass(MusicPlayActivity.class);
                    }
                }
            }
        });
        RefreshInitUtils.initFresh(smartRefreshLayout, (MaterialHeader) fvbi(R.id.header),
                (BallPulseFooter) fvbi(R.id.footer));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Both pull gestures are disabled, so the empty listeners below never run and the list is
        // filled only once, by `getData`.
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
        getData();
    }

    void getData() {
        // The callback returns `Unit.INSTANCE` because it is a Kotlin function type called from
        // Java.
        SonglistDataUtil.INSTANCE.getSonglist(mContext, 2, songs -> {
            // A null or empty result leaves `list` untouched and skips the adapter refresh.
            if (songs != null && !songs.isEmpty()) {
                String songType = "";
                if (type == 0) {
                    songType = Consant.HOME_JXSD_SONGType[childType];
                } else {
                    songType = Consant.HOME_KSRS_SONGType[childType];
                }
                // Copied into an effectively final local so the anonymous `Predicate` can capture
                // it.
                String finalSongType = songType;
                // Results are appended, not replaced, so a second call would duplicate entries.
                // For example, if 10 songs arrive and 3 labels contain the name, the list grows by
                // 3. The match is a substring test, so any label that merely contains the name is
                // kept.
                list.addAll(songs.stream().filter(new Predicate<SongDetailData>() {
                    @Override
                    public boolean test(SongDetailData songDetailData) {
                        // Null songs and songs with null or empty labels are dropped before the
                        // substring test.
                        if (songDetailData == null) return false;
                        if (TextUtils.isEmpty(songDetailData.getLable())) return false;
                        return songDetailData.getLable().contains(finalSongType);
                    }
                }).collect(Collectors.toList()));
                adapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * All three ad hooks look up the same key, "热启动开屏1", in `CApplication`.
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
    protected void setClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_jx_kr;
    }
}
