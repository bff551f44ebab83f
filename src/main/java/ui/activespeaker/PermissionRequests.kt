@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package ui.activespeaker

import com.google.accompanist.permissions.PermissionState

/**
 * Asks the system for the one permission the state stands for (no rationale shown first).
 */
internal fun requestPermission(permission: PermissionState) {
    permission.launchPermissionRequest()
}

/**
 * Same request, reached as IntentLauncher.requestPermission by the mic and camera actions.
 */
internal object IntentLauncher {
    fun requestPermission(permission: PermissionState) {
        permission.launchPermissionRequest()
    }
}
