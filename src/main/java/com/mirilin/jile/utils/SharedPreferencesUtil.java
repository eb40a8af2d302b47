/*
 * Both accessors open the same private preferences file by name through sp. Reads fall back to
 * defValue when the key is missing.
 */
package com.mirilin.jile.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Texts kept in the app's own preferences file.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply stores the value in memory at once and writes the file asynchronously, so the call
        // does not block.
        sp(context).edit().putString(key, value).apply();
    }
}
