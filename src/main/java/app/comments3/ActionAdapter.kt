package app.comments3

import app.util.VoidCallback

/**
 * Adapts a Kotlin function to [VoidCallback].
 */
internal class ActionAdapter(private val action: () -> Unit) : VoidCallback {
    override fun onComplete() {
        // Runs the action directly on the thread that calls onComplete.
        action()
    }
}
