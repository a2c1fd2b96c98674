/*
 * Wraps one named SharedPreferences file, opened in private mode, for typed reads and writes. Each
 * call looks the file up again through the stored context instead of holding it, and each getter
 * returns the given default when the key is absent.
 */
package com.evlelio.ihnbzy.kao.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private final Context context;
    private final String prefsName;

    public PreferenceStore(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    /**
     * MODE_PRIVATE limits the file to this app, and the same name from the same context gives the
     * same preferences.
     */
    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following get sees the new value without waiting for the write.
     */
    public void putInt(String key, int value) {
        this.getEditor().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        this.getEditor().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        this.getEditor().putBoolean(key, value).apply();
    }
}
