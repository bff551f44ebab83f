/*
 * Receives broadcasts from picture-in-picture controls and turns the integer extra into a mic or
 * camera action on the meeting view model. Codes 120423 (mic) and 120424 (camera) are checked in
 * order. A "not allowed" toast is shown when sessionInfo is false and the device is on. An
 * "unavailable" toast is shown when the matching permission is revoked. Otherwise the state is
 * updated. Code 120425 toggles the mic with no checks. Toasts use whatever activity the State
 * holds at that moment.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package ui.activespeaker

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.State
import app.meeting.viewmodel.MeetingViewModel6 as MeetingViewModel
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.zohopulse.R

class PipActionReceiver internal constructor(val meetingViewModel: MeetingViewModel,
                                      val activity: State<Activity?>,
                                      val pipStateHolder: MultiplePermissionsState): BroadcastReceiver() {
    /**
     * A null intent, a different action, or a missing extra (default 0, which matches no branch)
     * does nothing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            if (intent.action == "ACTION_M_PIP") {
                // The extra identifies which picture-in-picture control was pressed.
                when (intent.getIntExtra("ACTION_M_PIP_EXTRA", 0)) {
                    120423 -> {
                        // For example, with sessionInfo false, a mic that is on cannot be changed
                        // here. A mic that is off passes on to the permission check.
                        if (!meetingViewModel.sessionInfo.value && meetingViewModel.micOn.value) {
                            // The casts throw if the activity State holds null when a toast is
                            // needed.
                            Toast.makeText(
                                activity.value as Context,
                                (activity.value as Activity).getString(R.string.action_not_allowed),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (pipStateHolder.revokedPermissions
                                .contains(pipStateHolder.permissions[0])
                        ) {
                            Toast.makeText(
                                activity.value as Context,
                                (activity.value as Activity).getString(
                                    R.string.action_unavailable
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            meetingViewModel.updateMicState()
                        }
                    }

                    // This mirrors the mic branch, using camOn and the permission at index 1.
                    120424 -> {
                        if (!meetingViewModel.sessionInfo.value && meetingViewModel.camOn.value) {
                            Toast.makeText(
                                activity.value as Context,
                                (activity.value as Activity).getString(R.string.action_not_allowed),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (pipStateHolder.revokedPermissions
                                .contains(pipStateHolder.permissions[1])
                        ) {
                            Toast.makeText(
                                activity.value as Context,
                                (activity.value as Activity).getString(
                                    R.string.action_unavailable
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            meetingViewModel.updateCamState()
                        }
                    }

                    120425 -> {
                        // Unlike code 120423, this skips both the session check and the permission
                        // check.
                        meetingViewModel.toggleMic()
                    }
                }
            }
        }
    }
}
