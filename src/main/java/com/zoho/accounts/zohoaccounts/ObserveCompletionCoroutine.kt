/*
 * Asks AuthManager2 for a token for the user, with all three flags false, and returns the
 * resulting AuthError.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

class ObserveCompletionCoroutine(
    private val manager: AuthManager2,
    private val user: UserData?,
) {
    suspend fun invokeScoped(scope: CoroutineScope): AuthError {
        return manager.internalGetToken(user, false, false, false)
    }
}
