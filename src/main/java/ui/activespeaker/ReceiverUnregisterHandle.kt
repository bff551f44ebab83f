package ui.activespeaker

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

class ReceiverUnregisterHandle(val activity: State<Activity?>,
                                       val actionReceiver: PipActionReceiver): DisposableEffectResult {
    private val registeredActivity = activity.value

    /**
     * Unregisters from the activity held when this handle was created, the one the receiver was
     * registered on; the cast fails if it is null.
     */
    override fun dispose() {
        (registeredActivity as Activity).unregisterReceiver(actionReceiver)
    }

}
