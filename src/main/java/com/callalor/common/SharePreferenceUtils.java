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
     * Reads the value with the getter that matches the type of def.
     */
    public Object get(String key, Object def) {
        if (def instanceof Integer) {
            return preferences.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return preferences.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return preferences.getFloat(key, (Float) def);
        }
        return preferences.getString(key, def == null ? null : def.toString());
    }

    public void put(String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
    }

    public void save() {
        editor.commit();
    }

    public void clear() {
        editor.clear().commit();
    }
}
