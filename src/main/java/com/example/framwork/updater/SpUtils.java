// Preference store for location and bubble settings, kept apart from utils.SPUtils.
package com.example.framwork.updater;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SpUtils instance;
    private final SharedPreferences sp;

    /**
     * Uses a preference file apart from SPUtils' "share_data", so the same key in both stores
     * holds separate values.
     */
    private SpUtils(Context c) {
        sp = c.getApplicationContext().getSharedPreferences("updater_sp", Context.MODE_PRIVATE);
    }

    /**
     * Creates the one instance lazily under the class lock; only the first caller's context is
     * used, as its application context, and later contexts are ignored.
     */
    public static synchronized SpUtils getInstance(Context c) {
        if (instance == null) instance = new SpUtils(c);
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }
}
