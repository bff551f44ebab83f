package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Screen helpers of {@link UiHelper} (keyboard, toasts, progress dialogs) under the name some
 * callers use, plus opening a link with a chooser.
 */
public class ActivityUtils extends UiHelper {

    public ActivityUtils(Context context) {
        super(context);
    }

    /** Opens the link in a browser, letting the user pick the app under the given title. */
    public static void openUrl(Context context, String url, String chooserTitle) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Intent chooser = Intent.createChooser(intent, chooserTitle);
            if (!(context instanceof android.app.Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
