package ui.activespeaker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchRequestAction(
    private val scope: CoroutineScope,
    private val waitingQueue: L.q0_2
) : () -> Unit {
    override fun invoke() {
        // Returns at once, and o() runs in a new coroutine.
        scope.launch {
            waitingQueue.o()
        }
    }
}
