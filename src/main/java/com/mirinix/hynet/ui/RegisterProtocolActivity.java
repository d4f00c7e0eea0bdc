/*
 * Shows one of two agreement pages in a WebView, picking the title and the page from the int extra
 * type, and tears the WebView down when the activity is destroyed.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;

public class RegisterProtocolActivity extends BaseActivity {

    @BindView(R.id.wb_webView)
    WebView wb_webView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;


    /**
     * Index 0 is the privacy page and index 1 is the registration agreement, matching the titles
     * set in onCreate.
     */
    private String[] protocolUrls = new String[]{
            "https://app.company.example/api/zixun/privacy",
            "https://app.company.example/api/zixun/agree",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);
        ButterKnife.bind(this);
        // INVISIBLE hides the right title but keeps its space in the layout.
        tv_right_title.setVisibility(View.INVISIBLE);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired, and uses the
        // network only when nothing is cached.
        wb_webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
        // Only 0 and 1 index protocolUrls. Any non-zero value shows the second title.
        int type = getIntent().getIntExtra("type", 0);
        tv_title.setText(type == 0 ? "隐私协议" : "注册协议");
        wb_webView.loadUrl(protocolUrls[type]);
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (wb_webView != null) {
            // Loading an empty page and clearing history stops the current content. The view is
            // then detached from its parent before destroy and the field is nulled, all before
            // super.onDestroy runs.
            wb_webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wb_webView.clearHistory();
            ((ViewGroup) wb_webView.getParent()).removeView(wb_webView);
            wb_webView.destroy();
            wb_webView = null;
        }
        super.onDestroy();
    }
}
