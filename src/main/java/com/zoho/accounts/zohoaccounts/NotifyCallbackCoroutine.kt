/*
 * Reports the result to the callback's onComplete. With a null callback, nothing happens.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

class NotifyCallbackCoroutine(
    private val callback: AuthCallback?,
    private val result: AuthError,
) {
    suspend fun invokeScoped(scope: CoroutineScope) {
        callback?.onComplete(result)
    }
}
