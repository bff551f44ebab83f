/*
 * Checks whether the spreadsheet app can be launched, and opens a sheet resource through
 * SheetLauncherHub. The mode is "NATIVE" when the caller reports that the app is installed and
 * "NON_NATIVE" otherwise, and the hub also receives the current user's display name and a fixed
 * service tag.
 */
package app.share;

import app.sheet.launcher.SheetLauncherHub;

import app.util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public abstract class SheetLauncher {

    /**
     * True only when the package manager returns a launch intent for the spreadsheet app's
     * package.
     */
    public static boolean isSheetInstalled(Context context){
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.zoho.sheet.android");
        if (intent == null) {
            return false;
        }
        return true;
    }

    public static void openSheet(Activity activity, boolean appInstalled, String resourceId, String title){
        String sheetType;
        if (appInstalled) {
            sheetType = "NATIVE";
        } else {
            sheetType = "NON_NATIVE";
        }
        SheetLauncherHub.getInstance().open(activity,resourceId,sheetType,title,AppUtils.getCurrentUserDisplayName(),"SERVICE_ZOHO_DOCS");

    }

}
