/*
 * Generic single-layout RecyclerView adapter that makes a list appear endless. It reports
 * Integer.MAX_VALUE rows and maps each adapter position back onto the data with modulo. The
 * caller's OnelInteface builds the ViewBinding, supplies the current data list and fills each
 * holder. The list is fetched again on every bind, so data changes show up without building a new
 * adapter.
 */
package com.solleza.ziyyy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public class InfiniteRecycleOneItemAdapter extends RecyclerView.Adapter<InfiniteRecycleOneItemAdapter.OneVH> {

    private Context mContext;

    private OnelInteface mImpl;

    public InfiniteRecycleOneItemAdapter(Context context, OnelInteface impl) {
        mContext = context;
        mImpl = impl;
    }

    @NonNull
    @Override
    public OneVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewBinding binding = mImpl.getViewBinding(viewGroup);
        return new OneVH(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OneVH holder, int realItemPosition) {
        // With a null or empty list the holder is left unbound, so its views keep whatever that
        // recycled holder last showed.
        List listData = mImpl.getListData();
        if (listData == null || listData.size() <= 0) {
            return;
        }
        // Example: with 5 items, adapter position 12 maps to 12 % 5 = 2.
        int position = realItemPosition % listData.size();//拿到 真正item需要数据的position
        holder.bind(position);
        mImpl.initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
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
         * Stays -1 until bind stores the wrapped data index.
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
