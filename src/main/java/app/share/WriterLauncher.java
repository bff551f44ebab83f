/*
 * Checks whether the writer app can be launched, and opens a document resource through
 * WriterLauncherImpl with the current user's display name. Any failure in openWriter is logged and
 * nothing opens.
 */
package app.share;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import app.writer.WriterLauncherImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public abstract class WriterLauncher {

    public static boolean isWriterInstalled(Context context){
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.zoho.writer");
        if (intent == null) {
            return false;
        }
        return true;
    }

    /**
     * The context is cast to Activity. A non-Activity context therefore throws inside the try, and
     * the error is only logged.
     */
    public static void openWriter(Context context,String resourceId,String resourceName){
        try {
            WriterLauncherImpl.getInstance().launchDocument((Activity) context, resourceId, resourceName, AppUtils.getCurrentUserDisplayName());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

}
