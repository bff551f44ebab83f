/*
 * On any non-null emission, and regardless of its contents, shows the account fragment for the
 * current session, passing true.
 */
package com.zoho.zohopulse.main.login

import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.flow.FlowCollector

class LoginActivityQCollector(private val activity: LoginActivity) : FlowCollector<Pair<*, Boolean>?> {
    override suspend fun emit(value: Pair<*, Boolean>?) {
        value?.let { res ->
            activity.showAccountFragment(AppController.getInstance().currentSession, true)
        }
    }
}
