// Stand-in for the JMessage chat SDK (cn.jpush.im), which no registry serves; written from this
// project's callers.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/** Posted to the registered receivers when a message arrives in a conversation. */
public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
