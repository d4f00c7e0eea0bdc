/*
 * Keeps the signed-in account both in memory and as JSON in preferences. saveAccount writes both
 * copies, getAccount reads memory first and falls back to the stored JSON, and logout ends the
 * JMessage session and clears both. The uid, token and isLogin helpers all go through getAccount,
 * so they see a restored account after a restart.
 */
package com.mirinix.hynet.cache;

import android.text.TextUtils;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;

import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.utils.PreferencesManager;
import com.google.gson.Gson;

public class AccountManager {

    private static final String TAG = AccountManager.class.getSimpleName();

    private static final String ACCOUNT = "account_info";

    private UserModel.Account mAccount;

    private Gson gson = new Gson();


    public static AccountManager instance() {
        return AccountManagerHolder.sInstance;
    }

    /**
     * The holder class delays creating the single instance until instance() first touches it, and
     * the JVM's class initialisation makes that creation happen once.
     */
    private static class AccountManagerHolder {
        private static AccountManager sInstance = new AccountManager();
    }

    public void saveAccount(UserModel.Account model) {
        mAccount = model;
        // A null model clears only the in-memory copy; the stored JSON stays, so the next
        // getAccount reloads it.
        if (mAccount != null) {
            Log.d(TAG, "用户信息：" + mAccount.getId());
            PreferencesManager.instance().put(ACCOUNT, gson.toJson(mAccount));

        }
    }

    /**
     * 获取账号
     */
    public UserModel.Account getAccount() {
        if (mAccount != null) {
            Log.d(TAG, "uid---" + mAccount.getId());
            return mAccount;
        }

        String accountJson = (String) PreferencesManager.instance().get(ACCOUNT, "");

        if (!TextUtils.isEmpty(accountJson)) {
            mAccount = gson.fromJson(accountJson, UserModel.Account.class);
        }
        return mAccount;
    }

    /**
     * 获取用户Id
     *
     * @return id
     */

    public int getAccountUid() {

        return getAccount() != null ? getAccount().getId() : 0;
    }

    /**
     * 获取通讯token
     *
     * @return token
     */
    public String getAccountAppToken() {
        return getAccount() != null ? getAccount().getApp_token() : "";
    }


    /**
     * 判断是否登陆
     *
     * @return true:已经登陆，false：未登陆
     */
    public boolean isLogin() {
        return getAccount() != null;
    }

    public void logout() {
        JMessageClient.logout();
        mAccount = null;
        // Storing an empty string makes getAccount's isEmpty check fail, so getAccount returns
        // null and isLogin is false.
        PreferencesManager.instance().put(ACCOUNT, "");
    }
}
