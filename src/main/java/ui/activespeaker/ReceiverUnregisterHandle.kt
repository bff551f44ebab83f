package ui.activespeaker

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

class ReceiverUnregisterHandle(val activity: State<Activity?>,
                                       val actionReceiver: PipActionReceiver): DisposableEffectResult {

    /**
     * Unregisters from the activity current at dispose; the cast fails if it is null.
     */
    override fun dispose() {
        (activity.value as Activity).unregisterReceiver(actionReceiver)
    }

}
