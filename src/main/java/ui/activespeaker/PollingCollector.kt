package ui.activespeaker

import L.PendingQueue
import kotlinx.coroutines.CoroutineScope

/**
 * Same as streamPollingCollector: the scope is unused, only runPending is called.
 */
private fun pollingCollector(
    block: PendingQueue
): suspend (CoroutineScope) -> Unit =
    invokeWith@ {
        block.runPending()
    }
