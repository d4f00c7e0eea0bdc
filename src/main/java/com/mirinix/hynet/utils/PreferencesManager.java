package com.mirinix.hynet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. A value is stored with the type it has (String, Boolean, Integer,
 * Long, Float), and get reads it back with the type of the default it is given.
 */
public class PreferencesManager {

    private static final String NAME = "hynet_prefs";

    private static PreferencesManager sInstance;

    private final SharedPreferences mPrefs;

    private PreferencesManager(Context context) {
        mPrefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call has an effect.
     */
    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesManager(context.getApplicationContext());
        }
    }

    public static PreferencesManager instance() {
        return sInstance;
    }

    /**
     * Returns the stored value, or defaultValue when the key is absent. A null default reads a
     * String.
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return mPrefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return mPrefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mPrefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mPrefs.getFloat(key, (Float) defaultValue);
        }
        return mPrefs.getString(key, (String) defaultValue);
    }

    /**
     * Stores value under key; any other type is stored as its toString(), and null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
