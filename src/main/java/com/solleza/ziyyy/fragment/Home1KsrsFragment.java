/*
 * Shows three image cards in a horizontal list. A tap opens JxXdKrActivity with type 1 and
 * childType set to the tapped position, packed into a Bundle. initData fills the list, attaches
 * the click listener and sets the adapter on the RecyclerView in binding, which must already exist
 * from getViewBinding.
 */
package com.solleza.ziyyy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.JxXdKrActivity;
import com.solleza.ziyyy.adapter.HomeJxAdapter;
import com.solleza.ziyyy.databinding.FragmentHome1KsrsBinding;
import com.solleza.ziyyy.model.HomeJxData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

//科普入书
public class Home1KsrsFragment extends BaseFragment<FragmentHome1KsrsBinding> {
    /**
     * Null until initData runs, and getAdapter hands back whatever is stored here.
     */
    private HomeJxAdapter adapter;
    @Override
    protected FragmentHome1KsrsBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHome1KsrsBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initData() {
        List<HomeJxData>list=new ArrayList<>();
        // The index of each image in this list becomes childType, for example the third image
        // sends childType 2.
        list.add(new HomeJxData(R.mipmap.icon_home1_ksrs1));
        list.add(new HomeJxData(R.mipmap.icon_home1_ksrs2));
        list.add(new HomeJxData(R.mipmap.icon_home1_ksrs3));
        adapter=new HomeJxAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Uses the same keys as Home1JxxdFragment, but with 1 instead of 0, so the
                // receiving activity gets the same key names from both fragments.
                bundle.putInt("type",1);//0：节气、 1：科普入书
                bundle.putInt("childType",position);
                toClass(JxXdKrActivity.class,bundle);
            }
        });
        binding.recylerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        binding.recylerView.setAdapter(adapter);
    }

    /**
     * Left empty because the only listener is set on the adapter in initData.
     */
    @Override
    protected void initClick() {

    }

    public HomeJxAdapter getAdapter() {
        return adapter;
    }
}
