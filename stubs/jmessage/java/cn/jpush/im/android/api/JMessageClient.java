// Stand-in for the JMessage chat SDK (cn.jpush.im), which no registry serves; written from this
// project's callers. Users, conversations and messages live in this process (model.ChatStore).
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.ChatStore;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The chat service: accounts, the logged-in user's profile, conversations and messages. */
public class JMessageClient {
    private static final String SUCCESS = "Success";
    private static final List<Object> RECEIVERS = new ArrayList<Object>();

    /** Nothing to set up: the service lives in this process. */
    public static void init(Context context) {
    }

    /** Answers 0, or 898001 when the user name is taken. */
    public static void register(String userName, String password, BasicCallback callback) {
        boolean added = ChatStore.addUser(userName, password);
        ChatStore.answer(callback, added ? 0 : 898001, added ? SUCCESS : "User exist");
    }

    /** Answers 0, 801003 for an unregistered user or 801004 for a wrong password. */
    public static void login(String userName, String password, BasicCallback callback) {
        String known = ChatStore.password(userName);
        if (known == null) {
            ChatStore.answer(callback, 801003, "User not registered");
        } else if (!known.equals(password)) {
            ChatStore.answer(callback, 801004, "Invalid password");
        } else {
            ChatStore.setMe(userName);
            ChatStore.answer(callback, 0, SUCCESS);
        }
    }

    public static void logout() {
        ChatStore.setMe(null);
    }

    /** A copy of the logged-in user's profile (save edits with updateMyInfo), or null. */
    public static UserInfo getMyInfo() {
        return ChatStore.myInfo();
    }

    /** Saves field (the nickname is the only one) of info as the logged-in user's. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        answerSaved(callback, ChatStore.saveMyInfo(info));
    }

    /** Saves avatar as the logged-in user's avatar; 871309 when the file does not exist. */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (avatar == null || !avatar.isFile()) {
            ChatStore.answer(callback, 871309, "Attached file not found.");
        } else {
            answerSaved(callback, ChatStore.saveMyAvatar(avatar));
        }
    }

    private static void answerSaved(BasicCallback callback, boolean saved) {
        ChatStore.answer(callback, saved ? 0 : ChatStore.NOT_LOGGED_IN, saved ? SUCCESS : "Have not logged in.");
    }

    /** Unread messages over all of the logged-in user's conversations. */
    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation conv : getConversationList()) {
            count += conv.getUnReadMsgCnt();
        }
        return count;
    }

    /** The logged-in user's conversation with userName, or null when there is none yet. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return ChatStore.conversation(ChatStore.me(), userName, false);
    }

    /** The logged-in user's conversations, oldest first (empty when logged out). */
    public static List<Conversation> getConversationList() {
        return ChatStore.conversations(ChatStore.me());
    }

    /**
     * Sends a message made by Conversation.createSendTextMessage. Its send callback answers on the
     * main thread, and the receivers get a MessageEvent carrying the delivered copy.
     */
    public static void sendMessage(Message message) {
        Message received = ChatStore.deliver(message);
        if (received != null) {
            post(new MessageEvent(received));
        }
    }

    /** receiver gets MessageEvents through its public onEvent(MessageEvent) or onEventMainThread(MessageEvent). */
    public static synchronized void registerEventReceiver(Object receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    /** Calls each receiver's handler on the main thread. */
    private static void post(final MessageEvent event) {
        List<Object> receivers;
        synchronized (JMessageClient.class) {
            receivers = new ArrayList<Object>(RECEIVERS);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (final Object receiver : receivers) {
            final Method handler = handler(receiver);
            if (handler == null) {
                continue;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        handler.invoke(receiver, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    private static Method handler(Object receiver) {
        for (String name : new String[]{"onEvent", "onEventMainThread"}) {
            try {
                return receiver.getClass().getMethod(name, MessageEvent.class);
            } catch (NoSuchMethodException e) {
                // try the next name
            }
        }
        return null;
    }
}
