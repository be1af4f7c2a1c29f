/*
 * Binds each HomeJxData item to the item_home1_jx layout, using the item's id value as a drawable
 * resource id for the image and showing or hiding a VIP badge from the global VipUtil.isShowVip()
 * flag.
 */
package com.solleza.ziyyy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.model.HomeJxData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.VipUtil;

import java.util.List;

public class HomeJxAdapter  extends BaseQuickAdapter<HomeJxData, BaseViewHolder> {

    public HomeJxAdapter(List<HomeJxData> data) {
        super(R.layout.item_home1_jx, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeJxData homeJxData) {
        ImageView imageView = baseViewHolder.getView(R.id.img);
        TextView tvVip = baseViewHolder.getView(R.id.tvVip);
        imageView.setImageResource(homeJxData.getId());

        // Visibility is set in both branches on every bind, because a recycled row may still carry
        // the previous row's badge state.
        if (VipUtil.isShowVip()){
            tvVip.setVisibility(View.VISIBLE);
        }else{
            tvVip.setVisibility(View.GONE);
        }
    }
}
