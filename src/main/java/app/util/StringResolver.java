package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app helpers of {@link AppUtils} under the name some callers use, with a few more: a support
 * ticket mail, a progress dialog and a clean-up of favourite lists.
 */
public class StringResolver extends AppUtils {

    private ProgressDialog progressDialog;

    /** Opens a mail to support with the app and device details filled in. */
    public void raiseTicket(Activity activity) {
        try {
            String body = "App version: " + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName
                    + "\nDevice: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
                    + "\nAndroid: " + android.os.Build.VERSION.RELEASE + "\n\n";
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Support request");
            intent.putExtra(Intent.EXTRA_TEXT, body);
            activity.startActivity(intent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Shows (once) a spinner dialog that the user cannot or can cancel. */
    public ProgressDialog showProgressDialog(Context context, boolean cancelable) {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return progressDialog;
    }

    /** The array without null or empty entries (null when the array is null). */
    public JSONArray resolveArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        JSONArray result = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            if (item != null && item != JSONObject.NULL && !(item instanceof JSONObject && ((JSONObject) item).length() == 0)) {
                result.put(item);
            }
        }
        return result;
    }
}
