/*
 * Opens this app's system details settings page and then runs onContinue straight away. The action
 * is written as the literal value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the
 * package-scheme URI names this app.
 */
package ui.activespeaker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityCompat

class OpenAppSettingsAndContinueThird(
    private val activity: Activity,
    private val onContinue: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.setData(uri)
        ActivityCompat.startActivityForResult(activity, intent, 12345, null)
        onContinue()
    }
}
