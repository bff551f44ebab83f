package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

class ApplyErrorCoroutine(
    private val helper: AccountsHelper,
    private val error: AuthError,
) {
    private val user = AccountsHelper.Companion.currentUser()
    private val callback = AccountsHelper.Companion.callback()

    suspend fun invokeScoped(scope: CoroutineScope) {
        val session = AccountsHelper.Companion
        // The current user and callback are read at construction, not at call time.
        AccountsHelper.applyResult(helper, user, error, callback)
    }
}
