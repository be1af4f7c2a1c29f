/*
 * Generic RecyclerView adapter for a single row layout. An OnelInteface callback builds the
 * ViewBinding, supplies the data list and fills each holder. The row count is the list's size,
 * read again whenever RecyclerView asks, and a null list gives zero rows, so positions index the
 * list directly with no wrapping.
 */
package com.solleza.ziyyy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public class RecycleOneItemAdapter extends RecyclerView.Adapter<RecycleOneItemAdapter.OneVH> {

    private Context mContext;

    private OnelInteface mImpl;

    public RecycleOneItemAdapter(Context context, OnelInteface impl) {
        mContext = context;
        mImpl = impl;
    }

    @NonNull
    @Override
    public OneVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view-type argument is ignored, so every holder is built from the same binding.
        ViewBinding binding = mImpl.getViewBinding(viewGroup);
        return new OneVH(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OneVH holder, int position) {
        // The position is stored first so initView can read it from mPosition. Here it is the raw
        // adapter position, which is also the list index.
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

    public interface OnelInteface<T, V extends ViewBinding> {
        /**
         * 实例化ViewBinding
         *
         * @param parent 父布局
         * @return 返回实例化viewBinding
         */
        V getViewBinding(ViewGroup parent);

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
        void initView(OneVH holder, int position);
    }


    public class OneVH extends RecyclerView.ViewHolder {

        public ViewBinding mBinding;
        /**
         * -1 means the holder has not been bound yet.
         */
        int mPosition = -1;

        public OneVH(View itemView, @NonNull ViewBinding binding) {
            super(itemView);
            mBinding = binding;
        }

        void bind(int position) {
            this.mPosition = position;
        }
    }


}
