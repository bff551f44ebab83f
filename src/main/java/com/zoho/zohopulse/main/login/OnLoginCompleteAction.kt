/*
 * Completes login for a caller suspended on iceCandidate: applies the zuid extra as the account
 * scope, and if the current account has a name, toasts it and opens any url extra as a deep link,
 * then resumes the caller.
 */
package com.zoho.zohopulse.main.login

import calrivan.DeepLinkHandler
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.portal.AccountScope
import app.res.ResourceIds
import app.util.AppUtils
import app.util.UiHelper
import app.util.isNotBlank

/**
 * Applies the account from the intent, shows the account name toast and opens the optional
 * deep link, then resumes the waiting continuation.
 */
class OnLoginCompleteAction(
    private val activity: LoginActivity,
    private val iceCandidate: CancellableContinuation<Unit>
) : () -> Unit {
    override operator fun invoke() {
        // A missing zuid extra throws here, before anything else runs or the continuation resumes.
        activity.showScopeMessage(AccountScope.ACCOUNT to activity.intent.getStringExtra("zuid")!!)
        val account = AccountStore.SHARED.currentAccount
        if (account?.accountName.isNotBlank()) {
            // The toast is launched separately and not awaited before the deep link or resume.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val accountNameText = AppUtils().getString(activity, ResourceIds.accountNameMessage)
                UiHelper.showShortToast(
                    accountNameText.replace("*^\$@_ACCOUNT_NAME_*^\$@", account?.accountName!!)
                )
            }
            if (activity.intent.getStringExtra("url").isNotBlank()) {
                DeepLinkHandler.instance.openAccountSwitchLogin(
                    activity,
                    activity.intent.getStringExtra("url")!!,
                    activity.intent.getStringExtra("scopeId")
                )
            }
        }
        // Reached on both branches; the cancellation handler does nothing.
        iceCandidate.resume(Unit) { _ -> }
    }
}
