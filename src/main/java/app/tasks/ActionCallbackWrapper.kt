/*
 * Adapts an optional lambda to VoidCallback, running it on completion when present.
 */
package app.tasks

import app.util.VoidCallback

class ActionCallbackWrapper(private val action: (() -> Unit)?) : VoidCallback {
    override fun onComplete() {
        if (action != null) {
            action.invoke()
        }
    }
}
