/*
 * Wraps a suspend block and runs it on the scope given.
 */
package adapter

import kotlinx.coroutines.CoroutineScope

class ForwardingCoroutineA(
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) = block(scope)
}
