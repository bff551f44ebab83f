/*
 * Shows the localized notice message as a stored toast on the activity when invokeSuspend is
 * called from a coroutine.
 */
package com.zoho.zohopulse.main.event

import app.res.ResourceIds
import app.util.AppUtils
import app.util.UiHelper

class ShowNoticeCoroutine(private val activity: ConnectEventSingleViewActivity) {
    suspend fun invokeSuspend() {
        UiHelper(activity).showStoredToast(
            AppUtils().localizeModuleNames(activity, ResourceIds.noticeMessage)
        )
    }
}
