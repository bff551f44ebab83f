/*
 * Returns the AccessToken that helper.fetchSession gives for the given user, which may be null.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

class FetchSessionCoroutine(
    private val helper: AccountsHelper,
    private val user: UserData?,
) {
    suspend fun invokeScoped(scope: CoroutineScope): AccessToken {
        return helper.fetchSession(user)
    }
}
