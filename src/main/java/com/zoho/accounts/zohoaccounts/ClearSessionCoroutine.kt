/*
 * When invoked, clears the session held by AccountsHelper.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

class ClearSessionCoroutine(
    private val result: AuthError,
) {
    suspend fun invokeScoped(scope: CoroutineScope) {
        AccountsHelper.clearSession()
    }
}
