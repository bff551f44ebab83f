/*
 * Applies the current login account's zuid as the account scope, copies the details' scopeId and
 * scopeName into AppController, opens any pending notification and finishes the activity.
 */
package com.zoho.zohopulse.main.login

import com.zoho.zohopulse.volley.AppController
import app.portal.AccountScope
import api.response.ClientPortalDetailsModel
import app.util.AppUtils

/** Stores the scope details of the current login account and finishes. */
class SetupAccountCoroutineD(
    private val activity: LoginActivity,
    private val details: ClientPortalDetailsModel?
) {
    suspend operator fun invoke() {
        // A null zuid throws before any field is set.
        activity.showScopeMessage(AccountScope.ACCOUNT to AppController.instance.loginAccount.zuid!!)
        AppController.instance.cachedUserId = details?.scopeId
        AppController.instance.loginUserId = details?.scopeId
        AppController.instance.userPhotoUrl = details?.scopeName
        AppUtils().openPendingNotification(activity)
        activity.finish()
    }
}
