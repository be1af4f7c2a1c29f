/*
 * Feeds a carousel from a list of HomeBannerData, inflating one view-bound page per item and
 * setting its image from a drawable resource id. The banner base class owns the list and hands
 * each item to onBindView.
 */
package com.solleza.ziyyy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.databinding.ItemHome1bannerLayoutBinding;
import com.solleza.ziyyy.model.HomeBannerData;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Home banner: one item_home1banner_layout page per HomeBannerData, showing its imgId.
 */
public class HomeBannerAdapter extends BannerAdapter<HomeBannerData, HomeBannerAdapter.BannerVH> {
    private final Context mContext;

    public HomeBannerAdapter(Context context, List<HomeBannerData> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public BannerVH onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against parent so it gets the right params, but not attached, because the pager
        // attaches its pages itself.
        ItemHome1bannerLayoutBinding binding = ItemHome1bannerLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        // ViewPager2 pages must fill the pager.
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerVH(binding);
    }

    @Override
    public void onBindView(BannerVH holder, HomeBannerData data, int position, int size) {
        // getImgId is used as a resource id, so each item must carry a packaged drawable rather
        // than an image address.
        holder.binding.img.setImageResource(data.getImgId());
    }

    /**
     * Keeps the binding so each bind reaches the image view without looking it up again.
     */
    public static class BannerVH extends RecyclerView.ViewHolder {
        final ItemHome1bannerLayoutBinding binding;

        BannerVH(@NonNull ItemHome1bannerLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
