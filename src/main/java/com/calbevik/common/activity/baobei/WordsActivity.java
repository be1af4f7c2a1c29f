/*
 * Search screen that fills two lists from the network: a grid of random keywords and one page of
 * news items. Typing a word or tapping a keyword puts it into BaobeiUtil's current URL template in
 * place of {word}, advances the template index and opens SearchWebActivity. Tapping a news item
 * opens that item's own address. The refresh control asks for the next page of news and replaces
 * the items shown.
 */
package com.calbevik.common.activity.baobei;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.SearchKeyWord.KeywordData;
import com.calbevik.common.model.SearchKeyWord.KeywordModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WordsActivity extends BaseActivity {
    private EditText edtSearch;
    private TextView btnSearch;
    private RecyclerView rvList, rvListNews;
    private WordAdapter wordAdapter;
    private NewsAdapter newsAdapter;
    /**
     * Backing lists shared with the adapters. The callbacks change them in place and then notify,
     * so the init methods must create them before any response arrives.
     */
    private List<KeywordData> keywordDataList;
    private List<NewsData> newsDataList;
    /**
     * 1-based page counter that only goes up, so each refresh moves through pages 1, 2, 3 and on,
     * five items at a time.
     */
    private int pageNum = 1;
    private int pageSize = 5;

    @Override
    protected int setLayout() {
        return R.layout.activity_words_layout;
    }

    @Override
    protected void setView() {
        setBack();
        edtSearch = (EditText) fvbi(R.id.edt_search);
        btnSearch = (TextView) fvbi(R.id.btn_search);
        rvList = (RecyclerView) fvbi(R.id.rv_list);
        rvListNews = (RecyclerView) fvbi(R.id.rv_list_news);
    }

    @Override
    protected void setData() {
        // Each adapter is built before its request is sent, so the response callback finds its
        // list and adapter ready.
        initAdpater();
        getKeywords();

        initNewsAdapter();
        getNewsList();
    }

    @Override
    protected void setClick() {
        fvbi(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page number goes up before the request. If that page comes back empty, the
                // toast shows, the old items stay, and pageNum keeps its new value.
                pageNum++;
                getNewsList();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String word = edtSearch.getText().toString().trim();
                // The input is trimmed first, so text made only of spaces counts as empty and
                // opens no search.
                if (TextUtils.isEmpty(word)) {
                    ToastUtil.showShortToast("请输入搜索内容");
                    return;
                }
                Bundle bundle = new Bundle();
                // The word is URI-encoded before it replaces {word}; for example, "a b" becomes
                // "a%20b". The template is read before setPosition, so this search uses the
                // current index and the next search uses the following template.
                bundle.putString(SearchWebActivity.URL, BaobeiUtil.getInstance().getBaobeiUrl().replace("{word}", Uri.encode(word)));
                BaobeiUtil.getInstance().setPosition();
                toClass(SearchWebActivity.class, bundle);
            }
        });
    }

    private void getKeywords() {
        HttpBuiler.getBuilder("http://api.example/yg-api/searchKeyword/random", null).build()
                .execute(new GenericsCallback<KeywordModel>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(KeywordModel response, int id) {
                // ConvertUtil turns the response into the data list. A null or empty result leaves
                // the grid unchanged, and errors are ignored.
                List<KeywordData> list = new ConvertUtil<List<KeywordData>>(mContext).convert(response);
                if (list == null || list.size() == 0) {
                    return;
                }
                // Keywords are added after whatever the list already holds rather than replacing
                // it.
                keywordDataList.addAll(list);
                wordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void initAdpater() {
        keywordDataList = new ArrayList<>();
        wordAdapter = new WordAdapter(keywordDataList);
        // Three rows that scroll horizontally, with the keywords flowing across the columns.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.HORIZONTAL));
        rvList.setAdapter(wordAdapter);
        wordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped keyword fills {word}, and then the template index advances, just as
                // for a typed search.
                bundle.putString(SearchWebActivity.URL, BaobeiUtil.getInstance().getBaobeiUrl().replace("{word}", keywordDataList.get(position).getKeyword()));
                BaobeiUtil.getInstance().setPosition();
                toClass(SearchWebActivity.class, bundle);
            }
        });
    }

    private void getNewsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        HttpBuiler.getBuilder("http://api.example/yg-api/news/getList", params).build()
                .execute(new GenericsCallback<NewsModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("获取数据失败");
            }

            @Override
            public void onResponse(NewsModel response, int id) {
                // An empty page keeps the current items and shows a toast. Otherwise the list is
                // cleared first, so only the newest page of up to five items is shown.
                List<NewsData> list = new ConvertUtil<List<NewsData>>(mContext).convert(response);
                if (list == null || list.size() == 0) {
                    ToastUtil.showShortToast("没有更多数据了");
                    return;
                }
                newsDataList.clear();
                newsDataList.addAll(list);
                newsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initNewsAdapter() {
        newsDataList = new ArrayList<>();
        newsAdapter = new NewsAdapter(newsDataList);
        rvListNews.setLayoutManager(new LinearLayoutManager(mContext));
        rvListNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // News items open their own address and leave the BaobeiUtil index as it is.
                bundle.putString(SearchWebActivity.URL, newsDataList.get(position).getUrl());
                toClass(SearchWebActivity.class, bundle);
            }
        });
    }

    /**
     * Ad display and the placement and scenario ids all use the same name, "热启动开屏1".
     */
    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    @Override
    protected String getPlacementId() {
        return "热启动开屏1";
    }

    @Override
    protected String getScenarioId() {
        return "热启动开屏1";

    }
}
