/*
 * Binds HomeJxData items to the item_home1_jx layout and shows only the image, whose drawable
 * resource id comes from the item's id value. It sets no VIP badge, so that view keeps whatever
 * the layout defines.
 */
package com.solleza.ziyyy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.model.HomeJxData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SonglistAdapter extends BaseQuickAdapter<HomeJxData, BaseViewHolder> {

    public SonglistAdapter(List<HomeJxData> data) {
        super(R.layout.item_home1_jx, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeJxData homeJxData) {
        ImageView imageView = baseViewHolder.getView(R.id.img);
        imageView.setImageResource(homeJxData.getId());
    }
}
