package app.coroutine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Scope a BlockContinuation's block runs in: startCoroutine hands the next value to the block
 * loop and suspends until that nested run gives its result.
 */
internal abstract class CoroutineBase<T, R> {
    abstract suspend fun startCoroutine(value: T): R
}

/** Marks that no result is waiting to be handed on (a success holding COROUTINE_SUSPENDED). */
internal val NO_RESULT: Result<Any?> = Result.success(COROUTINE_SUSPENDED)
