/*
 * Shows the logged-in user's JMessageClient conversations in a ListView, with an inline
 * ArrayAdapter that fills each row from a Conversation. onCreate builds the adapter and list, then
 * registers with both JMessageClient and EventBus; onDestroy undoes both registrations before
 * calling super. Every refresh clears the adapter and rebuilds it from
 * JMessageClient.getConversationList(), so the list always mirrors the service rather than
 * patching single rows. refresh runs on each onResume, on each incoming MessageEvent and on each
 * createConversation Event.
 */
package com.mirinix.hynet.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * The logged-in user's conversations, newest first: title, latest text and unread count. A tap
 * opens ChatActivity. The list refreshes on return, when a message arrives and when a
 * conversation is created (chat.Event createConversation on EventBus).
 */
public class ConversationListActivity extends BaseActivity {

    /**
     * Created in onCreate; refresh uses it without a null check, which holds because onResume and
     * both event callbacks only run after onCreate has set it.
     */
    private ArrayAdapter<Conversation> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        adapter = new ArrayAdapter<Conversation>(this, R.layout.item_conversation, R.id.tv_conv_title,
                new ArrayList<Conversation>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when ListView offers one, otherwise inflates
                // item_conversation unattached. Every view in the row is set again below, so a
                // reused row never keeps an earlier conversation's values.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_conversation, parent, false);
                Conversation conv = getItem(position);
                // Null for a conversation with no message yet; the latest-text view then shows an
                // empty string.
                Message latest = conv.getLatestMessage();
                int unread = conv.getUnReadMsgCnt();
                ((TextView) view.findViewById(R.id.tv_conv_title)).setText(conv.getTitle());
                ((TextView) view.findViewById(R.id.tv_conv_latest)).setText(latest != null ? latest.getContent().getText() : "");
                TextView unreadView = (TextView) view.findViewById(R.id.tv_conv_unread);
                // The count is followed by a fixed label. For example 3 gives the text with "3"
                // and the badge visible; 0 sets the text but hides the view.
                unreadView.setText(unread + "条未读");
                // GONE rather than INVISIBLE, so a row with nothing unread takes no space for the
                // badge.
                unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.lv_conversations);
        // ListView shows this view in place of the rows whenever the adapter holds no items, as
        // between clear() and the first insert.
        listView.setEmptyView(findViewById(R.id.tv_conversations_empty));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so the click position indexes the adapter
                // directly.
                Conversation conv = adapter.getItem(position);
                startActivity(new Intent(ConversationListActivity.this, ChatActivity.class)
                        .putExtra(ChatActivity.EXTRA_TARGET_ID, conv.getTargetId())
                        .putExtra(ChatActivity.EXTRA_TITLE, conv.getTitle()));
            }
        });
        // Lets JMessageClient deliver MessageEvent to onEventMainThread; the matching unregister
        // is in onDestroy.
        JMessageClient.registerEventReceiver(this);
        // EventBus requires at least one @Subscribe method on this class, which onChatEvent
        // supplies.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Both unregistrations come before super.onDestroy so no callback reaches an activity
        // being torn down.
        JMessageClient.unRegisterEventReceiver(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A message arrived. */
    public void onEventMainThread(MessageEvent event) {
        // Any message may change a conversation's latest text, unread count and order, so the
        // whole list is rebuilt.
        refresh();
    }

    /** A conversation was created elsewhere. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(Event event) {
        // Events of any other type are ignored.
        if (event.getType() == EventType.createConversation) {
            refresh();
        }
    }

    private void refresh() {
        // Clearing first means a conversation the service no longer lists drops out of the view.
        adapter.clear();
        // Inserting each at index 0 reverses the order: a service list A, B, C ends as C, B, A,
        // newest at top.
        for (Conversation conv : JMessageClient.getConversationList()) {
            // The service lists oldest first.
            adapter.insert(conv, 0);
        }
    }
}
