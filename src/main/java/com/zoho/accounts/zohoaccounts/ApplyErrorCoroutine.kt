package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

class ApplyErrorCoroutine(
    private val helper: AccountsHelper,
    private val error: AuthError,
) {
    suspend fun invokeScoped(scope: CoroutineScope) {
        val session = AccountsHelper.Companion
        // The current user and callback are read at call time, not at construction.
        AccountsHelper.applyResult(helper, session.currentUser(), error, session.callback())
    }
}
