/*
 * Drives the article screen with its real WebView and checks each reader action against the local
 * stub server. Robolectric's WebView runs no script, so the helpers stand in for the page. fetch
 * reads pages with OkHttp, runPageScript finds the page's bridge call and replays it, and bridge
 * calls a method of the android JavaScript interface by reflection and then settles. The first
 * test walks through comment, collect, share, report and external links; the second covers the
 * signed-out redirects, a collect before the page data arrives, the comment length limit and the
 * back button.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading an article: its page, and the comment, collect, share and report actions.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    /**
     * Article 8 on the stub server; the intent, the report and the collection check all use that
     * id.
     */
    private static final String URL = "http://127.0.0.1:8090/news/detail?id=8";

    // J12
    @Test
    public void commentCollectShareAndReport() throws Exception {
        int uid = Fixtures.signIn().getId();
        NewsDetailActivity detail = AppHost.launch(NewsDetailActivity.class, article());
        WebView page = detail.findViewById(R.id.wb_webView);
        // The screen appends the signed-in user's uid to the URL it was given.
        assertEquals(URL + "&uid=" + uid, shadowOf(page).getLastLoadedUrl());
        // Replays the page's getCollection call, so the screen holds the page data that collecting
        // needs; without it the second test shows collect failing.
        runPageScript(page);

        // Comment: the text goes to the page's goWebComment.
        AppHost.click(detail.findViewById(R.id.img_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        EditText box = input.findViewById(R.id.et_submit_content);
        assertEquals("有何见解，展开聊聊...", box.getHint().toString());
        box.setText("原油库存数据解读");
        AppHost.click(input.findViewById(R.id.tv_right_submit));
        // Submitting does not post the comment; it hands the text to the page by loading a
        // javascript: URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:goWebComment("));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("原油库存数据解读"));
        // The page's goWebComment posts the text to news/comment; the page then lists it.
        assertTrue(fetch(new Request.Builder().url(URL)).contains("function goWebComment("));
        fetch(new Request.Builder().url("http://127.0.0.1:8090/news/comment").post(new FormBody.Builder()
                .add("id", "8").add("uid", String.valueOf(uid)).add("content", "原油库存数据解读").build()));
        assertTrue(fetch(new Request.Builder().url(URL)).contains("<li>张明：原油库存数据解读</li>"));

        // Collect: the article joins the user's collection; a second tap takes it out.
        AppHost.click(detail.findViewById(R.id.img_notCollect));
        assertTrue(collected(uid));
        // The button toggles, so the collection is read from the server after each tap.
        AppHost.click(detail.findViewById(R.id.img_notCollect));
        assertFalse(collected(uid));

        // Share to WeChat through the share board.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        AppHost.click(detail.findViewById(R.id.img_share));
        // Picks the second entry of the share board's list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppHost.settle();
        assertEquals("分享成功", Fixtures.toast());

        // Report from the page: pick a reason and send.
        bridge(page, "goReport", "{\"articleId\":\"8\",\"commentId\":\"\"}");
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The second reason option is chosen before submitting.
        AppHost.click(reasons.findViewById(R.id.ll_payment_choose2));
        AppHost.click(reasons.findViewById(R.id.tv_now_submit));
        assertEquals("举报成功", Fixtures.toast());

        // A link to another site opens in WebViewActivity.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/a");
        Activity web = AppHost.follow(detail);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("https://other.example/a", shadowOf((WebView) web.findViewById(R.id.wb_webView)).getLastLoadedUrl());
    }

    @Test
    public void logInGatesCommentLengthCollectBeforeThePageDataAndBack() {
        Fixtures.signOut();
        NewsDetailActivity detail = AppHost.launch(NewsDetailActivity.class, article());
        for (int button : new int[]{R.id.img_comment, R.id.img_notCollect}) {
            AppHost.click(detail.findViewById(button));
            // While signed out, each gated button starts the login screen instead of acting.
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }

        Fixtures.signIn();
        // Signed in, but runPageScript never ran, so the page data is missing and collect answers
        // with the failure toast.
        AppHost.click(detail.findViewById(R.id.img_notCollect));
        assertEquals("收藏失败", Fixtures.toast());
        AppHost.click(detail.findViewById(R.id.img_comment));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_submit_content)).setText(new String(new char[121]).replace('\0', '长'));
        assertEquals("最多输入120个字符", Fixtures.toast());
        // The back button (fl_back, bound by the ViewBinding to close) leaves the article.
        AppHost.click(detail.findViewById(R.id.fl_back));
        assertTrue(detail.isFinishing());
    }

    /** The Intent an article row of the home channels starts (FinanceAdapter, article 8). */
    private static Intent article() {
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("webView_url", URL).putExtra("webView_type", 1).putExtra("news_id", 8)
                .putExtra("news_type", 1).putExtra("webView_title", "EIA原油库存意外下降")
                .putExtra("news_content", "<p>EIA数据显示原油库存下降。</p>").putExtra("news_cover", "");
    }

    /**
     * Robolectric's WebView runs no script: this fetches the page the WebView loaded and makes the
     * bridge call its script makes, android.getCollection(text).
     */
    private static void runPageScript(WebView page) throws Exception {
        // The last loaded URL is the article URL with the uid added, so this fetches the same page
        // the WebView holds.
        String html = fetch(new Request.Builder().url(shadowOf(page).getLastLoadedUrl()));
        // The pattern takes a double-quoted argument and ends at the first quote not preceded by a
        // backslash, so escaped quotes stay inside; Gson then unescapes it as a JSON string
        // literal.
        Matcher call = Pattern.compile("android\\.getCollection\\((\".*?[^\\\\]\")\\)").matcher(html);
        assertTrue(call.find());
        bridge(page, "getCollection", new Gson().fromJson(call.group(1), String.class));
    }

    private static String fetch(Request.Builder request) throws Exception {
        // Runs as a blocking call on the test thread and reads the whole body into a string.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    private static void bridge(WebView page, String method, String argument) throws Exception {
        Object android = shadowOf(page).getJavascriptInterface("android");
        // getMethod finds only public methods; setAccessible lets the call through even when the
        // interface class itself is not public.
        Method m = android.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(android, argument);
        // Settling runs the work the bridge method posted, so any dialog or toast it raised exists
        // when the caller checks.
        AppHost.settle();
    }

    private static boolean collected(int uid) {
        // Reads the first page (page 0) of the user's collection through the app's own web client,
        // blocking until it arrives; only article 8 is looked for.
        for (NewsModel news : WebFactory.getInstance().mine_collect("json", uid, 0).blockingFirst().getData()) {
            if (news.getId() == 8) {
                return true;
            }
        }
        return false;
    }
}
