package com.mirinix.hynet.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mirinix.hynet.R;

/**
 * Shows the page of the "webView_url" extra under the title of the "webView_title" extra; without
 * a title (or with an empty one) the page's own title is shown.
 */
public class WebViewActivity extends BaseActivity {

    private TextView tv_title;
    private WebView wb_webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        tv_title = findViewById(R.id.tv_title);
        wb_webView = findViewById(R.id.wb_webView);
        final String title = getIntent().getStringExtra("webView_title");
        tv_title.setText(title);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView(wb_webView);
        wb_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    tv_title.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("webView_url");
        if (!TextUtils.isEmpty(url)) {
            wb_webView.loadUrl(url);
        }
    }

    /**
     * The settings of the app's in-app browser pages: JavaScript and DOM storage on, no file
     * access, and every link opened in the same view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Back walks the page history first; with none left it closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wb_webView.canGoBack()) {
            wb_webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        destroyWebView(wb_webView);
        super.onDestroy();
    }

    /**
     * Detaches and destroys the view, as the app's other web pages do before super.onDestroy.
     */
    static void destroyWebView(WebView webView) {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }
}
