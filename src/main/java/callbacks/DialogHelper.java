package callbacks;

import android.app.Activity;

import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.UiHelper;

/**
 * Messages the attachment pickers (AttachmentAdapter and the screens hosting it, GalleryCallback)
 * show when an upload or pick cannot go on: the server said the session has ended, or the host asks
 * for its picker message. Shown as a short toast with the localized error text.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void show(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(activity, ResourceIds.genericErrorMessage));
        }
    }

    public static void showSessionExpired(Activity activity) {
        show(activity);
    }

    public static void showSessionExpiredDialog(Activity activity) {
        show(activity);
    }
}
