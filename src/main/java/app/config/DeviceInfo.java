package app.config;

import android.os.Build;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * True from Android 13 (API 33): media access goes through READ_MEDIA_* permissions, and the old
     * storage permissions are no longer granted, so only the camera permission is asked for.
     */
    public static boolean usesMediaPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
