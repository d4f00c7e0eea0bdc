/*
 * Shows an article in a WebView and connects the page to native controls for commenting, replying,
 * collecting, reporting and sharing. onCreate reads the article extras, and initView sets up the
 * WebView. It loads the article URL when a network is available and otherwise wraps the cached
 * body text in a local HTML page. The page calls back through the InitDetail object, registered as
 * "android". It supplies the collection and author model that updateInfo applies when a page
 * finishes, and it asks for the comment, reply and report dialogs. Native actions reach the page
 * through loadUrl("javascript:...") calls such as goWebComment, deleteComment and login. The
 * dialogs and the bridge share submitType, isReplay and comName, so these must be set before
 * createDialog runs.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.NewsDetailUserModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.NetStatusUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.HiddenSoftInputUtil;
import com.mirinix.hynet.widget.MyTextWatcher;
import com.mirinix.hynet.widget.RoundImageView;
import com.mirinix.hynet.widget.ScrollWebView;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class NewsDetailActivity extends BaseActivity {
    /**
     * MOVE_DISTANCE is the end x offset in pixels given to moveViewWithAnimation, so the title
     * slides 60 px to the left when it appears. MOVE_TIME and MOVE_START_OFFSET are the
     * animation's duration and delay in milliseconds.
     */
    private static final int MOVE_DISTANCE = -60;
    private static final int MOVE_TIME = 500;
    private static final int MOVE_START_OFFSET = 50;
    @BindView(R.id.wb_webView)
    ScrollWebView webView;
    @BindView(R.id.img_comment)
    ImageView img_comment;//评论
    @BindView(R.id.img_notCollect)
    ImageView img_notCollect;//收藏
    @BindView(R.id.img_share)
    ImageView img_share;//分享

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_content_img_head_1)
    RoundImageView tv_content_img_head_1;

    @BindView(R.id.ed_input_content)
    EditText ed_input_content;
    @BindView(R.id.re_answer_detail)
    LinearLayout re_answer_detail;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout ll_bottom_detail;

    /**
     * onCreate overwrites these defaults with the intent extras, and getStringExtra returns null
     * for a missing extra. url is also the base host for isArticleHost and the source of the share
     * link.
     */
    private String url = "";//分享地址
    private String title;//分享标题
    private String content = "";//正文内容
    private String image_url = "";//分享图片
    private String TAG = NewsDetailActivity.class.getSimpleName();
    private Dialog dialog;


    /**
     * Filled only by the page through InitDetail.getCollection. It is read by updateInfo,
     * requestCollect, share and headerClick. While it is null, collecting shows a failure toast
     * and sharing does nothing.
     */
    private NewsDetailUserModel detailUserModel;    //是否收藏文章

    private volatile boolean isClickSubmit = false;

    private Dialog inputDialog;
    private int news_id;//点击收藏 用到的是newsID
    /**
     * Set by the bridge's whetherLogin. onResume uses it to push the uid into the page once the
     * login screen returns with an account.
     */
    private boolean isStartLogin = false;
    /**
     * Guards onResume, which runs many times, so the decor-view layout listener is registered only
     * once per activity.
     */
    private boolean isLayoutListenerAdded = false;
    /**
     * Both are filled by goAndroidComment. oneself equal to "1" opens the reply/delete sheet
     * instead of the reply input, and comName becomes the reply hint in createDialog.
     */
    private String oneself; //1 标识自己的评论
    private String comName;  //评论的人
    private boolean isReplay = false;
    private Dialog replayDialog;
    /**
     * Sent to the page as initiativeCom in doAnswer, so it must be set before the input dialog
     * submits. inputContent sets 1, and both reply paths set 2.
     */
    private int submitType = 0; //1：点击评论按钮进入弹框  2：点击回复按钮进入弹框
    private int data_type;

    /**
     * Created on the main thread, so messages and posted runnables run there. Message 101, sent by
     * the delete button, closes the reply sheet and calls the page's deleteComment(). The dialogs
     * also post their delayed keyboard hiding and reopening through this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }

                webView.loadUrl("javascript:deleteComment()");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        tv_right_title.setVisibility(View.GONE);
        tv_content_img_head_1.setVisibility(View.GONE);

        url = getIntent().getStringExtra("webView_url");
        // Missing int extras default to -1. A type of -1 hides the comment entry, and a data_type
        // of -1 keeps the bottom bar.
        final int type = getIntent().getIntExtra("webView_type", -1);
        news_id = getIntent().getIntExtra("news_id", -1);
        data_type = getIntent().getIntExtra("news_type", -1);
        title = getIntent().getStringExtra("webView_title");
        content = getIntent().getStringExtra("news_content");
        image_url = getIntent().getStringExtra("news_cover");

        // Only type 1 shows the comment field and icon. Other types use INVISIBLE rather than
        // GONE, so the bar keeps its spacing.
        if (type == 1) {
            ed_input_content.setVisibility(View.VISIBLE);
            img_comment.setVisibility(View.VISIBLE);
        } else {
            ed_input_content.setVisibility(View.INVISIBLE);
            img_comment.setVisibility(View.INVISIBLE);
        }

        // data_type 22 hides the whole bottom bar, which holds the comment, collect and share
        // controls.
        if (data_type == 22) { //隐藏底部
            ll_bottom_detail.setVisibility(View.GONE);
        } else {
            ll_bottom_detail.setVisibility(View.VISIBLE);
        }

        Log.d(TAG, "文章详情连接---" + url);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStartLogin) {
            int uid = AccountManager.instance().getAccountUid();
            // A uid of 0 is treated as still logged out. The flag stays set, so the push is
            // retried on the next resume.
            if (uid != 0) {
                webView.loadUrl("javascript:login('" + uid + "')");
                isStartLogin = false;
            }
        }
        //注册键盘监听
        if (!isLayoutListenerAdded) {
            isLayoutListenerAdded = true;
            // Dismisses an open input dialog when the keyboard closes. The window's visible frame
            // is compared with the decor view's bottom. For example, with bottom 1920 and r.bottom
            // 1100, the keyboard is up (820 > 0) and the dialog stays open. Once r.bottom returns
            // to 1920 the difference is 0 and the dialog is dismissed. The zero checks skip passes
            // where either bound is still 0.
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    if (bottom != 0 && oldBottom != 0 && bottom - r.bottom <= 0) {
                        if (inputDialog != null && inputDialog.isShowing()) {
                            inputDialog.dismiss();

                        }
                    }
                }
            });
        }
    }

    private void initView() {
        WebSettings settings = webView.getSettings();
        // JavaScript must stay enabled because every bridge call and every javascript: URL used by
        // this activity depends on it. Caching, DOM storage and databases are turned off, so each
        // load goes to the network.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        if (NetStatusUtil.hasNetWork(getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        settings.setDomStorageEnabled(false);
        settings.setDatabaseEnabled(false);
        settings.setAppCacheEnabled(false); // 关闭webview中缓存
        // Exposes InitDetail to page scripts as window.android. Its @JavascriptInterface methods
        // are called on a WebView background thread, which is why they switch to runOnUiThread
        // before touching views or dialogs.
        webView.addJavascriptInterface(new InitDetail(), "android");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // isloaded is false while a page loads and true once it finishes. loadContent
                // checks it so the offline HTML is not loaded while it is true.
                isloaded = false;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("advert")) {
                    String[] splitStr = url.split("advert=");
                    Intent intent = null;
                    if (splitStr.length > 1 && !TextUtils.isEmpty(splitStr[1])) {
                        intent = new Intent(NewsDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("webView_url", splitStr[1]);
                        startActivity(intent);
                    }
                } else if (isArticleHost(url)) {
                    view.loadUrl(url);

                } else {
                    Intent intent = new Intent(NewsDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("webView_url", url);
                    startActivity(intent);
                }
                return true;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel();  //证书无效时不继续加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Applies detailUserModel to the header and collect icon. If the page has not
                // called getCollection by this point, updateInfo does nothing for this load.
                isloaded = true;
                updateInfo();



            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null lets the WebView fetch every resource normally.
                return null;
            }

        });



        String url_temp = url;
        if (AccountManager.instance().isLogin()) {
            // The uid is appended with "&", so it joins an existing query string. For example,
            // "...?id=5" becomes "...?id=5&uid=42". share later strips it back out.
            url_temp = url_temp + "&uid=" + AccountManager.instance().getAccountUid();
        }
        Log.d(TAG, "请求地址 ： " + url_temp);
        webView.setListener(new ScrollWebView.OnScrollListener() {
            @Override
            public void onScroll(int l) {
                // Past an offset of 1000 the avatar and title are shown. The slide animation runs
                // only when the title changes from GONE, so repeated scroll events above 1000 do
                // not restart it. Scrolling back hides both, so the next crossing animates again.
                if (l > 1000) {
                    //滑动超过一定距离时显示标题和头像
                    tv_content_img_head_1.setVisibility(View.VISIBLE);
                    if (tv_right_title.getVisibility() == View.GONE) {
                        tv_right_title.setVisibility(View.VISIBLE);
                        moveViewWithAnimation(tv_right_title, 0, MOVE_DISTANCE, false);//变为可见时，文本向左移动
                    }
                } else {
                    tv_right_title.setVisibility(View.GONE);
                    tv_content_img_head_1.setVisibility(View.GONE);
                }
            }
        });

        if (NetStatusUtil.hasNetWork(NewsDetailActivity.this)) {
            webView.loadUrl(url_temp);
        } else {
            // Without a network, the news_content extra is rendered instead. If that extra is
            // empty, the WebView stays blank.
            loadContent(content);
        }


    }


    private boolean isloaded = false;

    private boolean isArticleHost(String target) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }

    private void loadContent(String bodyContent) {
        Log.d(TAG, "请求内容 ： " + bodyContent);
        if (!TextUtils.isEmpty(bodyContent)) {
            if (!isloaded) {
                // Wraps the body in a minimal page. It sets the viewport to device width at a
                // fixed scale of 1.0, 20 px side padding, a 16 px font and images no wider than
                // the screen. With a null base URL, relative links in the body have no server to
                // resolve against.
                StringBuilder builder = new StringBuilder();
                builder.append("<html>");
                builder.append("<head>");
                builder.append("<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0\"/>");
                builder.append("<style type=\"text/css\">body {padding:0 20px;font-size: 16px;}*{padding:0;margin:0;}img{max-width:100%;}</style>");
                builder.append("</head>");
                builder.append("<body>");
                builder.append(bodyContent);
                builder.append("</body>");
                builder.append("</html>");
                Log.d(TAG, "请求内容 ： " + builder.toString());
                if (webView != null) {
                    webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
                }
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so that its callbacks fire after the user returns
        // from the target app.
        UMShareAPI.get(NewsDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts a report on an IO thread and shows the result toast on the main thread. type comes
     * from the report dialog. content carries the commentId passed by goReport.
     */
    private void report(int type, String articleId, String content) {
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().articleReport(uid, type, articleId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        ToastUtil.getInstance(NewsDetailActivity.this).showToast("举报成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(NewsDetailActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * 更新 收藏状态 作者等信息
     */
    private void updateInfo() {
        /*更新头部作者简介--------------------------------------------*/
        if (detailUserModel != null) {
            Log.d("lisx", "文章收藏状态===" + detailUserModel.getIs_collection());
            /*是否收藏文章*/
            if (detailUserModel.getIs_collection().equals("2")) {//未收藏

                img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
            } else {
                img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
            }
            /*作者 */
            tv_right_title.setText(detailUserModel.getNickName());
            // Any exception from starting the avatar load is swallowed. The view keeps its
            // previous image, and the title text is already set.
            try {
                Glide.with(NewsDetailActivity.this).
                        load(detailUserModel.getHeaderUrl()).
                        dontAnimate().
                        error(R.drawable.default_head).
                        into(tv_content_img_head_1);
            } catch (Exception e) {

            }

        }
    }


    /**
     * 关闭
     */
    @OnClick(R.id.re_back_close)
    void close() {
        // Finishes at once, unlike the hardware back key, which first walks back through WebView
        // history.
        finish();
    }


    /**
     * 创建输入弹框
     */
    public Dialog createDialog() {

        // Each call builds a new dialog and stores it in inputDialog, so the cancel and submit
        // handlers and the keyboard listener always act on the latest one. The window is anchored
        // to the bottom, spans the full width and dims the page by 50%.
        inputDialog = new Dialog(NewsDetailActivity.this, R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(NewsDetailActivity.this, R.layout.dialog_input, null);
        inputDialog.setContentView(view);
        inputDialog.setCanceledOnTouchOutside(true);

        Window window = inputDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_left_cancel);
        final EditText et_submit_content = (EditText) view.findViewById(R.id.et_submit_content);
        // The "回复 name :" hint appears only when replying to a known commenter. New comments get
        // the generic prompt.
        if (isReplay && (!TextUtils.isEmpty(comName))) {
            et_submit_content.setHint("回复 " + comName + " :");
        } else {
            et_submit_content.setHint("有何见解，展开聊聊...");
        }

        final TextView id_editor_detail_font_count = (TextView) view.findViewById(R.id.id_editor_detail_font_count);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_right_submit);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                isReplay = false;
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting dismisses the dialog first and then sends the trimmed text. doAnswer
                // ignores empty text, so a blank submit only closes the dialog.
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                isReplay = false;
                isClickSubmit = true;
                doAnswer(et_submit_content.getText().toString().trim());
            }
        });

        // The counter shows length/120, for example "35/120". Above 120 only the toast appears,
        // the counter keeps its last value, and nothing here shortens the text.
        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = s.toString().length();
                if (length > 120) {
                    ToastUtil.getInstance(NewsDetailActivity.this).showToast("最多输入120个字符");
                } else {
                    id_editor_detail_font_count.setText(length + "/120");
                }

            }
        });
        et_submit_content.setFocusable(true);
        et_submit_content.setFocusableInTouchMode(true);
        et_submit_content.requestFocus();
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Posted 100 ms later: isReplay is cleared and the keyboard is hidden. A reply
                // reopened through createRepalyDialog sets isReplay again at 200 ms, after this
                // runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = false;
                        HiddenSoftInputUtil.hideSoftInput(NewsDetailActivity.this);

                    }
                }, 100);

            }
        });
        return inputDialog;
    }

    private Dialog createRepalyDialog() {
        // Sheet for the user's own comment, with reply, delete and cancel actions. It uses the
        // same bottom, full-width, dimmed window setup as createDialog.
        replayDialog = new Dialog(NewsDetailActivity.this, R.style.replayDialog);
        replayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(NewsDetailActivity.this, R.layout.dialog_input2, null);
        replayDialog.setContentView(view);
        replayDialog.setCanceledOnTouchOutside(true);

        Window window = replayDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tv_detail_replay = (TextView) view.findViewById(R.id.tv_detail_replay);
        TextView tv_detail_delete = (TextView) view.findViewById(R.id.tv_detail_delete);
        TextView tv_detail_cancel = (TextView) view.findViewById(R.id.tv_detail_cancel);
        tv_detail_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();

                }
                // submitType is set before the delayed reopen. The 200 ms delay runs after this
                // sheet's 100 ms keyboard-hiding task, so the input dialog is built with isReplay
                // already true and the reply hint in place.
                submitType = 2;

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = true;
                        createDialog().show();
                    }
                }, 200);

            }
        });


        tv_detail_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through message 101 rather than acting here. The handler closes
                // the sheet and calls the page's deleteComment() on the main thread.
                handler.sendEmptyMessage(101);
            }
        });
        tv_detail_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }

            }
        });


        replayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(NewsDetailActivity.this);
                    }
                }, 100);
            }
        });

        return replayDialog;
    }


    /**
     * 提交回复
     *
     * @param comment 评论内容
     */
    private void doAnswer(String comment) {
        if (TextUtils.isEmpty(comment)) {
            return;
        }
        try {
            // Builds {"initiativeCom":"1","commentStr":"hi"}, with initiativeCom taken from
            // submitType. JSONObject.quote turns the whole JSON text into one JavaScript string
            // argument, producing goWebComment("{\"initiativeCom\":\"1\",\"commentStr\":\"hi\"}").
            // Any exception is only logged, and nothing is sent.
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("initiativeCom", String.valueOf(submitType));
            jsonObject.put("commentStr", comment);
            final String param = jsonObject.toString();
            Log.d(TAG, "param========" + param);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "javascript:goWebComment::" + param);
                    // 以转义后的字符串字面量传入，避免内容中的引号破坏脚本
                    webView.loadUrl("javascript:goWebComment(" + JSONObject.quote(param) + ")");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.re_collect})
    void requestCollect() {


        if (!AccountManager.instance().isLogin()) {
            // Logged-out users go to the login screen without setting isStartLogin, so onResume
            // will not push the uid into the page afterwards.
            startActivity(new Intent(NewsDetailActivity.this, LoginActivity.class));
        } else {
            if (detailUserModel == null) {
                ToastUtil.getInstance(NewsDetailActivity.this).showToast("收藏失败");
                return;
            }
            int uid = AccountManager.instance().getAccountUid();
            // collectType is 2 when the article is not collected and 1 otherwise. On code 1 the
            // icon and the model flip: 2 becomes collected with "1", and 1 becomes not_collect
            // with "2". The same button therefore toggles. Any other code shows the server's
            // message.
            final int collectType = "2".equals(detailUserModel.getIs_collection()) ? 2 : 1;
            Log.d("lisx", "收藏成功===" + detailUserModel.toString());
            Log.d("lisx", "news_id===" + news_id);
            WebFactory.getInstance().click_collect(uid, detailUserModel.getData_type(), news_id, collectType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Model>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Model model) {
                            if (model != null && model.getCode() == 1) {
                                if (collectType == 2) {

                                    img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
                                    detailUserModel.setIs_collection("1");
                                } else {
                                    img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
                                    detailUserModel.setIs_collection("2");
                                }
                            } else {
                                ToastUtil.getInstance(NewsDetailActivity.this).showToast(model.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            closeDialog();
                            ToastUtil.getInstance(NewsDetailActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                        }

                        @Override
                        public void onComplete() {
                            // closeDialog only dismisses the dialog field when it is showing. It
                            // does nothing when the field is null.
                            closeDialog();
                        }
                    });
        }


    }

    @OnClick({R.id.re_comment,R.id.ed_input_content})
    void inputContent() {
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(NewsDetailActivity.this, LoginActivity.class));
        } else {
            // Marks the submission as a new comment before the input dialog is built. doAnswer
            // later sends this value as initiativeCom.
            submitType = 1;
            createDialog().show();
        }
    }

    @OnClick(R.id.re_share)
    void share() {

        // Sharing starts only after both permissions are granted; a denial lists the refused
        // ones in a toast.
        String[] PERMISSIONS_PHONE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
        };

        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(PERMISSIONS_PHONE).build(), new AcpListener() {
            @Override
            public void onGranted() {

                // Even after permission is granted, sharing silently does nothing until the page
                // has supplied detailUserModel.
                if (detailUserModel == null) return;

                String contentUrl;
                UMWeb web;
                // Removes the text from the last "&" to the end before appending "&type=share".
                // For example, "...?id=5&uid=42" becomes "...?id=5&type=share". The thumbnail
                // comes from the news_cover extra, and getShare_img is only logged. The title also
                // serves as the description.
                if (url.contains("uid")) {
                    int index = url.lastIndexOf("&");
                    String uids = url.substring(index, url.length());//&uid=1
                    contentUrl = url.replaceAll(uids, "");
                    web = new UMWeb(contentUrl + "&type=share");
                } else {
                    web = new UMWeb(url + "&type=share");
                }

                web.setTitle(title);//标题
                Log.d(TAG, "缩略图地址---" + detailUserModel.getShare_img());
                web.setThumb(new UMImage(NewsDetailActivity.this, image_url));  //缩略图
                web.setDescription(title);//描述
                new ShareAction(NewsDetailActivity.this)
                        .withText(title)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtil.getInstance(NewsDetailActivity.this).showToast("分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                throwable.printStackTrace();
                                Log.d(TAG, String.valueOf(throwable.getMessage()));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Shows the refused permission names, for example
                // "[android.permission.READ_PHONE_STATE]权限拒绝".
                Toast.makeText(NewsDetailActivity.this, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
            }
        });


    }


    private void closeDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * Bridge methods called by page scripts on a WebView background thread. Methods that open
     * dialogs post that work with runOnUiThread. getCollection and whetherLogin write activity
     * fields directly from that thread.
     */
    private class InitDetail {
        @JavascriptInterface
        public void getCollection(String json) {
            Log.d(TAG, "是否收藏：" + json);
            if (TextUtils.isEmpty(json)) {
                return;
            }

            Gson gson = new Gson();
            // Replaces the model wholesale. The change reaches the screen only at the next
            // updateInfo, which runs in onPageFinished.
            detailUserModel = gson.fromJson(json, NewsDetailUserModel.class);

        }


        @JavascriptInterface
        public void goAndroidComment(String value) {

            try {
                // Expects {"oneself":"...","comName":"..."} with string values. A missing key or a
                // non-string value throws, the exception is logged, and no dialog opens. oneself
                // "1" opens the own-comment sheet, and any other value opens the reply input with
                // submitType 2.
                JSONObject jsonObject = new JSONObject(value);
                oneself = (String) jsonObject.get("oneself");
                comName = (String) jsonObject.get("comName");
                Log.d(TAG, "oneself====" + oneself);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (oneself.equals("1")) {
                            createRepalyDialog().show();
                        } else {
                            submitType = 2;
                            isReplay = true;
                            createDialog().show();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @JavascriptInterface
        public void whetherLogin(String value) {
            // value is only logged. Setting the flag before starting login lets onResume call the
            // page's login(uid) on return.
            Log.d(TAG, "点赞 关注是否登录：" + value);
            //跳转登录页面
            isStartLogin = true;
            Intent intent = new Intent(NewsDetailActivity.this, LoginActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void headerClick() {
            //新闻信息头像跳转主页
            if (detailUserModel != null) {
                if (!TextUtils.isEmpty(detailUserModel.getAuth_id())) {
                    Intent intent = new Intent(NewsDetailActivity.this, PersonAndCompanyInfoActivity.class);
                    Log.d(TAG, "点击文章作者头像id：" + detailUserModel.getAuth_id());
                    // auth_id must be a decimal integer string, because Integer.valueOf throws on
                    // anything else. An empty id opens nothing.
                    intent.putExtra("micro_auth_user_id", Integer.valueOf(detailUserModel.getAuth_id()));
                    startActivity(intent);
                }
            }
        }


        @JavascriptInterface
        public void clickCommentHeader(String id) {
            if (!TextUtils.isEmpty(id)) {
                Log.d(TAG, "点击文章评论者头像id：" + id);
                Intent intent = new Intent(NewsDetailActivity.this, PersonAndCompanyInfoActivity.class);
                // The commenter id goes through Integer.valueOf in the same way, so it must be a
                // decimal integer string.
                intent.putExtra("micro_auth_user_id", Integer.valueOf(id));
                startActivity(intent);

            }
        }

        /**
         * 举报
         */
        @JavascriptInterface
        public void goReport(String value) {
            if (TextUtils.isEmpty(value)) return;
            try {
                // Expects string values under articleId and commentId. The report dialog's
                // callback passes the chosen type to report, with commentId as the content. The
                // callback is registered on the shared DialogUtil instance, so the latest
                // registration handles the choice.
                JSONObject jsonObject = new JSONObject(value);
                final String articleId = (String) jsonObject.get("articleId");
                final String commentId = (String) jsonObject.get("commentId");
                Log.d(TAG, "commentId====" + commentId);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Dialog dialog = DialogUtil.instance().createReportDialog(NewsDetailActivity.this);
                        DialogUtil.instance().setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog dialog, int type) {
                                report(type, articleId, commentId);
                            }
                        });
                        dialog.show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history. Only when there is none left does the default
        // handling finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键时的操作
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history, then detaches the view from its parent before
            // destroy(). Nulling the field makes later null checks, such as the one in
            // loadContent, skip the WebView.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    /**
     * 实现文本移动的方法（左右移动）
     *
     * @param view                要移动的view
     * @param xFromDeltaDistance  开始时x方向上的偏移量
     * @param xToDeltaDistance    结束后x方向上的偏移量
     * @param isInvisibleGoneMode 为false时移动后固定在移动后的位置；为true时移动后还原原来位置
     */
    public static void moveViewWithAnimation(final View view, final float xFromDeltaDistance, final float xToDeltaDistance, final boolean isInvisibleGoneMode) {
        // A TranslateAnimation moves only the drawing, not the layout, so the end listener re-lays
        // the view. For example, from 0 to -60 gives xMove = -60, and a view with left 200 is laid
        // out from 140 to 140 + width. The overshoot interpolator passes the target briefly before
        // settling on it.
        TranslateAnimation animation = new TranslateAnimation(xFromDeltaDistance, xToDeltaDistance, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());//效果：超过终点然后返回
        animation.setDuration(MOVE_TIME);//移动时间
        animation.setStartOffset(MOVE_START_OFFSET);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //设置控件移动后的固定位置(位移过程中左右边距不会改变,在此处固定view的位置)
                int xMove = (int) (xToDeltaDistance - xFromDeltaDistance);
                int left = view.getLeft();
                int top = view.getTop();
                int width = view.getWidth();
                int height = view.getHeight();
                // Clearing the animation before calling layout() keeps the ended translation from
                // being applied on top of the new position.
                view.clearAnimation();
                if (!isInvisibleGoneMode) {
                    //固定在移动后的位置
                    view.layout(left + xMove, top, width + left + xMove, height + top);
                } else {
                    view.layout(left, top, width + left, height + top);
                }
            }
        });
        view.startAnimation(animation);
    }
}
