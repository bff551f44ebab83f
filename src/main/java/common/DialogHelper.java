package common;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import app.util.TextUtils2;

/**
 * Messages the task screen shows for its attachment uploads: a failed request, an error with its
 * exception, an upload's progress (logged), and the end of a pick with nothing attached.
 */
public final class DialogHelper {

    private static final String TAG = "DialogHelper";

    private DialogHelper() {
    }

    public static void showFailure(Activity activity, String url, int responseCode, String responseMessage, int status) {
        Log.w(TAG, "request failed: " + url + " (" + responseCode + ", " + status + ")");
        show(activity, responseMessage);
    }

    public static void showError(Activity activity, String message, Exception exception, int errorCode) {
        if (exception != null) {
            Log.w(TAG, "error " + errorCode, exception);
        }
        show(activity, !TextUtils2.isBlank(message) ? message : (exception != null ? exception.getMessage() : null));
    }

    public static void showSessionExpired(Activity activity) {
        Log.d(TAG, "attachment pick finished without an upload");
    }

    public static void showUploadUpdate(Activity activity, String uploadId, int progress, int total) {
        Log.d(TAG, "upload " + uploadId + ": " + progress + "/" + total);
    }

    private static void show(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || TextUtils2.isBlank(message)) {
            return;
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
