/*
 * Binds NewsData items into item_news_layout as a ranked list, each row showing its 1-based rank
 * and its title. The rank badge is styled by position: the top row is red with white text, a
 * visible hot tag and the first type image. The second row is orange, and every later row is gray
 * with dark text.
 */
package com.calbevik.common.activity.baobei;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.R;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {
    public NewsAdapter(@Nullable List<NewsData> data) {
        super(R.layout.item_news_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder help, NewsData item) {
        // The rank comes from where the item sits in the adapter's data when it is bound, so index
        // 0 shows "1" and index 4 shows "5".
        int pos = getItemPosition(item);
        if (pos == 0){
            help.setBackgroundResource(R.id.tv_position, R.drawable.tv_news_red_bg);
            help.setTextColor(R.id.tv_position, Color.WHITE);
            // setGone with false keeps the hot tag visible, so the tag shows only on the first
            // row.
            help.setGone(R.id.tv_hot, false);
            help.setImageResource(R.id.img_new_type, R.mipmap.icon_news_1_bg);
        }else if (pos == 1){
            help.setBackgroundResource(R.id.tv_position, R.drawable.tv_news_orange_bg);
            help.setTextColor(R.id.tv_position, Color.WHITE);
            help.setGone(R.id.tv_hot, true);
            help.setImageResource(R.id.img_new_type, R.mipmap.icon_news_2_bg);
        }else {
            help.setBackgroundResource(R.id.tv_position, R.drawable.tv_news_gray_bg);
            help.setTextColor(R.id.tv_position, 0xff464646);
            help.setGone(R.id.tv_hot, true);
            help.setImageResource(R.id.img_new_type, R.mipmap.icon_news_2_bg);
        }
        help.setText(R.id.tv_position, pos + 1 + "");
        help.setText(R.id.tv_title, item.getTitle());
    }
}
