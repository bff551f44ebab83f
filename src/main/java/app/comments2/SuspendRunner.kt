/*
 * Wraps a suspend block as a coroutine-scope lambda, running it in the caller's coroutine and
 * ignoring the scope argument.
 */
package app.comments2

internal class SuspendRunner(
    private val block: suspend () -> Unit,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        block.invoke()
    }
}
