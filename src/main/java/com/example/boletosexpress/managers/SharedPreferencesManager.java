/*
 * Saves and reads string values by key in one app-private preferences file, through a shared
 * instance created on first use. Each call opens the file from the Context it is given, so the
 * instance keeps no other state.
 */
package com.example.boletosexpress.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user's values in one private preferences file.
 */
public class SharedPreferencesManager {
    private static final String PREFERENCES_NAME = "boletosexpress_preferences";
    private static SharedPreferencesManager ourInstance;

    /**
     * Synchronized, so two threads calling at the same moment still get one and the same instance.
     */
    public static synchronized SharedPreferencesManager getInstance() {
        if (ourInstance == null)
            ourInstance = new SharedPreferencesManager();
        return ourInstance;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key that was never set reads as an empty string.
     */
    public String getSomeStringValue(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public void setSomeStringValue(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // straight after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public void clearAll(Context context) {
        // Removes every key in the file, including keys this class never set.
        getPreferences(context).edit().clear().apply();
    }
}
