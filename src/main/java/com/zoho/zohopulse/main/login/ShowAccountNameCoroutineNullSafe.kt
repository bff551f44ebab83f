package com.zoho.zohopulse.main.login

import app.portal.UserAccount
import app.res.ResourceIds
import app.util.AppUtils
import app.util.UiHelper

/** Shows the account name toast; a missing account or name shows an empty name. */
class ShowAccountNameCoroutineNullSafe(
    private val activity: LoginActivity,
    private val account: UserAccount?
) {
    suspend operator fun invoke() {
        val accountNameText = AppUtils().getString(activity, ResourceIds.accountNameMessage)
        // A null account or name removes the token, leaving the rest of the message.
        UiHelper.showShortToast(
            accountNameText.replace("*^\$@_ACCOUNT_NAME_*^\$@", account?.accountName ?: "")
        )
    }
}
