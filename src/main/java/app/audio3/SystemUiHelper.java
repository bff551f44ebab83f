/*
 * Hides the status bar of an activity by setting SYSTEM_UI_FLAG_FULLSCREEN on its decor view, and
 * logs any exception, such as one from a null activity, instead of rethrowing it.
 */
package app.audio3;

import app.util.ExceptionLogger;

import android.app.Activity;
import android.view.View;

public abstract class SystemUiHelper {
    public static void hideSystemUi(Activity activity) {
        try {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }
}
