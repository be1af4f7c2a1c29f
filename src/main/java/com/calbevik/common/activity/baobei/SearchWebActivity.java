package com.calbevik.common.activity.baobei;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.AndroidBug5497Workaround;
import com.calbevik.common.util.JavascriptUtils;
import com.calbevik.common.view.ScrollWebView;

import java.util.HashMap;
import java.util.Map;

public class SearchWebActivity extends BaseActivity {

    public static final String TITLE = "title";
    /**
     * Name of the intent extra that holds the page address setData loads.
     */
    public static final String URL = "url";
    private TextView tvTitle;
    private ScrollWebView webView;
    private ProgressBar progressBar;
    private HorizontalScrollView horizontalScrollView;
    private String referer = "http://web.example";
    private String url;

    @Override
    protected int setLayout() {
        return R.layout.activity_search_web_layout;
    }

    @Override
    protected void setView() {
        horizontalScrollView = (HorizontalScrollView) fvbi(R.id.hsv_url);
        tvTitle = (TextView) fvbi(R.id.edt_title);
        webView = (ScrollWebView) fvbi(R.id.webview1);
        progressBar = (ProgressBar) fvbi(R.id.progressBar1);
    }

    @Override
    protected void setData() {
        AndroidBug5497Workaround.assistActivity(this);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            url = intent.getStringExtra(URL);
            tvTitle.setText(url);
        }

        // The listener removes itself on the first layout, so the scroll runs only once. Posting
        // the scroll waits until the scroll view has measured the title, so the end of a long
        // address stays in view.
        tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                horizontalScrollView.post(() -> horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT));
            }
        });
        // initWebView runs before the load so that the settings, clients and the "app" bridge
        // apply to this page.
        initWebView();
        webView.loadUrl(url);
    }

    @Override
    protected void setClick() {
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchWebActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The cache is turned off and cleared, so every visit fetches from the network. Mixed
        // content lets HTTPS pages load HTTP resources.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setBlockNetworkImage(false);
        webView.clearCache(true);
        webView.setSoundEffectsEnabled(false);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url", url);
                if (url.startsWith("weixin://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        return true;
                    }
                    setResult(Activity.RESULT_OK, new Intent());
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (view.getUrl().contains("weixin://wap.pay")) {//微信支付
                    Map<String, String> header = new HashMap<>();
                    header.put("Referer", referer);
                    view.loadUrl(url, header);
                    referer = url;
                }
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alert, confirm and prompt dialogs are all cancelled and reported as handled, so
                // no dialog appears. Scripts get the cancel result: false from confirm and null
                // from prompt.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.cancel();
                return true;
            }
        });
        // Exposes JavascriptUtils to page scripts under the name "app". This bridge depends on
        // JavaScript being enabled above.
        webView.addJavascriptInterface(new JavascriptUtils(this, webView), "app");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {//点击返回按钮时，webview后退
                webView.goBack();
                // Returning true consumes the key, so the activity stays open while there is
                // history to go back through.
                return true;
            } else {//当webview不能后退时，关闭activity
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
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
