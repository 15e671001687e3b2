/*
 * Displays any page named by the "web_url" and "web_title" intent extras. onCreate binds the
 * views, reads both extras and then calls initWebView, which sets the title, enables JavaScript
 * and loads the URL. Links with the weixin scheme go to IntentUtil.openUri, and every other link
 * loads in place. The WebView is destroyed in onDestroy.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.utils.IntentUtil;
import com.talnelio.finger.language.dictionary.utils.LogUtil;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

/**
 * 通用网页页面
 *
 */
public class CommonWebActivity extends BaseLoaderActivity {
    @Bind(R.id.top_bar)
    TopBarWidget topBar;
    @Bind(R.id.commom_webview)
    WebView commomWebview;

    /**
     * Both values are read from the intent in onCreate before initWebView uses them.
     */
    private String webUrl;
    private String webTitle;


    /**
     * 加载webview
     */
    private void initWebView() {
        // The title comes straight from the extra; if the extra is missing, null is passed.
        topBar.setTitle(webTitle);

        commomWebview.setHorizontalScrollBarEnabled(false);
        WebSettings settings = commomWebview.getSettings();
        settings.setJavaScriptEnabled(true);

        commomWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.logDebug("CommonWebActivity", "onPageFinished:" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.logDebug("CommonWebActivity", "onPageStarted:" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logDebug("CommonWebActivity", "shouldOverrideUrlLoading: " + url);
                boolean isOverUrl = false;
                if (!TextUtils.isEmpty(url)) {
                    // Any weixin scheme link is handed to IntentUtil.openUri rather than loaded in
                    // the page.
                    if (url.startsWith("weixin://")) {
                        IntentUtil.openUri(CommonWebActivity.this, url);
                        isOverUrl = true;
                    }
                }

                // Returns true for weixin links so the WebView skips them; otherwise it falls back
                // to the default, which returns false and lets the WebView load the page.
                return isOverUrl ? isOverUrl : super.shouldOverrideUrlLoading(view, url);
            }
        });

        commomWebview.loadUrl(webUrl);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);

        // A missing extra gives null, and no default is supplied.
        webUrl = getIntent().getStringExtra("web_url");
        webTitle = getIntent().getStringExtra("web_title");
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // Stops the page's scripts and frees the WebView with the screen.
        commomWebview.destroy();
        // The WebView is destroyed before the superclass teardown runs.
        super.onDestroy();
    }
}
