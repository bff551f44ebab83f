/*
 * Works like LoginActivityRCollector: a non-empty emitted URL starts an SSO redirect wait, and any
 * other value does nothing.
 */
package com.zoho.zohopulse.main.login

import kotlinx.coroutines.flow.FlowCollector
import app.util.isNotNullAndNotEmpty

class LoginActivitySCollector(private val activity: LoginActivity) : FlowCollector<Pair<String?, Boolean>> {
    override suspend fun emit(value: Pair<String?, Boolean>) {
        if (value.first.isNotNullAndNotEmpty()) {
            activity.awaitSsoRedirect(value.first!!)
        }
    }
}
