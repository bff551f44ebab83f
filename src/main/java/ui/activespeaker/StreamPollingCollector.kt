package ui.activespeaker

import L.PendingQueue
import kotlinx.coroutines.CoroutineScope

/**
 * Ignores the CoroutineScope and just runs the queue's pending work.
 */
private fun streamPollingCollector(
    block: PendingQueue
): suspend (CoroutineScope) -> Unit =
    invokeWith@ {
        block.runPending()
    }
