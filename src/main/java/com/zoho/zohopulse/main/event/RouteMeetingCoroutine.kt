/*
 * Builds a suspend block that routes the activity to a meeting. If the meeting-state flow's first
 * value is true, the meeting screen opens; otherwise the sheet is marked collapsed and the stream
 * model's type picks the next step.
 */
package com.zoho.zohopulse.main.event

import calrivan.DeepLinkHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class RouteMeetingCoroutine(private val activity: BroadcastRedirectActivity) {

    fun createAndInvoke(): suspend () -> Unit = suspend {
        // The flow is stored on the activity as sheetState before it is read, so the activity
        // keeps the flow this check used.
        activity.sheetState = activity.actionHandler.meetingState.data as Flow<Boolean>?
        val flow = activity.sheetState
        if (flow != null && flow.first()) {
            activity.actionHandler.openMeetingScreen()
        } else {
            activity.isCollapsed = true
            activity.viewModel?.apply {
                val streamModel = streamModelLiveData?.value
                val type = streamModel?.type
                // A null model, or any type other than the three listed, does nothing beyond
                // setting the collapsed flag.
                when (type) {
                    "BROADCAST" -> {
                        // Scheduled, unfinished conference without a conference key on either model
                        if (activity.broadcast?.isScheduledConference == true && (activity.broadcast == null || activity.broadcast?.isConfOver != true) && activity.broadcast?.confkey.isNullOrEmpty() && activity.viewModel?.streamModelLiveData?.value?.broadcast?.confkey.isNullOrEmpty()) {
                            // Such broadcasts load user details instead of starting; every other
                            // broadcast case starts the stream by streamId.
                            activity.viewModel?.broadcastUserDetails(activity.streamId)
                        } else {
                            activity.viewModel?.startBroadcast(activity.streamId)
                        }
                    }

                    "MSMEETING", "ZOOM_MEETING" -> {
                        // Both external meeting types open the event's online join link through
                        // DeepLinkHandler; when there is no link, nothing opens.
                        val joinUrl = activity.viewModel?.streamModelLiveData?.value?.event?.onlineMeeting?.joinLink
                        joinUrl?.let {
                            DeepLinkHandler.openExternalLink(it, activity)
                        }
                    }
                }
            }
        }
    }
}
