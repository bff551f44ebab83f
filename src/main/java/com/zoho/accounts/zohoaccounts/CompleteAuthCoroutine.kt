/*
 * Applies an authentication result for the given user through AccountsHelper.applyResult, passing
 * the helper and the callback that receives the outcome.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

class CompleteAuthCoroutine(
    private val helper: AccountsHelper,
    private val user: UserData?,
    private val result: AuthError,
    private val callback: AuthCallback?,
) {
    suspend fun invokeScoped(scope: CoroutineScope) {
        AccountsHelper.applyResult(helper, user, result, callback)
    }
}
