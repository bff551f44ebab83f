/*
 * Builds a suspend block that reads the first value of the activity's meeting-state flow and opens
 * the meeting screen when that value is true.
 */
package com.zoho.zohopulse.main.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class RedirectCheckCoroutine(private val videoCheck: Boolean, private val activity: BroadcastRedirectActivity) {

        fun createAndInvoke(): suspend () -> Unit = suspend {
            // Without videoCheck, a missing flow or a false first value falls back to
            // verifyUserOtp; with videoCheck, nothing happens unless the state is true.
            if (!videoCheck) {
                (activity.actionHandler.meetingState.data as Flow<Boolean>?)?.first()?.let {
                    if (it)
                        activity.actionHandler.openMeetingScreen()
                    else
                        activity!!.verifyUserOtp()
                } ?: run {
                    activity!!.verifyUserOtp()
                }
            } else {
                (activity.actionHandler.meetingState.data as Flow<Boolean>?)?.first()?.let {
                    if (it) activity.actionHandler.openMeetingScreen()
                } ?: Unit
            }
        }
    }
