package com.zoho.accounts.clientframework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * This is a Utils Class for all basic utility implementation
 */
class Util {

    static String urlEncode(String s) {
        try {
            // A null input returns null. Spaces become '+', not %20, unlike
            // Uri.appendQueryParameter. UTF-8 is always supported, so the catch does not run in
            // practice.
            return (s != null ? URLEncoder.encode(s, "UTF-8") : null);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static int getVersionCode(Context load) {
        String packageName = load.getPackageName();
        // Stays 0 when the package cannot be found.
        int versionCode = 0;

        try {
            versionCode = load.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode;
    }

    /**
     * Returns the color resource id of the color passed
     *
     * @param name    the name of the color
     * @param context the Android Context
     * @return the int value of the resource id
     */
    static int getColorResId(String name, Context context) {
        // Returns 0 when no color resource with that name exists in the app package.
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    /**
     * Returns the Error code whose name matches the given message
     *
     * @param s The message to get the Error Code enum value for
     * @return The {@link IAMErrorCodes} Value
     */
    static IAMErrorCodes errorCodeFromMessage(String s) {
        // Matches the constant name ignoring case, e.g. "INVALID_CODE" gives invalid_code. Unknown
        // or null input gives general_error, since equalsIgnoreCase(null) is false.
        for (IAMErrorCodes errorCodes : IAMErrorCodes.values()) {
            if (errorCodes.getCodeName().equalsIgnoreCase(s)) {
                return errorCodes;
            }
        }
        return IAMErrorCodes.general_error;
    }

    static IAMErrorCodes defaultErrorCode(String errorMessage)
    {
        // Always returns no_user, whatever errorMessage holds.
        return IAMErrorCodes.no_user;
    }

    /**
     * Checks whether the thread executing this task is the main thread or not
     *
     * @return true if running in main thread, else false
     */
    static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    static void startWebActivity(Intent intent, String url, Context context, int color) {
        intent.putExtra("com.zoho.accounts.url", url);
        intent.putExtra("com.zoho.accounts.color", color);
        // NEW_TASK lets this start from a non-Activity context. setFlags replaces any flags
        // already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
