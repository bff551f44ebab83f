package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Runtime permission helper: runs the action at once when the permission is already granted,
 * otherwise asks for it through the caller's launcher (whose result decides what follows).
 */
object PermissionUtils {
    /** From Android 10 apps write to shared storage without the storage permission. */
    fun isScopedStorage(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q

    fun requestPermission(
        context: Context,
        permission: String,
        onGranted: () -> Unit,
        launcher: ActivityResultLauncher<String>
    ) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            launcher.launch(permission)
        }
    }
}
