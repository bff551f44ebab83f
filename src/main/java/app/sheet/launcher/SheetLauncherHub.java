/*
 * Exposes one shared entry point that forwards each open request to a SheetLauncher.
 */
package app.sheet.launcher;

import android.app.Activity;

public class SheetLauncherHub {
    /**
     * Created eagerly at class load, although the public constructor still allows other instances.
     */
    private static SheetLauncherHub instance = new SheetLauncherHub();
    private Launcher launcher;

    public SheetLauncherHub(){
        launcher=new SheetLauncher();
    }

    public static SheetLauncherHub getInstance(){
        return instance;
    }

    public void open(Activity activity, String resourceUid, String relativePath, String orgId, String profileId, String serviceType){
        launcher.open(activity, resourceUid, relativePath, orgId, profileId, serviceType);
    }
}
