/*
 * Routes each account result the login activity receives, ignoring null results: an account with
 * no ssoId but an ssoUrl waits for an SSO redirect, and every other case opens sign-up.
 */
package com.zoho.zohopulse.main.login

import kotlinx.coroutines.flow.FlowCollector
import app.portal.UserAccount
import app.util.isNotNullAndNotEmpty

class LoginActivityPCollector(private val activity: LoginActivity) : FlowCollector<Pair<UserAccount?, Boolean>?> {
    override suspend fun emit(value: Pair<UserAccount?, Boolean>?) {
        // The activity is switched to add-account mode once saved accounts exist, before the
        // result is routed.
        if (!activity.isAddAccount && AccountStore.SHARED.loadAccounts().isNotEmpty()) {
            activity.isAddAccount = true
        }
        value?.let { res ->
            val acc: UserAccount? = res.first
            if (acc?.ssoId.isNullOrEmpty()) {
                if (acc?.ssoUrl.isNotNullAndNotEmpty()) {
                    val ssoForThisUrl = acc?.ssoUrl
                    activity.awaitSsoRedirect(ssoForThisUrl!!, onAccountReceived = LoginActivityPCollectorSendState(activity))

                } else {
                    activity.showSignUpFragment(res.first)
                }
            } else {
                activity.showSignUpFragment(res.first)
            }
        }
    }
}
