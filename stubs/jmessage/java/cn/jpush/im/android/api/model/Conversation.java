// Stand-in for the JMessage chat SDK (cn.jpush.im), which no registry serves; written from this
// project's callers.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.TextContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A single (one-to-one) conversation in the logged-in user's list. The stand-in serves one app,
 * so the app key is accepted and not used.
 */
public class Conversation {
    final String owner;
    private final String targetId;
    final List<Message> messages = new ArrayList<Message>();
    int unread;

    Conversation(String owner, String targetId) {
        this.owner = owner;
        this.targetId = targetId;
    }

    /** Opens (or returns the existing) conversation with userName; null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ChatStore.conversation(ChatStore.me(), userName, true);
    }

    /** The other user's user name. */
    public String getTargetId() {
        return targetId;
    }

    /** The other user's nickname, or the user name when none is set. */
    public String getTitle() {
        return ChatStore.user(targetId).getNickname();
    }

    /** The messages, oldest first. */
    public List<Message> getAllMessage() {
        synchronized (ChatStore.class) {
            return new ArrayList<Message>(messages);
        }
    }

    /** The newest message, or null. */
    public Message getLatestMessage() {
        synchronized (ChatStore.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Messages received since the last resetUnreadCount. */
    public int getUnReadMsgCnt() {
        return unread;
    }

    public void resetUnreadCount() {
        unread = 0;
    }

    /** A text message from this list's owner to the target; JMessageClient.sendMessage sends it. */
    public Message createSendTextMessage(String text) {
        return new Message(this, ChatStore.user(owner), new TextContent(text), System.currentTimeMillis());
    }
}
