/*
 * Keeps boolean flags in one private SharedPreferences file named after the package. Writes go
 * through SaveBoolean, and each loader reads one fixed key, giving false until that key has been
 * written.
 */
package com.drarovo.cakerecipeinhindi;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void SaveBoolean(String key, boolean value, Context context) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // load right after this sees the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        SaveBoolean(key, value, context);
    }

    /* whether Cake.db was copied already */
    public static boolean LoadBoolean(Context context) {
        return preferences(context).getBoolean(Constants.sStoreBoolean, false);
    }

    /* whether the rating dialog was answered */
    public static boolean loadBoolean(Context context) {
        return preferences(context).getBoolean("flag_rate", false);
    }

    /* whether the rating dialog was closed for later */
    public static boolean loadBooleanLater(Context context) {
        return preferences(context).getBoolean("flag_rate_later", false);
    }
}
