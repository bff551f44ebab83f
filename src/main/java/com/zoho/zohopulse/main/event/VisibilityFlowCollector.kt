/*
 * Collects an integer count and shows the activity's reactions view when the count is positive.
 * Zero or negative counts hide the view, and a null view is skipped.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector lambda for reactions visibility
 */
class VisibilityFlowCollector(private val activity: ConnectMeetingEventActivity) : FlowCollector<Int> {
    override suspend fun emit(count: Int) {
        if (count > 0) {
            activity.reactionsView?.visibility = View.VISIBLE
        } else {
            activity.reactionsView?.visibility = View.GONE
        }
    }
}
