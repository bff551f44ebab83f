/*
 * Suspend body that looks up the localized event alert message and shows it with showStoredToast
 * on a UiHelper bound to the activity.
 */
package com.zoho.zohopulse.main.event

import app.res.ResourceIds
import app.util.AppUtils
import app.util.UiHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that shows the event alert message
 */
class ShowAlertContinuation(private val activity: ConnectEventSingleViewActivity) {
    suspend fun invokeWithScope(scope: CoroutineScope) {
        val resourceUtils = AppUtils()
        val message = resourceUtils.localizeModuleNames(activity, ResourceIds.eventAlertMessage)
        UiHelper(activity).showStoredToast(message)
    }
}
