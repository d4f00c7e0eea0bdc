/*
 * Shows the meet-up page in a WebView set up by WebViewActivity.initWebView, with the right-hand
 * title hidden. The back key steps through the page history before it leaves the screen, while the
 * back button always closes it. The view is torn down through WebViewActivity.destroyWebView.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;

/**
 * The page of one meet-up: loads the "url" extra (SignUpAdapter has already appended the user
 * parameter) under the "title" extra.
 */
public class SignUpDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.wb_webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_detail);
        // Must follow setContentView so the bound views exist in the layout.
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("title"));
        tv_right_title.setVisibility(View.INVISIBLE);
        WebViewActivity.initWebView(webView);
        String url = getIntent().getStringExtra("url");
        // A missing url leaves the view blank rather than loading null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while history remains; otherwise default handling closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Tears the WebView down before super.onDestroy, as WebViewActivity does.
        WebViewActivity.destroyWebView(webView);
        super.onDestroy();
    }
}
