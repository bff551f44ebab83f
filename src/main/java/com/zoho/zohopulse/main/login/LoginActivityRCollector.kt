/*
 * Waits for an SSO redirect to the emitted URL only when it is non-empty, and ignores the pair's
 * Boolean.
 */
package com.zoho.zohopulse.main.login

import kotlinx.coroutines.flow.FlowCollector
import app.util.isNotNullAndNotEmpty

class LoginActivityRCollector(private val activity: LoginActivity) : FlowCollector<Pair<String?, Boolean>> {
    override suspend fun emit(value: Pair<String?, Boolean>) {
        if (value.first.isNotNullAndNotEmpty()) {
            activity.awaitSsoRedirect(value.first!!)
        }

    }
}
