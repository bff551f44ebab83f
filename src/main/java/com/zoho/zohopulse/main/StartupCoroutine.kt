package com.zoho.zohopulse.main

import app.network3.PulseApi
import app.portal.LoginMode
import app.util.AppUtils
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.volley.AppController

private suspend fun startupTasks(
    appUtils: AppUtils,
    activity: BaseActivity
) {
    // Fetch Notification count
    appUtils.fetchBadgeNotifications(activity)
    appUtils.fetchNotificationCounts(activity)

    if (AppController.hasEventsApp) appUtils.fetchEventTypes(activity)
    if (AppController.hasBlogsApp) appUtils.fetchBlogCategories(activity)

    val account = AccountStore.SHARED.getCurrentAccount()
    var restoreSession = false

    if (activity.getIntentExtras() != null) {
        if (activity.getIntentExtras()!!.getBoolean("hasUserMeta", false)) {
            restoreSession = true
        }
    }

    if (restoreSession) {
        if (account == null || account.loginMode != LoginMode.CLIENT) {
            appUtils.fetchAllScopes(activity)
            appUtils.scheduleGroupsFetch(activity)
            appUtils.scheduleUserDetailFetch(activity)
        } else {
            AppUtils().enqueueMetaFetch(activity)
            PulseApi().initLoginAsync(activity)
            appUtils.scheduleGroupsFetch(activity)
            appUtils.scheduleUserDetailFetch(activity)
        }
    } else {
        if (account?.loginMode == LoginMode.CLIENT) {
            AppUtils().enqueueMetaFetch(activity)
            PulseApi().initLoginAsync(activity)
        }

        appUtils.scheduleGroupsFetch(activity)

        appUtils.scheduleUserDetailFetch(activity)
    }
}
