/*
 * Robolectric tests of the paid Q&A, run with a 400dp-wide, 2000dp-tall screen qualifier. They
 * cover browsing, answering, collecting and sharing a seeded question, and picking a category for
 * a new question, which is then confirmed through the backend's article list. They also cover
 * asking a reward question and finding it under my questions, the refusals shown to signed-out
 * users, the limits on question, reward and answer input, and paging through my answers. Screens
 * are driven through AppHost, rows are clicked by their text with PlatformFragmentV5Test.clickRow,
 * and results are read from toasts, activity shadows and the decor view of each window.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AnswerIndexModel;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.ui.fragment.MyAnswerMeFragment;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.web.WebManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.mirinix.hynet.ui.fragment.v5.PlatformFragmentV5Test.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J34, J35: the paid Q&A, from the question list to asking a reward question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class QuestionTest {

    /**
     * This question text comes from the fixture data, and both the browse test and the signed-out
     * test find their row by it.
     */
    private static final String SEED_QUESTION = "欧元区降息对EURUSD影响有多大？";

    // J34
    @Test
    public void browseAQuestionAnswerCollectShareAndPickACategory() {
        Fixtures.signIn();
        QuestionActivity list = AppHost.launch(QuestionActivity.class);
        clickRow(root(list), SEED_QUESTION);
        AnswerDetailActivity detail = (AnswerDetailActivity) AppHost.follow(list);
        // The seeded question's row opens the detail with delivery_id 2.
        assertEquals(2, detail.getIntent().getIntExtra("delivery_id", -1));
        assertNotNull(Fixtures.findText(root(detail), SEED_QUESTION));
        assertNotNull(Fixtures.findText(root(detail), "悬赏:50"));

        String answer = "先看欧央行的措辞 " + System.nanoTime();
        AppHost.click(detail.findViewById(R.id.img_comment));
        // The comment button opens a dialog holding the answer input and its submit button.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_submit_content)).setText(answer);
        AppHost.click(input.findViewById(R.id.tv_right_submit));
        assertNotNull("the new answer is listed", Fixtures.findText(root(detail), answer));

        // The same button toggles the collection: the first press collects and the second one
        // removes it.
        AppHost.click(detail.findViewById(R.id.img_notCollect));
        assertEquals("收藏成功", Fixtures.toast());
        AppHost.click(detail.findViewById(R.id.img_notCollect));
        assertEquals("取消收藏成功", Fixtures.toast());

        // Grants the storage and phone-state permissions before sharing, so the share runs without
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        AppHost.click(detail.findViewById(R.id.img_share));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the second entry of the share board.
        shadowOf(board).clickOnItem(1);
        AppHost.settle();
        assertEquals("分享成功", Fixtures.toast());
        AppHost.click(detail.findViewById(R.id.fl_back));
        assertTrue(detail.isFinishing());

        // The header's "ask" shortcut, then the category picker.
        AppHost.click(list.findViewById(R.id.ll_ring_qa));
        MySubmitQuestionActivity ask = (MySubmitQuestionActivity) AppHost.follow(list);
        AppHost.click(ask.findViewById(R.id.ll_classify));
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        // The category picker is launched from the intent the ask screen requested, so its result
        // can be handed back.
        SubmitLabelActivity labels = AppHost.launch(SubmitLabelActivity.class, pick);
        clickRow(root(labels), "原油");
        // The right title button confirms the category chosen in the row above.
        AppHost.click(labels.findViewById(R.id.tv_right_title));
        shadowOf(ask).receiveResult(pick, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        assertEquals("原油", ((TextView) ask.findViewById(R.id.tv_choose)).getText().toString());
        // The question goes out with its category, which the home Q&A strip of the 黄金 channel shows.
        String question = "原油库存下降会推高油价吗？" + System.nanoTime();
        ((EditText) ask.findViewById(R.id.et_content)).setText(question);
        ((EditText) ask.findViewById(R.id.ed_dou_count)).setText("10");
        AppHost.click(ask.findViewById(R.id.tv_sure));
        assertEquals("发布成功", Fixtures.toast());
        String category = null;
        // Queries the backend directly rather than the screen and scans every row's questions; a
        // null question list counts as empty, and if several questions matched, the last one would
        // win.
        for (NewsModel row : WebFactory.getInstance().articleList2("json", 802, 0, 1, "v4").blockingFirst().getData()) {
            for (AnswerIndexModel q : row.getQuestion() == null ? new ArrayList<AnswerIndexModel>() : row.getQuestion()) {
                category = question.equals(q.getQuestion()) ? q.getType_name() : category;
            }
        }
        // Stays null, and so fails, if the new question is missing from the list.
        assertEquals("原油", category);
    }

    // J34
    @Test
    public void confirmingTheCategoryPickerBeforeItsListHasLoadedClosesItWithoutAChoice() {
        // Built only up to onCreate, so the list's answer has not reached the screen yet.
        ActivityController<SubmitLabelActivity> screen = Robolectric.buildActivity(SubmitLabelActivity.class).create();
        SubmitLabelActivity labels = screen.get();
        // Clicked at once, while the picker's list has not loaded yet.
        labels.findViewById(R.id.tv_right_title).performClick();
        assertTrue(labels.isFinishing());
        // The picker still closes with a result intent, but that intent carries no chosen
        // category.
        assertNull(shadowOf(labels).getResultIntent().getSerializableExtra("Info"));
        // Showing the screen runs what the click left for it (Butter Knife's re-enabling of clicks).
        screen.start().postCreate(null).resume().visible();
        // Lets the work that was posted run, so none of it is still pending after the test.
        AppHost.settle();
    }

    // J35
    @Test
    public void askARewardQuestionAndFindItUnderMyQuestionsAndAnswers() {
        Fixtures.signIn();
        MyQuestionActivity mine = AppHost.launch(MyQuestionActivity.class);
        // This button on my questions opens the same ask screen as the list header.
        AppHost.click(mine.findViewById(R.id.tv_quiz));
        MySubmitQuestionActivity ask = (MySubmitQuestionActivity) AppHost.follow(mine);
        String question = "非农公布前该不该减仓呢？" + System.nanoTime();
        ((EditText) ask.findViewById(R.id.et_content)).setText(question);
        ((EditText) ask.findViewById(R.id.ed_dou_count)).setText("30");
        AppHost.click(ask.findViewById(R.id.tv_sure));
        assertEquals("发布成功", Fixtures.toast());
        // A successful question closes the ask screen.
        assertTrue(ask.isFinishing());

        // Launching my questions again loads the list with the new question in it.
        mine = AppHost.launch(MyQuestionActivity.class);
        clickRow(root(mine), question);
        AnswerDetailActivity detail = (AnswerDetailActivity) AppHost.follow(mine);
        assertNotNull(Fixtures.findText(root(detail), question));
        assertNotNull(Fixtures.findText(root(detail), "悬赏:30"));

        // My replies: the seed answer of user 5 to user 1's question, and user 1's own answer.
        MyCommentActivity comments = AppHost.launch(MyCommentActivity.class);
        assertNotNull(Fixtures.findText(root(comments), "市场已部分定价，关注后续指引。"));
        ((android.support.v4.view.ViewPager) comments.findViewById(R.id.vp_view)).setCurrentItem(1);
        // The second page of the pager loads its list only after the switch, so the work that
        // switch posts is run before searching.
        AppHost.settle();
        assertNotNull(Fixtures.findText(root(comments), "建议不超过1:50，并严格止损。"));
    }

    @Test
    public void theListsShortcutsAskLoggedOutUsersToLogIn() {
        Fixtures.signOut();
        QuestionActivity list = AppHost.launch(QuestionActivity.class);
        // Each shortcut is checked separately; each check takes one started intent off the queue,
        // so one shortcut cannot pass on another's intent.
        for (int id : new int[]{R.id.ll_ring_flash, R.id.ll_ring_qa, R.id.ll_ring_write}) {
            AppHost.click(list.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening a question from the list also needs a login.
        clickRow(root(list), SEED_QUESTION);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void askingChecksTheQuestionAndTheReward() {
        Fixtures.signIn();
        MySubmitQuestionActivity ask = AppHost.launch(MySubmitQuestionActivity.class);
        EditText text = ask.findViewById(R.id.et_content);
        EditText reward = ask.findViewById(R.id.ed_dou_count);
        View sure = ask.findViewById(R.id.tv_sure);

        AppHost.click(sure);
        assertEquals("请输入问题", Fixtures.toast());
        text.setText("太短的问题");
        AppHost.click(sure);
        assertEquals("问题不能小于10个字哦", Fixtures.toast());
        text.setText("这个问题足够长了吗，应该够了");
        AppHost.click(sure);
        assertEquals("请输入悬赏金豆", Fixtures.toast());

        reward.setText("150");
        // A reward of 150 is cleared rather than capped, and so is 0, which also shows the range
        // message.
        assertEquals("", reward.getText().toString());
        reward.setText("0");
        assertEquals("", reward.getText().toString());
        assertEquals("请输入范围在1-100之间的整数", Fixtures.toast());
        reward.setText("99");
        // Appending a 9 to 99 would make 999, which is refused, so the field keeps 99.
        reward.append("9");
        assertEquals("99", reward.getText().toString());
        reward.setText("100");
        // 100 is the top of the range and is kept.
        assertEquals("100", reward.getText().toString());
        // The reward is a whole number: a typed letter is not taken.
        reward.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("100", reward.getText().toString());

        // Builds a string of 121 identical characters, one over the 120-character limit, so the
        // limit message shows.
        text.setText(new String(new char[121]).replace('\0', '字'));
        assertEquals("最多输入120个字符", Fixtures.toast());

        // An expired login: the server answers 60001 and the screen shows its message and stays.
        UserModel.Account account = Fixtures.signIn();
        account.setApp_token("expired-token");
        AccountManager.instance().saveAccount(account);
        text.setText("登录过期时提交的问题会怎样呢");
        // A ten-character question with an unchanged reward gets past the input checks, so the
        // click reaches the server.
        AppHost.click(sure);
        assertEquals("登录过期，请重新登录", Fixtures.toast());
        assertFalse(ask.isFinishing());
        // Signs in again to store a valid token again after the expired one.
        Fixtures.signIn();
    }

    @Test
    public void answeringChecksTheAnswerAndAMissingQuestionCannotBeCollected() {
        Fixtures.signIn();
        // delivery_id 1 opens an existing question whose answer box has the same 120-character
        // limit.
        AnswerDetailActivity detail = AppHost.launch(AnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerDetailActivity.class).putExtra("delivery_id", 1));
        AppHost.click(detail.findViewById(R.id.img_comment));
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_submit_content);
        input.setText(new String(new char[121]).replace('\0', '答'));
        assertEquals("最多输入120个字符", Fixtures.toast());

        AnswerDetailActivity missing = AppHost.launch(AnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerDetailActivity.class).putExtra("delivery_id", 99999));
        assertEquals("问题不存在", Fixtures.toast());
        // Collecting the missing question fails instead of being saved.
        AppHost.click(missing.findViewById(R.id.img_notCollect));
        assertEquals("收藏失败", Fixtures.toast());
    }

    // J35: each page of my answers ends its loading row, so the page after it loads too.
    @Test
    public void myAnswersLoadPageAfterPage() {
        Fixtures.signIn();
        // Adds 20 answers by account 1, which together with the one already seeded makes the 21
        // counted below.
        for (int i = 1; i <= 20; i++) {
            WebManager.doAnswer("我的第" + i + "条回答", "1").blockingFirst();
        }
        MyCommentActivity comments = AppHost.launch(MyCommentActivity.class);
        ((android.support.v4.view.ViewPager) comments.findViewById(R.id.vp_view)).setCurrentItem(1);
        AppHost.settle();
        LRecyclerView list = null;
        for (Fragment page : comments.getSupportFragmentManager().getFragments()) {
            // Picks the answers page out of the pager's fragments; if more than one matched, the
            // last one would be kept.
            list = page instanceof MyAnswerMeFragment ? (LRecyclerView) page.getView().findViewById(R.id.xRecyclerView) : list;
        }
        // The first page holds 10 of the 21 answers; two loads bring the other 11.
        int shown = list.getAdapter().getItemCount();
        for (int page = 1; page <= 2; page++) {
            // Scrolling far past the end and then reporting the scroll as idle is what asks the
            // list to load its next page.
            list.scrollBy(0, 100000);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            AppHost.settle();
        }
        // From the first page's 10, the two loads add the other 11, so 21 rows in all.
        assertEquals(shown + 11, list.getAdapter().getItemCount());
    }

    private static View root(Activity activity) {
        // Searches run over the whole window, dialogs of the activity excepted.
        return activity.getWindow().getDecorView();
    }
}
