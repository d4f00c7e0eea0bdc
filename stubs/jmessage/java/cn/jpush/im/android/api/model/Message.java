// Stand-in for the JMessage chat SDK (cn.jpush.im), which no registry serves; written from this
// project's callers.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.api.BasicCallback;

/** One text message of a conversation. */
public class Message {
    private final UserInfo fromUser;
    private final TextContent content;
    private final long createTime;
    final Conversation conversation;
    BasicCallback onSendComplete;

    Message(Conversation conversation, UserInfo fromUser, TextContent content, long createTime) {
        this.conversation = conversation;
        this.fromUser = fromUser;
        this.content = content;
        this.createTime = createTime;
    }

    public TextContent getContent() {
        return content;
    }

    /** The sender. */
    public UserInfo getFromUser() {
        return fromUser;
    }

    /** Milliseconds since the epoch. */
    public long getCreateTime() {
        return createTime;
    }

    /** Called with the result once JMessageClient.sendMessage has delivered this message. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }
}
