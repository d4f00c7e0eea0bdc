package com.mirinix.hynet;

import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.utils.PreferencesManager;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import cn.jpush.im.android.api.model.ChatStore;

/**
 * The app as each test runs it (robolectric.properties names it): Robolectric makes a new
 * Application for every test, and this one starts it as a new install would, against the stand-in
 * server's first data: the server's store starts again from its data file, and the account that
 * the previous test left in AccountManager's memory is gone, as with a new process. PreferencesManager
 * opens this Application's preferences, which start empty, so the stored account and "isFirst" are
 * gone too, and so are the chat service stand-in's users and conversations.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        AppHost.resetServer();
        AccountManager.instance().saveAccount(null);
        ReflectionHelpers.setStaticField(PreferencesManager.class, "sInstance", null);
        for (String store : new String[]{"PASSWORDS", "USERS", "CONVERSATIONS"}) {
            ReflectionHelpers.<Map<?, ?>>getStaticField(ChatStore.class, store).clear();
        }
        ReflectionHelpers.setStaticField(ChatStore.class, "me", null);
        super.onCreate();
    }
}
