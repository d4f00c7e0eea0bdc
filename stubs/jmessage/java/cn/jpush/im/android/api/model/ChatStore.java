// Stand-in for the JMessage chat SDK (cn.jpush.im), which no registry serves; written from this
// project's callers.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's chat service, kept in this process: registered users and passwords, the
 * logged-in user and every user's conversations. JMessageClient and the models use it; it is not
 * meant for the app.
 */
public final class ChatStore {
    public static final int NOT_LOGGED_IN = 871300;
    private static final Map<String, String> PASSWORDS = new HashMap<String, String>();
    private static final Map<String, UserInfo> USERS = new HashMap<String, UserInfo>();
    private static final Map<String, Map<String, Conversation>> CONVERSATIONS =
            new HashMap<String, Map<String, Conversation>>();
    private static String me;

    private ChatStore() {
    }

    /** Calls back on the main thread, as the service does. */
    public static void answer(final BasicCallback callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }

    /** The password userName registered with, or null when it never registered. */
    public static synchronized String password(String userName) {
        return PASSWORDS.get(userName);
    }

    /** Registers userName; false when it is taken. */
    public static synchronized boolean addUser(String userName, String password) {
        if (PASSWORDS.containsKey(userName)) {
            return false;
        }
        PASSWORDS.put(userName, password);
        return true;
    }

    public static synchronized String me() {
        return me;
    }

    public static synchronized void setMe(String userName) {
        me = userName;
    }

    /** The stored profile of userName, made on first use (messages may reach users not yet registered). */
    static synchronized UserInfo user(String userName) {
        UserInfo info = USERS.get(userName);
        if (info == null) {
            info = new UserInfo(userName);
            USERS.put(userName, info);
        }
        return info;
    }

    /** A copy of the logged-in user's profile, or null. */
    public static synchronized UserInfo myInfo() {
        return me == null ? null : user(me).copy();
    }

    /** Saves the nickname of info as the logged-in user's; false when nobody is logged in. */
    public static synchronized boolean saveMyInfo(UserInfo info) {
        if (me == null) {
            return false;
        }
        user(me).setNickname(info.getNickname());
        return true;
    }

    /** Saves file as the logged-in user's avatar; false when nobody is logged in. */
    public static synchronized boolean saveMyAvatar(File file) {
        if (me == null) {
            return false;
        }
        user(me).setAvatarFile(file);
        return true;
    }

    /** owner's conversation with target, made when create is set; null without an owner. */
    public static synchronized Conversation conversation(String owner, String target, boolean create) {
        if (owner == null) {
            return null;
        }
        Map<String, Conversation> list = CONVERSATIONS.get(owner);
        if (list == null) {
            list = new LinkedHashMap<String, Conversation>();
            CONVERSATIONS.put(owner, list);
        }
        Conversation conv = list.get(target);
        if (conv == null && create) {
            conv = new Conversation(owner, target);
            list.put(target, conv);
        }
        return conv;
    }

    /** owner's conversations, oldest first. */
    public static synchronized List<Conversation> conversations(String owner) {
        Map<String, Conversation> list = owner == null ? null : CONVERSATIONS.get(owner);
        return list == null ? new ArrayList<Conversation>() : new ArrayList<Conversation>(list.values());
    }

    /**
     * Sends message: it joins its sender's conversation and a copy joins the target's conversation
     * with the sender as unread. Answers the message's send callback and returns the copy, or null
     * when its sender is not the logged-in user.
     */
    public static synchronized Message deliver(Message message) {
        Conversation from = message.conversation;
        if (me == null || !me.equals(from.owner)) {
            answer(message.onSendComplete, NOT_LOGGED_IN, "Have not logged in.");
            return null;
        }
        from.messages.add(message);
        Conversation to = conversation(from.getTargetId(), from.owner, true);
        Message received = new Message(to, message.getFromUser(), message.getContent(), message.getCreateTime());
        to.messages.add(received);
        to.unread++;
        answer(message.onSendComplete, 0, "Success");
        return received;
    }
}
