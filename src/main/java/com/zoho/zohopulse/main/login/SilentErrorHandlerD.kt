package com.zoho.zohopulse.main.login

import kotlin.coroutines.CoroutineContext

/** Cancellation handler that ignores its arguments. */
object SilentErrorHandlerD : (Throwable, Unit, CoroutineContext) -> Unit {
    /**
     * Ignores cause, value and context; fits the three-argument cancellation callback of resume.
     */
    override fun invoke(cause: Throwable, value: Unit, context: CoroutineContext) {}
}
