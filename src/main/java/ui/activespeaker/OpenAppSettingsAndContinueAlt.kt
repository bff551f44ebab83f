/*
 * Launches the system app details settings page for this app and then calls onContinue at once,
 * before the user returns. The package-scheme URI built from the activity's package name selects
 * this app's page.
 */
package ui.activespeaker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

class OpenAppSettingsAndContinueAlt(
    private val activity: Activity,
    private val onContinue: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.setData(uri)
        ActivityCompat.startActivityForResult(activity, intent, 12345, null)
        onContinue()
    }
}
