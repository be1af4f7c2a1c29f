/*
 * Generic RecyclerView adapter for several row layouts that hands all decisions to a
 * MutilInteface. The callback picks a view type for each position, builds the matching
 * ViewBinding, supplies the data list and fills each holder. The row count is read from the
 * callback's list each time RecyclerView asks, and a null list counts as zero rows.
 */
package com.solleza.ziyyy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public class RecycleMultiItemAdapter extends RecyclerView.Adapter<RecycleMultiItemAdapter.MutilVH> {

    private Context mContext;

    private MutilInteface mImpl;

    public RecycleMultiItemAdapter(Context context, MutilInteface impl) {
        mContext = context;
        mImpl = impl;
    }


    @NonNull
    @Override
    public MutilVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is the value getItemViewType returned for this row, so the callback must build
        // the binding that matches that type.
        ViewBinding binding = mImpl.getViewBinding(viewGroup, viewType);
        return new MutilVH(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MutilVH holder, int position) {
        // The position is stored on the holder before initView runs, so the callback can read it
        // from mPosition.
        holder.bind(position);
        mImpl.initView(holder, position);
    }

    @Override
    public int getItemCount() {
        List listData = mImpl.getListData();
        if (listData == null) {
            return 0;
        }
        return listData.size();
    }


    @Override
    public int getItemViewType(int position) {
        return mImpl.getItemViewType(position);
    }

    public interface MutilInteface<T> {
        /**
         * 实例化ViewBinding
         *
         * @param parent 父布局
         * @return 返回实例化viewBinding
         */
        ViewBinding getViewBinding(ViewGroup parent, int viewType);

        /**
         * 数据可能存在 更新的情况 需要适配器重新获取数据进行更新 适配
         *
         * @return
         */
        List<T> getListData();

        /**
         * 初始化 视图
         *
         * @param holder
         * @param position
         */
        void initView(MutilVH holder, int position);

        int getItemViewType(int position);
    }

    public class MutilVH extends RecyclerView.ViewHolder {
        /**
         * It is typed only as ViewBinding, so reaching a specific view needs a cast to the binding
         * class built for this row's view type.
         */
        public ViewBinding mBindinding;
        int mPosition = -1;

        public MutilVH(View itemView, @NonNull ViewBinding binding) {
            super(itemView);
            mBindinding = binding;
        }

        void bind(int position) {
            this.mPosition = position;
        }
    }
}
