package com.mirinix.hynet;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jpush.im.android.api.JMessageClient;

import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.oss.OssService;
import com.mirinix.hynet.utils.OptionLists2;
import com.mirinix.hynet.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application. Before the first screen it opens the preferences, the cache database and the
 * stored login, starts the chat client and reads the area lists; it keeps the open activities so
 * that exit() can close them all.
 */
public class App extends Application {

    public static App instance;

    private static OssService sOssService;

    private final List<Activity> mActivities = new ArrayList<Activity>();

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferencesManager.init(this);
        // Also opens finance.db through FinanceDataManager.
        FinanceCacheManager.init(this);
        // Restores the saved login, if any, from the preferences.
        AccountManager.instance().getAccount();
        JMessageClient.init(this);
        OptionLists2.initData(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    /**
     * The uploader of pictures and videos, created on first use.
     */
    public static synchronized OssService getOssService() {
        if (sOssService == null) {
            sOssService = new OssService(instance);
        }
        return sOssService;
    }

    /**
     * Leaves the app: finishes every open activity.
     */
    public void exit() {
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            activity.finish();
        }
    }
}
