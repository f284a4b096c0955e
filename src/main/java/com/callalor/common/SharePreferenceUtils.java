/*
 * Wraps one private SharedPreferences file with a single Editor made in the constructor, so every
 * put() lands in the same pending batch until save() commits it.
 */
package com.callalor.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file. put collects values until save(); clear() writes at once.
 */
public class SharePreferenceUtils {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public SharePreferenceUtils(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Reads an int when def is an Integer, otherwise text.
     */
    public Object get(String key, Object def) {
        // The type of the default picks the getter: get("k", 0) reads an int, while get("k", "0")
        // reads text.
        if (def instanceof Integer) {
            return preferences.getInt(key, (Integer) def);
        }
        return preferences.getString(key, def == null ? null : def.toString());
    }

    /**
     * Stores the value as text, as every caller gives it.
     */
    public void put(String key, Object value) {
        editor.putString(key, value == null ? null : value.toString());
    }

    public void save() {
        editor.commit();
    }

    public void clear() {
        // Under the Editor contract the clear is applied first, so values put but not yet saved
        // are still written by this commit.
        editor.clear().commit();
    }
}
