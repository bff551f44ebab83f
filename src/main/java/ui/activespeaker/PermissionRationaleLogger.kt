/*
 * Updates the view model's audio mode state for a requested CallFeature and then logs the
 * requested mode under the permission tag.
 */
package ui.activespeaker

import android.util.Log
import app.meeting.viewmodel.GroupCallViewModel

class PermissionRationaleLogger(
    private val viewModel: GroupCallViewModel
) : Function1<CallFeature, Unit> {
    override fun invoke(arg1: CallFeature) {
        logRationaleState(arg1)
    }

    private fun logRationaleState(requestedMode: CallFeature) {
        val currentMode = viewModel.audioModeState.value

        // When the current mode is BLUETOOTH and the request is NONE, the state is left as it is
        // and nothing is logged. Otherwise BLUETOOTH with any other request becomes COMBINED, so
        // BLUETOOTH then BLUETOOTH gives COMBINED. In every other case the requested mode replaces
        // the current one, so NONE then BLUETOOTH gives BLUETOOTH.
        if (currentMode == CallFeature.BLUETOOTH && requestedMode == CallFeature.NONE) {
            return
        }

        viewModel.audioModeState.value = if (viewModel.audioModeState.value == CallFeature.BLUETOOTH) {
            CallFeature.COMBINED
        } else {
            requestedMode
        }

        Log.d("permission", "show rationale $requestedMode")
    }
}
