/*
 * Handles the follow-up to a phone state permission prompt. When the callback exists and Android
 * says a rationale should be shown, it asks for the permission again. Otherwise it opens this
 * app's system details settings page. onContinue then runs at once on both paths.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package ui.activespeaker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.google.accompanist.permissions.PermissionState

class PhoneStateSettingsFallback(
    private val callback: PermissionState?,
    private val activity: Activity,
    private val onContinue: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // With a rationale to show, ask again; otherwise send the user to the app settings.
        if (callback != null &&
            activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)
        ) {
            callback.launchPermissionRequest()
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = android.net.Uri.fromParts("package", activity.packageName, null)
            intent.setData(uri)
            ActivityCompat.startActivityForResult(activity, intent, 12345, null)
        }
        // This is reached on both branches, right after the asynchronous launch and before the
        // user has answered or returned.
        onContinue()
    }
}
