/*
 * Binds a mixed list of song rows and ad slots to item_listenwh. For an ad item the song content
 * is hidden. If the "原生" ad type is enabled and setActivity has supplied an Activity, a native ad
 * is loaded into the frame; otherwise the frame stays visible but empty. For a song item the ad
 * frame is hidden, and the cover, name, remark, duration and label are filled in. A VIP badge
 * appears unless the label contains "免费".
 */
package com.solleza.ziyyy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.model.SongDetailData;
import com.solleza.ziyyy.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.util.VipUtil;

import java.util.List;

public class ListeWhAdapter extends BaseQuickAdapter<SongDetailData, BaseViewHolder> {

    /**
     * Stays null until setActivity is called, and while it is null ad rows never load an ad.
     */
    Activity activity = null;

    public ListeWhAdapter(List<SongDetailData> data) {
        super(R.layout.item_listenwh, data);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SongDetailData songDetailData) {
        //获取item的布局
        LinearLayout linearLayout = baseViewHolder.getView(R.id.llContent);
        FrameLayout frameLayout = baseViewHolder.getView(R.id.native_ad_view);
        //将adview的内容清空
        frameLayout.removeAllViews();
        if (songDetailData.isAd()) {
            //广告数据
            linearLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            if (CApplication.getInstance().isShowAd("原生") && activity != null) {
                //显示原生
                frameLayout.removeAllViews();
                NativeAdUtil adUtil = new NativeAdUtil();
                // A new NativeAdUtil is created on each bind of an ad row, so scrolling an ad row
                // back into view starts a fresh load.
                adUtil.loadNativeAd(activity, "原生", frameLayout);
            }
        } else {
            //自己的数据
            linearLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);

            ImageView imageView = baseViewHolder.getView(R.id.img);
            TextView tvSongName = baseViewHolder.getView(R.id.tvSongName);
            TextView tvRemark = baseViewHolder.getView(R.id.tvRemark);
            TextView tvTimeLabel = baseViewHolder.getView(R.id.tvTimeLabel);
            TextView tvVip = baseViewHolder.getView(R.id.tvVip);

            if (TextUtils.isEmpty(songDetailData.getPictureUrl())) {
                imageView.setImageResource(R.mipmap.icon_logo_bg);
            } else {
                GlideUtil.GlideImageDefault(songDetailData.getPictureUrl(), imageView);
            }
            tvSongName.setText(songDetailData.getName());
            tvRemark.setText(TextUtils.isEmpty(songDetailData.getRemark()) ? "" : songDetailData.getRemark());
            // Time is treated as seconds. 45 gives fcMinute 0 and the label "45秒 ", while 150
            // gives 2 and "2分钟", and integer division drops the remaining 30 seconds.
            long fcMinute = songDetailData.getTime() / 60;
            tvTimeLabel.setText((fcMinute == 0 ? songDetailData.getTime() + "秒 " : fcMinute + "分钟") + "  " + songDetailData.getLable());

            if (VipUtil.isShowVip()) {
                // getLable() is used here and in the time label without a null check, so song rows
                // need a non-null label.
                if (songDetailData.getLable().contains("免费")) {
                    tvVip.setVisibility(View.GONE);
                } else {
                    tvVip.setVisibility(View.VISIBLE);
                }
            } else {
                tvVip.setVisibility(View.GONE);
            }
        }


    }
}
