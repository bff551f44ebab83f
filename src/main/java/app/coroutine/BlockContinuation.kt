/*
 * Runs a suspending block as a trampoline, so nested calls reuse one loop instead of the thread
 * stack. invokeBlock calls the block with this object as receiver and hands each finished value to
 * the stored completion. startCoroutine parks its caller and records a new value for the loop's
 * next call. Because completion starts as this object, a value that reaches resumeWith ends the
 * loop.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class BlockContinuation<T, R>(
    private var block: suspend CoroutineBase<*, *>.(Any?) -> Any?,
    private var value: Any?
) : CoroutineBase<T, R>(), Continuation<R> {

    // continuation that receives the next result; null once the block has finished
    private var completion: Continuation<Any?>? = this as Continuation<Any?>

    /**
     * NO_RESULT means nothing is waiting; any other value is passed to completion on the next pass
     * and then reset.
     */
    private var result: Result<Any?> = NO_RESULT

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<R>) {
        completion = null
        this.result = result
    }

    override suspend fun startCoroutine(value: T): R = suspendCoroutineUninterceptedOrReturn { completion ->
        this.completion = completion as Continuation<Any?>
        this.value = value
        COROUTINE_SUSPENDED
    }

    fun invokeBlock(): R {
        while (true) {
            val next = result
            // Null only after resumeWith ran on this object, so the loop returns the stored value
            // or rethrows its exception.
            val currentCompletion = completion ?: return next.getOrThrow() as R
            if (NO_RESULT == next) {
                val suspended = try {
                    val block = block
                    val value = value
                    (block as Function3<Any?, Any?, Continuation<Any?>, Any?>).invoke(this, value, currentCompletion)
                } catch (throwable: Throwable) {
                    currentCompletion.resumeWith(Result.failure(throwable))
                    continue
                }
                if (suspended !== COROUTINE_SUSPENDED) {
                    currentCompletion.resumeWith(Result.success(suspended))
                }
            } else {
                result = NO_RESULT
                currentCompletion.resumeWith(next)
            }
        }
    }
}
