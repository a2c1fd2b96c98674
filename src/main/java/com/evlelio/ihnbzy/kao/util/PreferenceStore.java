package com.evlelio.ihnbzy.kao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one named private SharedPreferences file; each call looks the file up again by
 * name.
 */
public class PreferenceStore {
    private final Context context;
    private final String prefsName;

    public PreferenceStore(Context context, String str) {
        this.context = context;
        this.prefsName = str;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }

    public int getInt2(String str, int defaultValue) {
        return getPreferences().getInt(str, defaultValue);
    }

    public long getLong2(String str, long defaultValue) {
        return getPreferences().getLong(str, defaultValue);
    }

    public String getString2(String str, String defaultValue) {
        return getPreferences().getString(str, defaultValue);
    }

    public boolean getBoolean2(String str, boolean defaultValue) {
        return getPreferences().getBoolean(str, defaultValue);
    }

    /**
     * apply() writes asynchronously, so a crash right after may lose the value, though reads in
     * this process see it at once.
     */
    public void putInt2(String str, int i) {
        this.getEditor().putInt(str, i).apply();
    }

    public void putLong(String str, long j) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(str, j);
        editor.apply();
    }

    public void putString2(String str, String str2) {
        this.getEditor().putString(str, str2).apply();
    }

    public void putBoolean2(String str, boolean z) {
        this.getEditor().putBoolean(str, z).apply();
    }
}
