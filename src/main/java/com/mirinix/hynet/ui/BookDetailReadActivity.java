/*
 * Shows a book's reading page in a WebView and connects the page to the app. onCreate reads the
 * "type" and "bookId" extras. initView configures the WebView, registers InitDetail under the
 * JavaScript name "android", and loads a URL built from the account id and the book id. The page
 * calls back through InitDetail: goBack posts to mHandler, currentPage turns on the flag that
 * hands key presses to the page, and wantBuy opens OrderSettlementActivity2 for a result.
 * onActivityResult tells the page about a successful purchase by calling its haveBuy function, and
 * onDestroy detaches and destroys the WebView.
 */
package com.mirinix.hynet.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;

import org.json.JSONObject;

/**
 * 网页详情
 */
public class BookDetailReadActivity extends BaseActivity {

    private String TAG = BookDetailReadActivity.class.getSimpleName();
    /**
     * Built in initView, and also read by shouldOverrideUrlLoading to find the host that stays
     * inside this WebView.
     */
    private String URL;
    /**
     * Set by the page through currentPage, and cleared by onKeyDown once the page has handled a
     * key.
     */
    private  boolean isShowPage=false;
    /**
     * Only tested for emptiness, so any non-empty extra adds showPage=1 to the URL.
     */
    private String type ="";
    private int bookId = 0;


    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail_read);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        bookId = getIntent().getIntExtra("bookId", 0);
        initView();

    }

    private void initView() {

        WebSettings webSettings = webView.getSettings();
        // 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置混合内容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setSupportZoom(true);// 支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件。
        webSettings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        // 关闭 DOM storage API 功能
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);//关闭 database storage API 功能
        webSettings.setAppCacheEnabled(false);//关闭 Application Caches 功能

        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式


        webSettings.setJavaScriptEnabled(true);

        // Methods marked @JavascriptInterface on InitDetail become callable from page scripts as
        // android.goBack(), android.currentPage() and android.wantBuy(...). They run on a WebView
        // thread, not the main thread.
        webView.addJavascriptInterface(new InitDetail(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only https links whose host matches the page's host, ignoring case, load in this
                // WebView. Any other link, such as an http link or a different https host, is
                // handed to ACTION_VIEW. Returning true in both branches stops the WebView from
                // loading the URL itself.
                Uri target = Uri.parse(url);
                String baseHost = Uri.parse(URL).getHost();
                if ("https".equalsIgnoreCase(target.getScheme())
                        && baseHost != null && baseHost.equalsIgnoreCase(target.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        // When no app handles the link, the exception is printed and the tap does
                        // nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handle,
                                           SslError error) {
                // Cancelling the handler stops loading any page whose certificate check fails.
                handle.cancel();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // Returning null lets the WebView fetch every request normally.
                return null;
            }
        });

        int accountUid = AccountManager.instance().getAccountUid();
        // A missing "type" extra gives null, which isEmpty also treats as empty, so both cases
        // load without showPage.
        if (TextUtils.isEmpty(type)) {
            URL = "https://app.example/bookContent?uid=" + accountUid + "&bookId=" + bookId;
        }  else {
            URL = "https://app.example/bookContent?uid=" + accountUid + "&bookId=" + bookId + "&showPage=1";
        }
        Log.d(TAG, "请求地址 ： "+ URL);
        webView.loadUrl(URL);

    }



    /**
     * JavaScript callbacks arrive off the main thread, so goBack sends message 101 here. The
     * WebView is then used, and the activity finished, on the thread this Handler was created on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // Steps back through the page history first, and closes the activity only when
                    // there is no history left.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;

            }
        }
    };

    private class InitDetail {

        @JavascriptInterface
        public void goBack() {
            mHandler.sendEmptyMessage(101);
        }

        //开启翻页模式，返回键交由网页处理
        @JavascriptInterface
        public void currentPage() {
            Log.d(TAG, "请求地址 ： currentPage");
            isShowPage = true;
        }

        @JavascriptInterface
        public void wantBuy(String book) {

            Log.d(TAG, "请求地址book::"+book);
            try {
                JSONObject jsonObject = new JSONObject(book);
                // get returns the raw value, so either a number or a string under "bookId" becomes
                // text here. A missing key throws JSONException, which the catch below prints.
                String bookId = String.valueOf(jsonObject.get("bookId"));

                if (!TextUtils.isEmpty(bookId)) {
                    Intent intent = new Intent(BookDetailReadActivity.this, OrderSettlementActivity2.class);
                    // Integer.valueOf throws NumberFormatException for text such as "12a". The
                    // same catch prints it, and no screen opens.
                    intent.putExtra("bookId", Integer.valueOf(bookId));
                    // onActivityResult matches request code 101 to pick up the payment outcome.
                    startActivityForResult(intent,101);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==101){
            if (data!=null){
                String statusId = data.getStringExtra("info");
                // An "info" value of "0" counts as a successful payment, and any other value shows
                // the failure toast.
                if (statusId.equals("0")){
                    Log.d(TAG, "请求地址刷新目录");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs the page's haveBuy function so the page can update after the
                            // purchase.
                            webView.loadUrl("javascript:haveBuy()");
                        }
                    });

                }else {

                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While paging mode is on, every key, not only back, is consumed and turned into the
        // page's goBack and hideImg calls. The flag is then reset, so the next key gets normal
        // handling.
        if (isShowPage){
            Log.d(TAG, "请求地址 ： isShowPage");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:goBack()");
                    webView.loadUrl("javascript:hideImg()");
                    isShowPage=false;
                }
            });
            return true;
        }else{
            // Outside paging mode, back steps through the web history before the default handling
            // closes the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

    }



    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads an empty page and clears the history, then removes the view from its parent
            // before destroy. The cast on the parent requires that the WebView is still attached.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
