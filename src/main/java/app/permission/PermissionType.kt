package app.permission

import android.Manifest
import android.os.Build

/**
 * A group of runtime permissions a screen asks for through PermissionManager.
 */
enum class PermissionType {
    /** Saving a downloaded attachment: shared storage is writable without a permission from Android 10 on. */
    Storage;

    /** The permissions this type needs on the running Android version (none when nothing has to be asked). */
    fun required(): Array<String> = when (this) {
        Storage -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) else emptyArray()
    }
}
