/*
 * Callback for the SSO redirect wait that pushes the received account, paired with false, back
 * into the login result flow.
 */
package com.zoho.zohopulse.main.login

import app.portal.UserAccount

class LoginActivityPCollectorSendState(private val activity: LoginActivity) : (UserAccount) -> Unit {
    override fun invoke(it: UserAccount) {
        sendAccountState(it)
    }

    private fun sendAccountState(account: UserAccount) {
        activity.loginResultFlow.tryEmit(account to false)
    }
}
