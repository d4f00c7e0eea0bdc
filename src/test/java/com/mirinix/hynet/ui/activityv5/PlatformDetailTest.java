/*
 * Walks a signed-in user through a platform's detail screen and the screens it opens, using
 * AppHost to launch, click and follow the activity a screen starts, and Fixtures to find views by
 * text and read the latest toast. Detail pages are opened either from the main screen's platform
 * tab or directly with the intent from platform(id). The entry helper opens one row of the detail
 * page and reads back a text from the screen it opens. The tapStar helper turns a star number into
 * touch coordinates on a rating bar. The review test changes server data, so it relaunches the
 * detail page to see what the server now returns.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.chat.ChatActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.SuperviseDetailActivity;
import com.mirinix.hynet.ui.TradeActivity;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.mirinix.hynet.ui.fragment.v5.PlatformFragmentV5Test.clickRow;
import static com.mirinix.hynet.ui.fragment.v5.PlatformFragmentV5Test.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J37, J38, J40, J41: a platform's detail page (platform 3 of the sample data), its reviews, its
 * trading conditions and its deposit and withdraw ways.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformDetailTest {

    // J37
    @Test
    public void platformPageShowsReviewsEntriesNewsAndTradingEnvironment() {
        Fixtures.signIn();
        MainActivity main = AppHost.launch(MainActivity.class);
        // Clicks the container of the tab label, switching the main screen to the platform tab.
        AppHost.click((View) Fixtures.findText(main.getWindow().getDecorView(), "选平台").getParent());
        scrollTo((ListView) main.findViewById(R.id.recyclerView2), 1);
        // Drops the intents started so far, so the next one read from main is the one the row
        // click starts.
        shadowOf(main).clearNextStartedActivities();
        clickRow(main.getWindow().getDecorView(), "星辰外汇");
        View root = AppHost.follow(main).getWindow().getDecorView();
        assertEquals("星辰外汇", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(Fixtures.findText(root, "8.6"));
        assertNotNull(Fixtures.findText(root, "澳大利亚证券投资委员会(ASIC)"));
        assertNotNull(Fixtures.findText(root, "未关注"));

        // The second row is clicked on the main screen again, so follow reads main's next started
        // activity rather than the first detail page's.
        clickRow(main.getWindow().getDecorView(), "环球汇市");
        MicroUserDetailActivityV5 detail = (MicroUserDetailActivityV5) AppHost.follow(main);
        root = detail.getWindow().getDecorView();
        assertEquals("环球汇市", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(Fixtures.findText(root, "9.3"));
        assertNotNull(Fixtures.findText(root, "英国金融行为监管局(FCA)"));
        // Unlike the first platform, this one shows the followed label, along with its account,
        // review, spread and news rows.
        assertNotNull(Fixtures.findText(root, "已关注"));
        assertNotNull(Fixtures.findText(root, "标准账户"));
        assertNotNull(Fixtures.findText(root, "出金速度快，客服响应及时。"));
        assertNotNull(Fixtures.findText(root, "点差表"));
        assertNotNull(Fixtures.findText(root, "Weekly outlook: the dollar index ahead of payrolls"));
        // The chat button starts ChatActivity; its targetId and conv_title extras are checked
        // below.
        AppHost.click(detail.findViewById(R.id.tvChat));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("huiyou_3", chat.getStringExtra("targetId"));
        assertEquals("环球汇市", chat.getStringExtra("conv_title"));

        // The platform's company page shows its trading environment (UserDetailTradeFragment).
        PersonAndCompanyInfoActivity company = AppHost.launch(PersonAndCompanyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonAndCompanyInfoActivity.class).putExtra("micro_auth_user_id", 3));
        assertNotNull(Fixtures.findText(company.getWindow().getDecorView(), "标准账户"));
        assertNotNull(Fixtures.findText(company.getWindow().getDecorView(), "查看详情"));
    }

    // J38
    @Test
    public void rateAPlatformThenDeleteTheReviewFromAllReviews() {
        // Rating requires a signed-in user; without one the publish button opens the login screen
        // instead.
        Fixtures.signIn();
        MicroUserDetailActivityV5 detail = AppHost.launch(MicroUserDetailActivityV5.class, platform(4));
        AppHost.click(detail.findViewById(R.id.tv_publish_score));
        ScoringActivity scoring = (ScoringActivity) AppHost.follow(detail);
        // Submitting with no stars and no text shows the content-required toast and keeps the
        // screen open.
        AppHost.click(scoring.findViewById(R.id.submit));
        assertEquals("请填写评论内容", Fixtures.toast());
        // Tapping the third star sets the label under the bar to that rating's word.
        tapStar(scoring.findViewById(R.id.ratingBar2), 3);
        assertEquals("一般", ((TextView) scoring.findViewById(R.id.tv_content2)).getText().toString());
        // The nanoTime suffix makes the review unique, so reviews left by earlier runs on platform
        // 4 cannot satisfy the find checks or spoil the null checks.
        String review = "客服周末也在线 " + System.nanoTime();
        ((EditText) scoring.findViewById(R.id.et_content)).setText(review);
        AppHost.click(scoring.findViewById(R.id.submit));
        // A successful submit finishes the scoring screen.
        assertTrue(scoring.isFinishing());

        // A fresh launch reloads the reviews, so the new one appears.
        detail = AppHost.launch(MicroUserDetailActivityV5.class, platform(4));
        assertNotNull(Fixtures.findText(detail.getWindow().getDecorView(), review));
        AppHost.click(detail.findViewById(R.id.rl_person_score));
        Activity all = AppHost.follow(detail);
        assertEquals(AllScoringActivity.class, all.getClass());
        // Clicking the review's row opens a dialog, which ShadowDialog.getLatestDialog returns.
        AppHost.click((View) Fixtures.findText(all.getWindow().getDecorView(), review).getParent());
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppHost.click(sheet.findViewById(R.id.tv_detail_delete));
        // The row disappears from the open list without a relaunch.
        assertNull("the row is gone", Fixtures.findText(all.getWindow().getDecorView(), review));
        detail = AppHost.launch(MicroUserDetailActivityV5.class, platform(4));
        assertNull("the server no longer has it", Fixtures.findText(detail.getWindow().getDecorView(), review));
    }

    @Test
    public void ratingNeedsALogin() {
        Fixtures.signOut();
        // With no user signed in, the publish button goes to LoginActivity instead of the scoring
        // screen.
        MicroUserDetailActivityV5 detail = AppHost.launch(MicroUserDetailActivityV5.class, platform(3));
        AppHost.click(detail.findViewById(R.id.tv_publish_score));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    // J40
    @Test
    public void spreadsRolloversLiquidityTradingEnvironmentAndRegulation() {
        Fixtures.signIn();
        MicroUserDetailActivityV5 detail = AppHost.launch(MicroUserDetailActivityV5.class, platform(3));
        // Each entry call opens one row of platform 3's detail page and returns the text or null,
        // so every equals check fails both on a missing text and on a wrong one.
        assertEquals("日均点差:2.8", entry(detail, "点差表", "日均点差:2.8"));
        assertEquals("-18.20", entry(detail, "隔夜利息", "-18.20"));
        assertEquals("0.12s", entry(detail, "成交速度", "0.12s"));
        assertEquals("一级银行报价", entry(detail, "流动性", "一级银行报价"));
        // The bridge row's screen has no data, so its return value is ignored and the toast is
        // checked instead.
        entry(detail, "桥", "桥");
        assertEquals("暂无数据", Fixtures.toast());

        PersonAndCompanyInfoActivity company = AppHost.launch(PersonAndCompanyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonAndCompanyInfoActivity.class).putExtra("micro_auth_user_id", 3));
        // Clears earlier intents so that follow returns the trade screen opened by the next click.
        shadowOf(company).clearNextStartedActivities();
        clickRow(company.getWindow().getDecorView(), "查看详情");
        Activity trade = AppHost.follow(company);
        assertEquals(TradeActivity.class, trade.getClass());
        assertNotNull(Fixtures.findText(trade.getWindow().getDecorView(), "标准账户"));
        assertNotNull(Fixtures.findText(trade.getWindow().getDecorView(), "外汇、贵金属、原油"));
        // The regulator row is clicked on the company page again; follow returns the licence
        // screen it starts.
        clickRow(company.getWindow().getDecorView(), "英国金融行为监管局(FCA)");
        Activity licence = AppHost.follow(company);
        assertEquals(SuperviseDetailActivity.class, licence.getClass());
        assertNotNull(Fixtures.findText(licence.getWindow().getDecorView(), "FRN 123456"));
        assertNotNull(Fixtures.findText(licence.getWindow().getDecorView(), "监管中"));
    }

    // J41
    @Test
    public void depositAndWithdrawWaysAndTheWireTransfer() {
        Fixtures.signIn();
        MicroUserDetailActivityV5 detail = AppHost.launch(MicroUserDetailActivityV5.class, platform(3));
        // The deposit and withdraw row opens WithdrawMoneyActivity.
        clickRow(detail.getWindow().getDecorView(), "出入金");
        Activity ways = AppHost.follow(detail);
        assertEquals(WithdrawMoneyActivity.class, ways.getClass());
        assertNull("collapsed at first", Fixtures.findText(ways.getWindow().getDecorView(), "银行电汇"));
        // Clicking both headers expands the deposit and withdraw sections, so rows from both
        // become findable.
        AppHost.click(ways.findViewById(R.id.rl_save_money));
        AppHost.click(ways.findViewById(R.id.rl_withdraw_money));
        // This row opens the withdraw detail, which shows the withdraw label and the 7.25 value.
        clickRow(ways.getWindow().getDecorView(), "银联");
        Activity withdraw = AppHost.follow(ways);
        assertEquals(PayWayDetailActivity.class, withdraw.getClass());
        assertNotNull(Fixtures.findText(withdraw.getWindow().getDecorView(), "出金"));
        assertNotNull(Fixtures.findText(withdraw.getWindow().getDecorView(), "7.25"));
        // The wire-transfer row sits in the deposit section; its detail shows the minimum deposit
        // and the arrival time.
        clickRow(ways.getWindow().getDecorView(), "银行电汇");
        Activity deposit = AppHost.follow(ways);
        assertNotNull(Fixtures.findText(deposit.getWindow().getDecorView(), "最小入金"));
        assertNotNull(Fixtures.findText(deposit.getWindow().getDecorView(), "1-3个工作日"));

        // The separate wire-transfer button opens the bank details screen, showing the bank name
        // and its code.
        AppHost.click(ways.findViewById(R.id.rl_telegraphic_transfer));
        Activity wire = AppHost.follow(ways);
        assertEquals(TelegraphicTransferActivity.class, wire.getClass());
        assertNotNull(Fixtures.findText(wire.getWindow().getDecorView(), "Example Bank PLC"));
        assertNotNull(Fixtures.findText(wire.getWindow().getDecorView(), "EXBKGB22"));
    }

    /**
     * Builds the detail page intent for one platform; the id rides in the micro_auth_user_id
     * extra, the same key the company page is given.
     */
    static Intent platform(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), MicroUserDetailActivityV5.class).putExtra("micro_auth_user_id", id);
    }

    /** Opens the detail page's entry and returns text if the screen it opens shows it. */
    private static String entry(Activity detail, String entry, String text) {
        // Each call follows a new screen started by the detail page, so calls can run one after
        // another on the same detail activity.
        clickRow(detail.getWindow().getDecorView(), entry);
        Activity screen = AppHost.follow(detail);
        TextView shown = Fixtures.findText(screen.getWindow().getDecorView(), text);
        return shown == null ? null : shown.getText().toString();
    }

    /** Taps the star-th star of a RatingBar. */
    private static void tapStar(View bar, int star) {
        // Star n's centre is taken as (n - 1) * (height + 6dp) + height / 2, treating each star as
        // a square as wide as the bar is high, with a 6dp gap. For a 48px bar at density 2 the gap
        // is 12px, so star 3 is tapped at 2 * 60 + 24 = 144px.
        float size = bar.getHeight();
        float x = (star - 1) * (size + 6 * bar.getResources().getDisplayMetrics().density) + size / 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same point and time form a tap rather than a drag, at half
        // the bar's height.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, size / 2, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, size / 2, 0));
    }
}
