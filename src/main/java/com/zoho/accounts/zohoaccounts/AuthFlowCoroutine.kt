/*
 * Gets a token for the user on the IO dispatcher, then passes the resulting AuthError to
 * CompleteAuthCoroutine on the Main dispatcher, which applies it with the callback. The await
 * makes sure the Main step runs only after the token request has finished.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AuthFlowCoroutine(
    private val manager: AuthManager2,
    private val user: UserData?,
    private val helper: AccountsHelper,
    private val callback: AuthCallback?,
) {
    suspend fun invokeScoped(scope: CoroutineScope) {
        val result = scope.async(Dispatchers.IO) {
            ObserveCompletionCoroutine(manager, user).invokeScoped(this)
        }.await()
        withContext(Dispatchers.Main) {
            CompleteAuthCoroutine(helper, user, result, callback).invokeScoped(this)
        }
    }
}
