/*
 * Runs ClearUserDataNestedAction on the IO dispatcher and waits for its result. It then passes
 * that result to ApplyListenerNestedAction on the Main dispatcher, so the listener step always
 * gets the finished result.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoadAccountsCoroutine(
    private val helper: AccountsHelper,
) {
    suspend fun invokeScoped(scope: CoroutineScope) {
        val result = scope.async(Dispatchers.IO) {
            ClearUserDataNestedAction(helper).invokeScoped(this)
        }.await()
        withContext(Dispatchers.Main) {
            ApplyListenerNestedAction(helper, result).invokeScoped(this)
        }
    }
}
