/*
 * Shows the help and feedback page inside a WebView. onCreate hides the soft keyboard, binds
 * views, sets the header and calls init. init turns on JavaScript, zoom without on-screen
 * controls, and DOM and database storage, turns off file access, picks a cache mode from network
 * state and loads the page. Links open inside the same view, the back key walks the web history
 * before closing the screen, and onDestroy tears the WebView down.
 */
package com.mirinix.hynet.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.utils.NetStatusUtil;

/**
 * 帮助与反馈
 */

public class FeedbackActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.wb_webView)
    WebView wb_webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden and the window resizes when it opens, so the keyboard does
        // not cover the page.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        tv_title.setText("帮助与反馈");
        tv_right_title.setVisibility(View.INVISIBLE);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings webSettings = wb_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        /**------支持缩放------*/
        webSettings.setSupportZoom(true);
        //启用内置的缩放功能
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放控件,默认true。一般不用放
        webSettings.setDisplayZoomControls(false);
        /**-------跟缓存相关-------*/
        //网页内存与时间戳的选择,其中包括    LOAD_DEFAULT ，LOAD_NORMAL，LOAD_CACHE_ELSE_NETWORK，LOAD_NO_CACHE ，LOAD_CACOE_ONLY。
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置WebView是否允许访问文件数据. 默认是允许
        webSettings.setAllowFileAccess(false);
        // File URLs are also barred from reading other files or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置JavaScript可否自动开启窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否自动加载图片。默认true
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码方式
        webSettings.setDefaultTextEncodingName("utf-8");


        // This replaces the cache mode set above: with a network the normal cache rules apply, and
        // without one cached copies are used.
        if (NetStatusUtil.hasNetWork(getApplicationContext())) {
            //有网络
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        }

        webSettings.setDomStorageEnabled(true);  //启用或禁用 DOM storage  API. 默认false
        webSettings.setDatabaseEnabled(true);    //启用或禁用 database storage  API. 默认false
        webSettings.setAppCacheEnabled(true);

        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // handing it to another app.
        wb_webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wb_webView.loadUrl("http://v2.appserver.example/api/zixun/opinion_feeckback");
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //先让WebView自己看下有没有可以返回的页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {//是否触发按键为back键
            // Back with web history steps back a page and consumes the key. Back without history
            // finishes the activity and still passes the key to the superclass.
            if (keyCode == KeyEvent.KEYCODE_BACK && wb_webView.canGoBack()) {//如果有上一个页面,goBack()
                wb_webView.goBack();//goBack()表示返回webView的上一页面
                return true;
            }
            finish();//结束当前页面
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (wb_webView != null) {
            // The content is replaced with an empty page and the history cleared before the view
            // is detached from its parent and destroyed. The field is nulled afterwards.
            wb_webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wb_webView.clearHistory();

            ((ViewGroup) wb_webView.getParent()).removeView(wb_webView);
            wb_webView.destroy();
            wb_webView = null;
        }
        super.onDestroy();
    }

}
