/*
 * Robolectric tests of WordsActivity and SearchWebActivity against a backend reached through the
 * backend.url system property. They wait on asynchronous loads with AppHost.waitFor. They then
 * check list contents, the address the search passes on, and how SearchWebActivity's WebView
 * clients answer script dialogs and a weixin link.
 */
package com.calbevik.common.activity.baobei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.model.AdModel;
import com.calbevik.common.util.JavascriptUtils;
import com.google.gson.Gson;
import com.solleza.ziyyy.AppHost;
import com.solleza.ziyyy.WithBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJsPromptResult;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Hot words and news from the backend stand-in, the search that opens SearchWebActivity, and that page's script dialogs and WeChat links. */
@RunWith(RobolectricTestRunner.class)
public class WordsTest extends WithBackend {
    private static List<NewsData> news(WordsActivity words) {
        // Reaches the news list through the RecyclerView's adapter, cast to NewsAdapter, so the
        // test checks the data the screen actually shows.
        return ((NewsAdapter) ((RecyclerView) words.findViewById(R.id.rv_list_news)).getAdapter()).getData();
    }

    @Test
    public void hotWordsAndNewsPagesComeFromTheBackend() throws Exception {
        WordsActivity words = Robolectric.buildActivity(WordsActivity.class).setup().get();
        RecyclerView hot = words.findViewById(R.id.rv_list);
        // Both lists load asynchronously; the wait requires both to be non-empty before their
        // counts are checked.
        AppHost.waitFor(() -> hot.getAdapter().getItemCount() > 0 && news(words).size() > 0);
        assertEquals(9, hot.getAdapter().getItemCount());
        assertEquals(5, news(words).size());
        assertEquals("睡前一小时放下手机，入睡会更快", news(words).get(0).getTitle());

        // The update control replaces the news page; waiting for a different first title confirms
        // the new page arrived, and it keeps the page size of 5.
        words.findViewById(R.id.tv_update).performClick();
        AppHost.waitFor(() -> news(words).get(0).getTitle().equals("睡前泡脚的好处"));
        assertEquals(5, news(words).size());

        RecyclerView list = words.findViewById(R.id.rv_list_news);
        // Waits until the first row has a bound view holder, which exists only after layout.
        // Clicking it is expected to open SearchWebActivity with that item's page address.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(0)).itemView.performClick();
        Intent page = shadowOf(words).getNextStartedActivity();
        assertEquals(SearchWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(SearchWebActivity.URL).endsWith("/media/news/6.html"));
    }

    @Test
    public void searchedWordOpensTheSearchPageAndAnEmptyWordIsRefused() throws Exception {
        // The ad config as the start-up loads it from the backend; its 报备开关 entry holds the search address.
        try (InputStreamReader in = new InputStreamReader(new URL(System.getProperty("backend.url")
                + "/yg-api/app/common/getAdvertOaid").openStream(), StandardCharsets.UTF_8)) {
            // The ad config is loaded from the backend and set before WordsActivity is built, so
            // the search has an address to build on.
            CApplication.getInstance().setAdDataList(new Gson().fromJson(in, AdModel.class).getData());
        }
        WordsActivity words = Robolectric.buildActivity(WordsActivity.class).setup().get();
        EditText edit = words.findViewById(R.id.edt_search);
        // A word of only spaces counts as empty: the toast appears and no activity starts.
        edit.setText("  ");
        words.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(words).getNextStartedActivity());

        edit.setText("白噪音");
        words.findViewById(R.id.btn_search).performClick();
        Intent next = shadowOf(words).getNextStartedActivity();
        String address = next.getStringExtra(SearchWebActivity.URL);
        // The word is percent-encoded as UTF-8 into the wd query parameter, and the address begins
        // with the backend URL.
        assertTrue(address, address.startsWith(System.getProperty("backend.url")) && address.endsWith("?wd=%E7%99%BD%E5%99%AA%E9%9F%B3"));

        SearchWebActivity web = Robolectric.buildActivity(SearchWebActivity.class, next).setup().get();
        WebView view = web.findViewById(R.id.webview1);
        // The page loads exactly the address passed in the URL extra.
        assertEquals(address, shadowOf(view).getLastLoadedUrl());
        ((JavascriptUtils) shadowOf(view).getJavascriptInterface("app")).onBack();
        // onBack, called through the script interface registered as app, closes the page.
        assertTrue(web.isFinishing());
    }

    private static SearchWebActivity searchPage() {
        // The page is built directly from an intent with any page address, without going through
        // WordsActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchWebActivity.class)
                .putExtra(SearchWebActivity.URL, System.getProperty("backend.url") + "/media/search.html?wd=x");
        return Robolectric.buildActivity(SearchWebActivity.class, intent).setup().get();
    }

    @Test
    public void scriptDialogsOfThePageAreAnsweredSoItsScriptGoesOn() {
        WebView view = searchPage().findViewById(R.id.webview1);
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // Robolectric's shadow results record whether cancel was called; alert, confirm and prompt
        // each get their own result.
        JsPromptResult[] results = {ShadowJsPromptResult.newInstance(), ShadowJsPromptResult.newInstance(), ShadowJsPromptResult.newInstance()};
        chrome.onJsAlert(view, null, "a", results[0]);
        chrome.onJsConfirm(view, null, "b", results[1]);
        chrome.onJsPrompt(view, null, "c", "", results[2]);
        // Each dialog is answered by cancelling, so the page's script continues instead of waiting
        // for an answer.
        for (JsPromptResult result : results) {
            assertTrue(shadowOf(result).wasCancelled());
        }
    }

    @Test
    public void aWeChatPayLinkWithoutWeChatLeavesThePageOpen() {
        SearchWebActivity web = searchPage();
        WebView view = web.findViewById(R.id.webview1);
        // checkActivities makes startActivity fail when no activity handles the intent, as on a
        // device without WeChat.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The client still claims the weixin link, so the WebView does not try to load it, and the
        // page stays open.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1"));
        assertFalse(web.isFinishing());
    }
}
