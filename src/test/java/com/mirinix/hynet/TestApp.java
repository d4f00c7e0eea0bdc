package com.mirinix.hynet;

import com.mirinix.hynet.cache.AccountManager;

/**
 * The app as each test runs it (robolectric.properties names it): Robolectric makes a new
 * Application for every test, and this one starts it as a new install would, against the stand-in
 * server's first data: the server's store starts again from its data file, and the account that
 * the previous test left in AccountManager's memory is gone, as with a new process.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        AppHost.resetServer();
        AccountManager.instance().saveAccount(null);
        super.onCreate();
    }
}
