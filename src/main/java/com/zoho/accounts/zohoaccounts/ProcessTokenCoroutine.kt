/*
 * Passes the helper, the auth result and the token together to AccountsHelper.processToken.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

class ProcessTokenCoroutine(
    private val helper: AccountsHelper,
    private val result: AuthError,
    private val token: AccessToken,
) {
    suspend fun invokeScoped(scope: CoroutineScope) {
        AccountsHelper.processToken(helper, result, token)
    }
}
