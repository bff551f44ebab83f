package ui.activespeaker

/**
 * Second coroutine block that suspends on the state's j() call.
 */
internal class SecondFlowCollector(
    private val queue: L.q0_2,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Same as FirstFlowCollector: waits on queue.j(), ignoring the scope.
        queue.j()
    }
}
