/*
 * Caches string key-value pairs in a concurrent map in front of FinanceDataManager's persistent
 * store. Writes go to both the map and the store. Reads try the map first; on an empty result they
 * load from the store and keep any non-empty value in the map. init must run before instance() is
 * used, because instance() returns the static field, which stays null until then.
 */
package com.mirinix.hynet.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hynet.db.FinanceDataManager;
import com.mirinix.hynet.ui.fragment.NewsFlashFragment2;
import com.mirinix.hynet.utils.PreferencesManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 金融应用程序缓存管理类
 */
public class FinanceCacheManager {

    private static final String TAG = FinanceCacheManager.class.getSimpleName();

    /**
     * 全局上下文
     */
    private Context mContext;

    private ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();

    private static FinanceCacheManager sInstance;

    public FinanceCacheManager(Context context) {
        mContext = context;
    }

    /**
     * 初始化
     * @param mContext 程序的上下文
     */
    public static void init(Context mContext) {
        // Only the first call builds the instance. Both stores are initialised before the three
        // gets, which warm the map and need FinanceDataManager ready.
        if (sInstance == null) {
            sInstance = new FinanceCacheManager(mContext.getApplicationContext());
            FinanceDataManager.init(mContext.getApplicationContext());
            PreferencesManager.init(mContext.getApplicationContext());
            FinanceCacheManager.instance().get("navigation_title_Content");
            FinanceCacheManager.instance().get("micro_circle_title_Content");
            FinanceCacheManager.instance().get(NewsFlashFragment2.TAG);
        }
    }

    public static FinanceCacheManager instance() {
        return sInstance;
    }

    /**
     * 添加数据保存
     * @param key key
     * @param value value
     */
    public void insertOrReplace(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.d(TAG, "保存失败，key不能为null");
            return;
        }
        // Empty values are rejected, so an empty map entry can only mean not cached.
        if (TextUtils.isEmpty(value)) {
            Log.d(TAG, "保存失败，value不能为null");
            return;
        }
        map.put(key, value);
        Log.d(TAG, "put，" + key + "::" + value);
        long row = FinanceDataManager.instance().insertOrReplace(key, value);
        Log.d(TAG, "保存 isSuccess，row:" + row);
    }

    /**
     * 获取键值数据
     * @param key 键key
     * @return 返回对应数据值
     */
    public String get(String key) {
        // An empty key returns an empty string without touching either store. If neither the map
        // nor the store has a non-empty value, the store's answer is returned as it is.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String result = map.get(key);
        if (TextUtils.isEmpty(result)) {
            result = FinanceDataManager.instance().get(key);
            if (!TextUtils.isEmpty(result)) {
                map.put(key, result);
            }
        }
        Log.d(TAG, "get，value:" + result);

        return result;
    }

    /**
     * 更新数据
     * @param key key
     * @param value 修改后的数据value
     */
    public void update(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.d(TAG, "更新失败，key不能为null");
            return;
        }
        if (TextUtils.isEmpty(value)) {
            Log.d(TAG, "更新失败，value不能为null");
            return;
        }
        map.put(key, value);
        Log.d(TAG, "update，value:" + value);
        FinanceDataManager.instance().insertOrReplace(key, value);
    }

    /**
     * 通过 key 删除数据
     * @param key 被删除数据的key
     */
    public void delete(String key) {
        if (TextUtils.isEmpty(key)) {
            Log.d(TAG, "删除失败，key不能为null");
            return;
        }
        // The map entry is set to an empty string rather than removed; get treats that as a miss
        // and asks the store again.
        map.put(key, "");
        FinanceDataManager.instance().delete(key);
    }
}
