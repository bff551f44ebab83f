@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package ui.activespeaker

/**
 * Microphone permission logic that invokes onGranted when the microphone permission is not in the revokedPermissions list.
 *
 * While granted is false and requested is true, it only shows a hint toast; otherwise it
 * either shows the rationale state, requests the permission, or continues.
 */
internal class MicPermissionCheck(
    private val granted: androidx.compose.runtime.MutableState<Boolean>,
    private val requested: androidx.compose.runtime.MutableState<Boolean>,
    private val activityState: androidx.compose.runtime.State<*>,
    private val permissions: com.google.accompanist.permissions.MultiplePermissionsState,
    private val request: androidx.compose.runtime.MutableState<ui.activespeaker.LayoutRes?>,
    private val onGranted: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Order matters: the toast branch is checked first, so no microphone request happens while
        // granted is false and requested is true.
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
            // Microphone permission (index 0) is still in the revokedPermissions list
            permissions.revokedPermissions.contains(permissions.permissions[0]) -> {
                val item = permissions.permissions[0]
                // When a rationale is due, only request is set to MIC; no permission request is
                // made.
                if ((activityState.value as android.app.Activity).shouldShowRequestPermissionRationale(item.permission)) {
                    request.value = ui.activespeaker.LayoutRes.MIC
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
