/*
 * Asks for a token for the current user, with the first flag true, from the AuthManager2 for the
 * helper's app context. It throws if there is no current user.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

class ObserveJobCoroutine(
    private val helper: AccountsHelper,
) {
    suspend fun invokeScoped(scope: CoroutineScope): AuthError {
        return AuthManager2.getInstance(helper.appContext())
            .internalGetToken(AccountsHelper.currentUser()!!, true, false, false)
    }
}
