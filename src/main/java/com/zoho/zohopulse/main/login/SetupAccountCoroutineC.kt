/*
 * Stores AppController's login account, applies its zuid as the account scope, sets cachedUserId
 * and loginUserId to the details' scopeId and userPhotoUrl to its scopeName, opens any pending
 * notification and finishes the activity.
 */
package com.zoho.zohopulse.main.login

import com.zoho.zohopulse.volley.AppController
import app.portal.AccountScope
import api.response.ClientPortalDetailsModel
import app.util.AppUtils

/** Saves the login account, stores the scope details and finishes. */
class SetupAccountCoroutineC(
    private val activity: LoginActivity,
    private val details: ClientPortalDetailsModel?
) {
    suspend operator fun invoke() {
        AccountStore.SHARED.saveAccount(AppController.instance.loginAccount)
        activity.showScopeMessage(AccountScope.ACCOUNT to AppController.instance.loginAccount.zuid!!)
        // With null details all three become null.
        AppController.instance.cachedUserId = details?.scopeId
        AppController.instance.loginUserId = details?.scopeId
        AppController.instance.userPhotoUrl = details?.scopeName
        AppUtils().openPendingNotification(activity)
        activity.finish()
    }
}
