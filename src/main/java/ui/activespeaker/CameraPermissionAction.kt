@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package ui.activespeaker

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.priralor.StringResIds

/**
 * Camera handler using entry 1 of permissions, where the mic handler uses entry 0. activity must hold an
 * Activity or the casts throw.
 */
class CameraPermissionAction(
    private val cameraPermissionChecking: MutableState<Boolean>,
    private val callAcceptPending: MutableState<Boolean>,
    private val activity: State<Context>,
    private val mediaPermissions: com.google.accompanist.permissions.MultiplePermissionsState,
    private val activePermissionRequest: MutableState<LayoutRes?>,
    private val doAction: () -> Unit,
) : () -> Unit {
    override fun invoke() = when {
        // Proceeds when checking is set or no accept is pending. Otherwise only a toast appears.
        cameraPermissionChecking.value || !callAcceptPending.value -> when {
            // If revokedPermissions holds entry 1, a rationale opens the CAM prompt, or else the permission is
            // requested. Otherwise doAction runs.
            mediaPermissions.revokedPermissions.contains(mediaPermissions.permissions[1]) -> when {
                (activity.value as Activity).shouldShowRequestPermissionRationale(
                    mediaPermissions.permissions[1].permission
                ) -> {
                    activePermissionRequest.value = LayoutRes.CAM
                }

                else -> {
                    IntentLauncher.requestPermission(mediaPermissions.permissions[1])
                }
            }

            else -> doAction()
        }

        else -> {
            Toast.makeText(
                activity.value,
                (activity.value as Activity)
                    .getString(StringResIds.toastMessage),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
