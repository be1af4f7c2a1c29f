/*
 * Binds each KeywordData into item_word_layout, showing only its keyword. WordsActivity arranges
 * these in a three-row horizontal grid and handles the clicks.
 */
package com.calbevik.common.activity.baobei;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.R;
import com.calbevik.common.model.SearchKeyWord.KeywordData;

import java.util.List;

public class WordAdapter extends BaseQuickAdapter<KeywordData, BaseViewHolder> {
    public WordAdapter(@Nullable List<KeywordData> data) {
        super(R.layout.item_word_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder help, KeywordData item) {
        help.setText(R.id.tv_word, item.getKeyword());
    }
}
