/*
 * Contract for opening a spreadsheet document in another app.
 */
package app.sheet.launcher;

import android.app.Activity;

interface Launcher {
    public void open(Activity activity, String resourceUid, String relativePath, String orgId, String profileId, String serviceType);
}
