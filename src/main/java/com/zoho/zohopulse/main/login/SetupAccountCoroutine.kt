/*
 * Finishes login setup for the current login account: saves topic settings for the details' base
 * domain, saves the account, applies its zuid as the account scope, copies scope fields into
 * AppController, opens any pending notification, then closes the activity.
 */
package com.zoho.zohopulse.main.login

import com.zoho.zohopulse.volley.AppController
import app.portal.AccountScope
import api.response.ClientPortalDetailsModel
import app.util.AppUtils

/** Saves the topic settings and the login account, stores the scope details and finishes. */
class SetupAccountCoroutine(
    private val details: ClientPortalDetailsModel?,
    private val activity: LoginActivity
) {
    suspend operator fun invoke() {
        PushRegistrar().saveTopicSettings(details?.baseDomain, null)
        AccountStore.SHARED.saveAccount(AppController.instance.loginAccount)
        activity.showScopeMessage(AccountScope.ACCOUNT to AppController.instance.loginAccount.zuid!!)
        // Null details set all three fields to null.
        AppController.instance.cachedUserId = details?.scopeId
        AppController.instance.loginUserId = details?.scopeId
        AppController.instance.userPhotoUrl = details?.scopeName
        AppUtils().openPendingNotification(activity)
        activity.finish()
    }
}
