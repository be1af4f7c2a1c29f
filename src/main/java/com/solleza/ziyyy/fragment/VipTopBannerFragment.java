/*
 * Shows a banner of VIP images for one of two tiers. initData takes the tier from the arguments
 * and fills mList with six or eleven drawable resource ids. It sets a two-row horizontal layout
 * and an adapter whose callback reads that same list, then calls start() on the view. The callback
 * sets each image and shows a leading spacer only on the first bind of position 0, using the
 * isLeftCheck field shared across binds.
 */
package com.solleza.ziyyy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.adapter.InfiniteRecycleOneItemAdapter;
import com.solleza.ziyyy.databinding.FragmentVipTopbannerBinding;
import com.solleza.ziyyy.databinding.ItemVipOneImgBinding;
import com.calbevik.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VipTopBannerFragment extends BaseFragment<FragmentVipTopbannerBinding> {


    //0普通vip, 其他为2期vip
    int mType = 0;
    /**
     * Leaves mType at 0 (ordinary VIP) unless arguments later supply a type.
     */
    public VipTopBannerFragment() {
    }

    public VipTopBannerFragment(int type) {
        this.mType = type;
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected FragmentVipTopbannerBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentVipTopbannerBinding.inflate(inflater, container, false);
    }

    InfiniteRecycleOneItemAdapter mAdapter;

    /**
     * Drawable resource ids that initData fills and the adapter callback indexes by position.
     */
    List<Integer> mList = new ArrayList<>();

    @Override
    protected void initClick() {

    }

    @Override
    protected void initData() {

        // Arguments take priority over the field, so a fragment recreated through the no-arg
        // constructor still gets its tier; getInt returns 0 when the key is absent.
        if (getArguments() != null) mType = getArguments().getInt("type");
        if (this.mType == 0){
            //普通vip
            mList.add(R.mipmap.icon_vip_banner_img1);
            mList.add(R.mipmap.icon_vip_banner_img2);
            mList.add(R.mipmap.icon_vip_banner_img3);
            mList.add(R.mipmap.icon_vip_banner_img4);
            mList.add(R.mipmap.icon_vip_banner_img5);
            mList.add(R.mipmap.icon_vip_banner_img6);
        }else {
            mList.add(R.mipmap.icon_vip2_banner_img1);
            mList.add(R.mipmap.icon_vip2_banner_img2);
            mList.add(R.mipmap.icon_vip2_banner_img3);
            mList.add(R.mipmap.icon_vip2_banner_img4);
            mList.add(R.mipmap.icon_vip2_banner_img5);
            mList.add(R.mipmap.icon_vip2_banner_img6);
            mList.add(R.mipmap.icon_vip2_banner_img7);
            mList.add(R.mipmap.icon_vip2_banner_img8);
            mList.add(R.mipmap.icon_vip2_banner_img9);
            mList.add(R.mipmap.icon_vip2_banner_img10);
            mList.add(R.mipmap.icon_vip2_banner_img11);
        }

        // With a span count of 2 and horizontal orientation, items fill two rows that extend
        // sideways.
        binding.autoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,RecyclerView.HORIZONTAL));

        mAdapter = new InfiniteRecycleOneItemAdapter(getContext(), new InfiniteRecycleOneItemAdapter.OnelInteface<Integer, ItemVipOneImgBinding>() {

            @Override
            public List<Integer> getListData() {
                // Returns mList itself, the same list initView indexes into.
                return mList;
            }

            @Override
            public ItemVipOneImgBinding getViewBinding(ViewGroup parent) {
                return ItemVipOneImgBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            }

            @Override
            public void initView(InfiniteRecycleOneItemAdapter.OneVH holder, int position) {
                ItemVipOneImgBinding mBinding = (ItemVipOneImgBinding) holder.mBinding;
                // position is used directly as an index into mList, so it must lie within 0 to
                // size minus 1.
                mBinding.img.setBackgroundResource(mList.get(position));
                // 仅第一次绑定首项时显示左侧留白
                if (isLeftCheck&&position == 0){
                    isLeftCheck=false;
                    mBinding.vBefore.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.vBefore.getLayoutParams();
                    layoutParams.width = (int) DensityUtil.dp2px(getContext(), mType == 0 ?72f:33);
                    mBinding.vBefore.setLayoutParams(layoutParams);
                }
                else mBinding.vBefore.setVisibility(View.GONE);
            }
        });

        binding.autoRecyclerView.setAdapter(mAdapter);

        binding.autoRecyclerView.setInterceptEvent(true);
        // Called last, once the layout manager and adapter are in place.
        binding.autoRecyclerView.start();
    }
    /**
     * As a field it is set at construction, before initData ever reads it.
     */
    boolean isLeftCheck = true;

}
