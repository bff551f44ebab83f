@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package ui.activespeaker

/**
 * Camera permission logic that invokes onGranted when the camera permission is not in the revokedPermissions list.
 *
 * While granted is false and requested is true, it only shows a hint toast; otherwise it
 * either shows the rationale state, requests the permission, or continues.
 */
internal class CameraPermissionCheck(
    private val granted: androidx.compose.runtime.MutableState<Boolean>,
    private val requested: androidx.compose.runtime.MutableState<Boolean>,
    private val activityState: androidx.compose.runtime.State<*>,
    private val permissions: com.google.accompanist.permissions.MultiplePermissionsState,
    private val request: androidx.compose.runtime.MutableState<ui.activespeaker.LayoutRes?>,
    private val onGranted: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Order matters: while granted is false and requested is true, only the toast shows and
        // nothing is requested.
        when {
            // Show a hint toast while granted is false and requested is true
            !granted.value && requested.value -> {
                // activityState.value must be an Activity; both casts throw otherwise.
                android.widget.Toast.makeText(
                    activityState.value as android.content.Context,
                    (activityState.value as android.app.Activity).getString(app.priralor.StringResIds.hintMessage),
                    android.widget.Toast.LENGTH_SHORT,
                ).show()
            }
            // Camera permission (index 1) is still in the revokedPermissions list
            permissions.revokedPermissions.contains(permissions.permissions[1]) -> {
                val item = permissions.permissions[1]
                // When a rationale is due, only request is set to CAM; no permission request is
                // made.
                if ((activityState.value as android.app.Activity).shouldShowRequestPermissionRationale(item.permission)) {
                    request.value = ui.activespeaker.LayoutRes.CAM
                } else {
                    requestPermission(item)
                }
            }
            else -> {
                // Otherwise continue
                onGranted()
            }
        }
    }
}
