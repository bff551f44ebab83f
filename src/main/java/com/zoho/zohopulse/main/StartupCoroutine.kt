/*
 * Queues the start-up data fetches as one-time WorkManager work, chaining a parser worker after
 * its fetch worker where one is given. startupTasks always queues the badge and notification count
 * fetches, and adds the event type and blog category fetches when those apps are present. It then
 * picks the account fetches from two things: whether the activity's extras ask to restore a
 * session, and whether the current account uses client login.
 */
package com.zoho.zohopulse.main

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.network3.PulseApi
import app.portal.LoginMode
import app.util.AppUtils
import app.util.ExceptionLogger
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.workmanager.AllScopesFetchWorker
import com.zoho.zohopulse.workmanager.BadgeNotificationCountFetchWorker
import com.zoho.zohopulse.workmanager.BadgeNotificationParserWorker
import com.zoho.zohopulse.workmanager.BlogCategoriesFetchWorker
import com.zoho.zohopulse.workmanager.BlogCategoriesParserWorker
import com.zoho.zohopulse.workmanager.EventTypeParserWorker
import com.zoho.zohopulse.workmanager.FetchEventTypesWorker
import com.zoho.zohopulse.workmanager.GroupsListFetchWorker
import com.zoho.zohopulse.workmanager.MentionUserDataParsingWorker
import com.zoho.zohopulse.workmanager.NotificationCountFetchWorker
import com.zoho.zohopulse.workmanager.NotificationCountParserWorker
import com.zoho.zohopulse.workmanager.UserDetailFetchWorker

/**
 * The start-up fetches of the home screen run as WorkManager work: a fetch worker, and where the
 * reply needs it, the parser worker that reads the fetch worker's output. Failures to enqueue are
 * only logged.
 */
private fun AppUtils.enqueueWork(context: Context, fetch: Class<out ListenableWorker>, parse: Class<out ListenableWorker>?) {
    try {
        val workManager = WorkManager.getInstance(context.applicationContext)
        val fetchRequest = OneTimeWorkRequest.from(fetch)
        // Without a parser the fetch runs alone. With one, WorkManager starts the parser only
        // after the fetch succeeds and passes the fetch worker's output as the parser's input.
        if (parse == null) {
            workManager.enqueue(fetchRequest)
        } else {
            workManager.beginWith(fetchRequest).then(OneTimeWorkRequest.from(parse)).enqueue()
        }
    } catch (e: Exception) {
        ExceptionLogger.logThrowable(e)
    }
}

/**
 * These helpers only name worker pairs for enqueueWork. Each call queues new, non-unique work, so
 * calling one twice queues the work twice.
 */
private fun AppUtils.fetchBadgeNotifications(activity: BaseActivity) =
    enqueueWork(activity, BadgeNotificationCountFetchWorker::class.java, BadgeNotificationParserWorker::class.java)

private fun AppUtils.fetchNotificationCounts(activity: BaseActivity) =
    enqueueWork(activity, NotificationCountFetchWorker::class.java, NotificationCountParserWorker::class.java)

private fun AppUtils.fetchEventTypes(activity: BaseActivity) =
    enqueueWork(activity, FetchEventTypesWorker::class.java, EventTypeParserWorker::class.java)

private fun AppUtils.fetchBlogCategories(activity: BaseActivity) =
    enqueueWork(activity, BlogCategoriesFetchWorker::class.java, BlogCategoriesParserWorker::class.java)

private fun AppUtils.fetchAllScopes(activity: BaseActivity) =
    enqueueWork(activity, AllScopesFetchWorker::class.java, null)

private fun AppUtils.scheduleGroupsFetch(activity: BaseActivity) =
    enqueueWork(activity, GroupsListFetchWorker::class.java, null)

private fun AppUtils.scheduleUserDetailFetch(activity: BaseActivity) =
    enqueueWork(activity, UserDetailFetchWorker::class.java, MentionUserDataParsingWorker::class.java)

/**
 * Only queues work and returns, without waiting for any of it. The groups and user detail fetches
 * are queued on every path.
 */
suspend fun startupTasks(
    appUtils: AppUtils,
    activity: BaseActivity
) {
    // Fetch Notification count
    appUtils.fetchBadgeNotifications(activity)
    appUtils.fetchNotificationCounts(activity)

    if (AppController.hasEventsApp) appUtils.fetchEventTypes(activity)
    if (AppController.hasBlogsApp) appUtils.fetchBlogCategories(activity)

    val account = AccountStore.SHARED.getCurrentAccount()
    // This is true only when the extras exist and hold hasUserMeta set to true. Missing extras or
    // a missing key count as false.
    var restoreSession = false

    if (activity.getIntentExtras() != null) {
        if (activity.getIntentExtras()!!.getBoolean("hasUserMeta", false)) {
            restoreSession = true
        }
    }

    if (restoreSession) {
        // When restoring, a missing account or a non-client login adds the scopes fetch. A client
        // login instead queues the meta fetch and starts the async login.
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
        // On a fresh start, a client-login account also gets the meta fetch and async login. A
        // null account compares unequal to CLIENT and skips both.
        if (account?.loginMode == LoginMode.CLIENT) {
            AppUtils().enqueueMetaFetch(activity)
            PulseApi().initLoginAsync(activity)
        }

        appUtils.scheduleGroupsFetch(activity)

        appUtils.scheduleUserDetailFetch(activity)
    }
}
