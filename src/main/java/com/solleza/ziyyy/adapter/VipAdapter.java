/*
 * Shows VIP purchase plans as selectable cards. Each bind writes the price and a struck-through
 * original price with a yuan sign, works out a per-month price from the item's list position, and
 * styles the card as selected or not from isCheck(). Binding a checked item also reports its price
 * and name through ItemPriceListener. The listener therefore fires whenever a checked row is
 * bound, including rebinds while scrolling.
 */
package com.solleza.ziyyy.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solleza.ziyyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.newviputil.model.NewVipItemData;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<NewVipItemData, BaseViewHolder> {
    /**
     * convert calls this for checked items, so it must be non-null whenever any item is checked.
     */
    private ItemPriceListener itemPriceListener;

    public VipAdapter(List<NewVipItemData> data,ItemPriceListener priceListener) {
        super(R.layout.item_vip_pay, data);
        this.itemPriceListener =priceListener;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, NewVipItemData data) {
        baseViewHolder.setText(R.id.tv_price,"\uFFE5"+data.getPrice());
        baseViewHolder.setText(R.id.tv_old_price,"\uFFE5"+data.getOriginalPrice());
        baseViewHolder.setText(R.id.tv_vip_name,data.getName());

        LinearLayout llItemBg = baseViewHolder.getView(R.id.ll_item_bg);
        ImageView ivPic = baseViewHolder.getView(R.id.iv_pic);
        TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        TextView tvVipName = baseViewHolder.getView(R.id.tv_vip_name);
        TextView tvMonthPrice = baseViewHolder.getView(R.id.tv_month_price);
        // Position 2 is divided by 12 and position 1 by 3, rounded to one decimal. A price of 298
        // at position 2 shows ￥24.8/月, and 68 at position 1 shows ￥22.7/月. Any other position
        // shows the full price as the monthly figure.
        if (getItemPosition(data)==2){
            //年
            double v = data.getPrice() / 12.0;
            String format= String.format("%.1f", v);
            tvMonthPrice.setText("\uFFE5"+format+"/月");
        }else  if (getItemPosition(data)==1){
            //季
            double v = data.getPrice() / 3.0;
            String format= String.format("%.1f", v);
            tvMonthPrice.setText("\uFFE5"+format+"/月");
        }else{
            tvMonthPrice.setText("\uFFE5"+(data.getPrice())+"/月");
        }


        if (data.isCheck()){
            baseViewHolder.setVisible(R.id.iv_pic,true);
            llItemBg.setBackgroundResource(R.drawable.vip_item2_15raduis_orange_bg);
            itemPriceListener.getPrice(data.getPrice(),data.getName());
            tvPrice.setTextColor(Color.parseColor("#A835EE"));
            tvVipName.setTextColor(Color.parseColor("#A835EE"));
            tvMonthPrice.setTextColor(Color.parseColor("#A835EE"));
        }else{
            baseViewHolder.setVisible(R.id.iv_pic,false);
            llItemBg.setBackgroundResource(R.drawable.vip_item1_15radius_bg);
            tvPrice.setTextColor(Color.parseColor("#333333"));
            tvVipName.setTextColor(Color.parseColor("#333333"));
            tvMonthPrice.setTextColor(Color.parseColor("#666666"));
        }

        baseViewHolder.setText(R.id.tv_old_price,"\uFFE5"+data.getOriginalPrice());
        TextView oldPrice = baseViewHolder.getView(R.id.tv_old_price);
        // The strike-through flag is OR-ed into the existing flags, which keeps any other paint
        // flags already set on the view.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public interface ItemPriceListener{
        void getPrice(double price,String name);
    }
}
