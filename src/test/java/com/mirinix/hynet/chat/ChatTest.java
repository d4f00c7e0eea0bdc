/*
 * Runs the chat flow through the real activities. The first test signs in, opens platform 6's
 * profile through the "micro_auth_user_id" extra, and follows the Intent that the chat button
 * starts. It then sends a message and reaches the conversation list from the Me tab of a
 * MainActivity launched earlier. The second test signs out and checks that the Me tab starts
 * LoginActivity, and that ChatActivity launched directly toasts and finishes. Each assertion
 * depends on AppHost.click having settled the main looper, so that server answers have reached the
 * screen.
 */
package com.mirinix.hynet.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.activityV7.PersonAndCompanyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.mirinix.hynet.ui.fragment.v5.PlatformFragmentV5Test.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J32: chatting with a platform from its profile, and the conversation list of the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ChatTest {

    // J32
    @Test
    public void chatWithAProfileAndFindTheConversationInTheList() {
        // The account has to exist before MainActivity and the profile launch, because both read
        // it at start.
        Fixtures.signIn();
        // This MainActivity is kept open, since the conversation list is reached from its Me tab
        // later.
        MainActivity main = AppHost.launch(MainActivity.class);
        PersonAndCompanyInfoActivity profile = AppHost.launch(PersonAndCompanyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonAndCompanyInfoActivity.class).putExtra("micro_auth_user_id", 6));
        // Drops any Intent that the profile started while it loaded, so follow takes the one that
        // tvChat starts.
        shadowOf(profile).clearNextStartedActivities();
        AppHost.click(profile.findViewById(R.id.tvChat));
        Activity chat = AppHost.follow(profile);
        assertEquals(ChatActivity.class, chat.getClass());
        assertNotNull(Fixtures.findText(chat.getWindow().getDecorView(), "蓝海资本"));

        // The nanoTime suffix makes the text unique, so findText cannot match some other text on
        // the screen.
        String text = "请问最低入金多少？" + System.nanoTime();
        EditText input = chat.findViewById(R.id.et_chat_input);
        input.setText(text);
        AppHost.click(chat.findViewById(R.id.btn_chat_send));
        assertNotNull("the message is listed", Fixtures.findText(chat.getWindow().getDecorView(), text));
        // Sending empties the input field.
        assertEquals("", input.getText().toString());

        View me = main.getWindow().getDecorView();
        // The Me tab label is a TextView inside the clickable tab view, so the click goes to its
        // parent.
        AppHost.click((View) Fixtures.findText(me, "我的").getParent());
        // Drops the Intents left by switching tabs, so follow takes the one that ivRight starts.
        shadowOf(main).clearNextStartedActivities();
        AppHost.click(main.findViewById(R.id.ivRight));
        Activity list = AppHost.follow(main);
        assertEquals(ConversationListActivity.class, list.getClass());
        assertNotNull(Fixtures.findText(list.getWindow().getDecorView(), text));
        // Titled by the other side's chat name, as platform 6 never opened the chat service.
        clickRow(list.getWindow().getDecorView(), "huiyou_6");
        // The row's Intent is only read, not launched; it must target ChatActivity and carry the
        // same target id.
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("huiyou_6", again.getStringExtra(ChatActivity.EXTRA_TARGET_ID));
    }

    @Test
    public void chatNeedsBothLogins() {
        // With both logins gone, the Me tab and the chat screen each take their signed-out path.
        Fixtures.signOut();
        MainActivity main = AppHost.launch(MainActivity.class);
        shadowOf(main).clearNextStartedActivities();
        AppHost.click((View) Fixtures.findText(main.getWindow().getDecorView(), "我的").getParent());
        // With no account, the Me tab starts LoginActivity instead of showing its page.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logged out of the chat service too (signOut logs out of both): the chat screen says so and closes.
        ChatActivity chat = AppHost.launch(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra(ChatActivity.EXTRA_TARGET_ID, "huiyou_3"));
        // The chat screen shows this toast when the chat service has no login, and then finishes
        // itself.
        assertEquals("聊天服务未登录，请稍后重试", Fixtures.toast());
        assertTrue(chat.isFinishing());
    }
}
