/*
 * Shows a list of feedback image paths, drawing each non-empty path as a rounded image and each
 * empty string as the upload placeholder. addAdatper replaces the whole list, then appends one
 * empty placeholder entry when fewer than six items remain, and redraws every row.
 */
package com.solleza.ziyyy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solleza.ziyyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedbackAdapter(List<String> data) {
        super(R.layout.item_feedback_layout, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String data) {
        ImageView img1 = baseViewHolder.getView(R.id.img_1);
        if (data.isEmpty()) {
            img1.setImageResource(R.mipmap.icon_upload_photo_bg);
        } else {
            ImageLoaderManager.loadRoundImage(getContext(), data, img1,10);
        }
    }

    public void addAdatper(List<String> adatpers) {
        // The list is cleared before adding so repeated calls don't pile up old paths or earlier
        // placeholders.
        getData().clear();
        getData().addAll(adatpers);
        // Append an empty slot for the upload button while fewer than 6 images are present
        if (getData().size() < 6) {
            getData().add("");
        }
        notifyDataSetChanged();
    }


}
