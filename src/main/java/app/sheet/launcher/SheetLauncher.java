/*
 * Opens a spreadsheet document in a separate app by explicit intent, or sends the user to that
 * app's store page when its package has no launch entry. open checks installation first, then
 * packs the document identifiers into a bundle carried inside the intent.
 */
package app.sheet.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

class SheetLauncher implements Launcher {
    @Override
    public void open(Activity activity, String resourceUid, String relativePath, String orgId, String profileId, String serviceType) {
        // Application context is passed here, which is why openStore must add
        // FLAG_ACTIVITY_NEW_TASK.
        if (!isAppInstalled(activity.getApplicationContext())) {
            openStore(activity.getApplicationContext());
        } else {
            // relativePath goes under DOCUMENT_TYPE, orgId under FOLDER_ID and profileId under
            // Z_USERID.
            Bundle b = new Bundle();
            b.putString("RESOURCE_ID", resourceUid);
            b.putString("DOCUMENT_TYPE", relativePath);
            b.putString("FOLDER_ID", orgId);
            b.putString("Z_USERID", profileId);
            Intent i = new Intent("com.zoho.sheet.android.OPEN_DOCUMENT");
            // Each open starts its own task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            i.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            i.putExtra("SPREADSHEET_PROPERTIES_BUNDLE", b);
            i.putExtra("SERVICE_TYPE", serviceType);
            // Setting the package makes the intent explicit, so only that app can receive it;
            // startActivity throws ActivityNotFoundException if the app has no matching activity.
            i.setPackage("com.zoho.sheet.android");
            activity.startActivity(i);
        }
    }

    public void openStore(Context mContext) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=com.zoho.sheet.android"));
        // Required when starting an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public boolean isAppInstalled(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        Intent appintent = pm.getLaunchIntentForPackage("com.zoho.sheet.android");
        // A package without a launcher activity counts as not installed.
        return appintent != null;
    }
}
