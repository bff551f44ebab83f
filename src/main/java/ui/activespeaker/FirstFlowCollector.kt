package ui.activespeaker

/**
 * Coroutine block that suspends on the state's j() call.
 */
internal class FirstFlowCollector(
    private val queue: L.q0_2,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Suspends until queue.j() returns; the scope argument is unused.
        queue.j()
    }
}
