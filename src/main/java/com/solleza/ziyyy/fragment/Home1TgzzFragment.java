/*
 * Shows three image cards in a horizontal list, and each tapped position opens its own activity
 * with no extras. Position 0 opens FocusBeatFishActivity, 1 opens FocusBurnIncenseActivity and 2
 * opens FocusElePenActivity. initData builds the list, sets the listener and attaches the adapter
 * to the RecyclerView in binding.
 */
package com.solleza.ziyyy.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solleza.ziyyy.R;
import com.solleza.ziyyy.activity.FocusBeatFishActivity;
import com.solleza.ziyyy.activity.FocusBurnIncenseActivity;
import com.solleza.ziyyy.activity.FocusElePenActivity;
import com.solleza.ziyyy.adapter.HomeJxAdapter;
import com.solleza.ziyyy.databinding.FragmentHome1TgzzBinding;
import com.solleza.ziyyy.model.HomeJxData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

//禅定专注
public class Home1TgzzFragment extends BaseFragment<FragmentHome1TgzzBinding> {
    /**
     * Assigned only in initData, so getAdapter returns null before that call.
     */
    private HomeJxAdapter adapter;

    @Override
    protected FragmentHome1TgzzBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHome1TgzzBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initData() {
        List<HomeJxData>list=new ArrayList<>();
        // The order of these images must match the position branches below. Reordering the images
        // without reordering the branches opens the wrong activity.
        list.add(new HomeJxData(R.mipmap.icon_home1_tgzz1));
        list.add(new HomeJxData(R.mipmap.icon_home1_tgzz2));
        list.add(new HomeJxData(R.mipmap.icon_home1_tgzz3));
        adapter=new HomeJxAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A position outside 0 to 2 matches no branch and nothing happens, so adding a
                // fourth image also needs a new branch here.
                if(position==0){
                    toClass(FocusBeatFishActivity.class);
                }else if(position==1){
                    toClass(FocusBurnIncenseActivity.class);
                }else if(position==2){
                    toClass(FocusElePenActivity.class);
                }
            }
        });
        // Horizontal and not reversed, so position 0 is the leftmost card.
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
