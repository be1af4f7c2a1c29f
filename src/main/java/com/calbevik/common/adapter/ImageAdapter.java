/*
 * Binds each banner slide by setting its image view to the drawable id at that position. The list
 * goes to the banner base adapter unchanged.
 */
package com.calbevik.common.adapter;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner adapter over local image resource ids.
 */
public class ImageAdapter extends BannerImageAdapter<Integer> {

    public ImageAdapter(List<Integer> drawableIds) {
        super(drawableIds);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        // Entries must be non-null, because the id is unboxed here.
        holder.imageView.setImageResource(data);
    }
}
