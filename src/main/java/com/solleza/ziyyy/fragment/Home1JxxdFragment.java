/*
 * Shows a horizontal strip of three image cards. Tapping a card opens JxXdKrActivity with a Bundle
 * that carries the section (type 0) and the card (childType, the tapped position). initData builds
 * the list, sets the click listener and attaches the adapter to the RecyclerView in binding, so
 * binding must already be inflated by getViewBinding.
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
import com.solleza.ziyyy.databinding.FragmentHome1JxxdBinding;
import com.solleza.ziyyy.model.HomeJxData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

//节气禅修
public class Home1JxxdFragment extends BaseFragment<FragmentHome1JxxdBinding> {
    /**
     * Created in initData; getAdapter returns null if called before that.
     */
    private HomeJxAdapter adapter;

    @Override
    protected FragmentHome1JxxdBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHome1JxxdBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initData() {
        List<HomeJxData>list=new ArrayList<>();
        // List order fixes childType: this first image is position 0 and the third is position 2.
        list.add(new HomeJxData(R.mipmap.icon_home1_jx1));
        list.add(new HomeJxData(R.mipmap.icon_home1_jx2));
        list.add(new HomeJxData(R.mipmap.icon_home1_jx3));
        adapter=new HomeJxAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Home1KsrsFragment opens the same activity with this key set to 1, so 0 is the
                // only value telling the two sections apart.
                bundle.putInt("type",0);//0：节气、 1：科普入书
                bundle.putInt("childType",position);
                toClass(JxXdKrActivity.class,bundle);
            }
        });
        // HORIZONTAL with reverseLayout false lays the cards out left to right in list order.
        binding.recylerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        binding.recylerView.setAdapter(adapter);
    }

    @Override
    protected void initClick() {

    }

    public HomeJxAdapter getAdapter() {
        return adapter;
    }
}
