/*
 * Receives parsed broadcast user details, stores them on the activity and, unless the result says
 * failure, acts once on a collapsed activity. A broadcast with a conf key from either source
 * retries events, and an MS or Zoom meeting opens its join link. The action button is refreshed
 * last.
 */
package com.zoho.zohopulse.main.event

import calrivan.DeepLinkHandler
import api.response.BroadcastUserDetailsParser

/**
 * Handles broadcast user details results.
 */
internal class JoinResultHandler(
    private val activity: BroadcastRedirectActivity
) : (BroadcastUserDetailsParser?) -> Unit {
    override fun invoke(broadcastUserDetailsParser: BroadcastUserDetailsParser?) {
        activity.broadcast = broadcastUserDetailsParser?.broadcastUserDetails
        // A case-insensitive "failure" returns before refreshActionButton and leaves isCollapsed
        // set; null details or a null result go on.
        if (activity.broadcast != null && activity.broadcast?.result != null && activity.broadcast?.result?.equals("failure", ignoreCase = true) == true) {
            return
        }
        // The flag is cleared before acting, so a later result does not repeat the retry or reopen
        // the link.
        if (activity.isCollapsed) {
            activity.isCollapsed = false
            if (activity.viewModel?.streamModelLiveData?.value?.type == "BROADCAST") {
                // Either source is enough: a broadcast conf key "" with a stream model key "abc"
                // still retries.
                val hasValidKey = activity.broadcast?.confkey?.isNotEmpty() == true ||
                    activity.viewModel?.streamModelLiveData?.value?.broadcast?.confkey?.isNotEmpty() == true
                if (hasValidKey) {
                    activity.retryEvents()
                }
            } else if (activity.viewModel?.streamModelLiveData?.value?.type == "MSMEETING" ||
                activity.viewModel?.streamModelLiveData?.value?.type == "ZOOM_MEETING") {
                val joinLink = activity.viewModel?.streamModelLiveData?.value?.event?.onlineMeeting?.joinLink
                // Only a null link is skipped; an empty string is still passed on.
                if (joinLink != null) {
                    DeepLinkHandler.openExternalLink(
                        activity.viewModel?.streamModelLiveData?.value?.event?.onlineMeeting?.joinLink,
                        activity
                    )
                }
            }
        }
        activity.refreshActionButton()
    }
}
