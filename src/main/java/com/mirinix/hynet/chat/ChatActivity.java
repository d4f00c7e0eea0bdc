/*
 * onCreate resolves the conversation first and finishes before wiring any views when there is
 * none, so the later methods may rely on conversation and adapter being set. Sending and receiving
 * both end in refresh, which rebuilds the list from the conversation's stored messages and posts
 * the new unread total on the RxBus.
 */
package com.mirinix.hynet.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.utils.ToastUtil;

import java.util.ArrayList;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

/**
 * One-to-one chat with the user of extra "targetId" (titled by extra "conv_title"): the
 * conversation's messages, oldest first, an input and a send button. The list refreshes when a
 * message arrives.
 */
public class ChatActivity extends BaseActivity {

    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "conv_title";

    private Conversation conversation;
    private ArrayAdapter<Message> adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        // A null app key means this app's own.
        conversation = TextUtils.isEmpty(targetId) ? null : JMessageClient.getSingleConversation(targetId, null);
        // No stored conversation yet, so one is created for the target, again with this app's key.
        if (conversation == null && !TextUtils.isEmpty(targetId)) {
            conversation = Conversation.createSingleConversation(targetId, null);
        }
        if (conversation == null) {
            // No chat target, or the chat service is not logged in.
            ToastUtil.getInstance(this).showToast("聊天服务未登录，请稍后重试");
            finish();
            return;
        }
        // The extra's title comes first; without it the conversation's own title is shown.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.tv_chat_title)).setText(TextUtils.isEmpty(title) ? conversation.getTitle() : title);

        // simple_list_item_2 has text1 and text2; getView fills them with the sender's nickname
        // and the message text, replacing what ArrayAdapter wrote into text1.
        adapter = new ArrayAdapter<Message>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                new ArrayList<Message>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Message message = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(message.getFromUser().getNickname());
                ((TextView) view.findViewById(android.R.id.text2)).setText(message.getContent().getText());
                return view;
            }
        };
        ((ListView) findViewById(R.id.lv_chat_messages)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.et_chat_input);
        ((Button) findViewById(R.id.btn_chat_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // From here until onDestroy unregisters it, this activity receives chat events through
        // onEventMainThread on the main thread.
        JMessageClient.registerEventReceiver(this);
        refresh();
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    /** A message arrived: shows the conversation again. */
    public void onEventMainThread(MessageEvent event) {
        refresh();
    }

    private void send() {
        String text = input.getText().toString().trim();
        // Blank or whitespace-only input is not sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Message message = conversation.createSendTextMessage(text);
        // Set before sendMessage so that the send result reaches this callback.
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Code 0 means success: the input is cleared and the list reloaded. On failure the
                // text stays in the input for another try.
                if (responseCode == 0) {
                    input.setText("");
                    refresh();
                } else {
                    ToastUtil.getInstance(ChatActivity.this).showToast("发送失败：" + responseMessage);
                }
            }
        });
        JMessageClient.sendMessage(message);
    }

    /** Shows all messages, marks them read and updates the unread badge. */
    private void refresh() {
        // The whole list is rebuilt each time rather than appended to.
        adapter.clear();
        adapter.addAll(conversation.getAllMessage());
        // The unread count is reset before the total is read, so the posted number leaves out this
        // conversation.
        conversation.resetUnreadCount();
        RxBus.get().post(new com.mirinix.hynet.bus.Event.ShowMessageNum(JMessageClient.getAllUnReadMsgCount()));
    }
}
