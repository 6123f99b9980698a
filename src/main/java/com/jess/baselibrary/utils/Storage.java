/*
 * Keeps ints, strings and booleans in one private SharedPreferences file, "app_data", looked up
 * again from the given Context on each call.
 */
package com.jess.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Missing keys read as 0, as an empty string or as false in these getters, so an absent key
     * looks like a stored default.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
