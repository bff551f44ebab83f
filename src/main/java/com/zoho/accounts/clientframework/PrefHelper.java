package com.zoho.accounts.clientframework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own small key-value store (key pair for the app verifier, portal configuration).
 */
class PrefHelper {

    private static final String PREFS_NAME = "iam_client_portal_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
