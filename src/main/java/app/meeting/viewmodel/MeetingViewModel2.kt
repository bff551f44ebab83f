package app.meeting.viewmodel

import androidx.compose.runtime.MutableState
import app.fetch.MeetingClient
import app.groupcall.meeting.CallFeatures
import app.meeting2.RTCPMeetingsConfigurations
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class MeetingViewModel2 {
var currentMeeting: RTCPMeetingsConfigurations? = null
/**
 * Every lateinit state must be assigned before any observer runs, or the first write throws.
 */
lateinit var videoMirrored: MutableState<Boolean>
lateinit var presenting: MutableState<Boolean>
lateinit var audioOn: MutableState<Boolean>
lateinit var videoOn: MutableState<Boolean>
lateinit var frontCamera: MutableState<Boolean?>
lateinit var reactionsOn: MutableState<Boolean>
lateinit var backgroundBlurOn: MutableState<Boolean>
lateinit var noiseSuppressed: MutableState<Boolean>
lateinit var virtualBackground: MutableState<Boolean>
lateinit var raiseHandDisabled: MutableState<Int?>
lateinit var hasActiveSpeaker: MutableState<Boolean>
lateinit var unreadCount: MutableState<Int>
private suspend fun observeVideoMirrored() {
    val currentController = this.getLayoutController()
    val result2 = currentController.getData()
    // A failed result returns at once and leaves the state unchanged.
    if (result2.isSuccess) {
        // collectLatest suspends until the flow completes and cancels a still-running block when a
        // new value arrives.
        result2.getValue().collectLatest { mirrored ->
            this.videoMirrored.value = mirrored
        }
    }
}
private suspend fun observeEnabledHosts() {
    val result = MeetingClient.getInstance().getHosts()
    if (result.isSuccess) {
        val hosts = result.getValueOrNull()
        val meeting = this.currentMeeting
        if (meeting!= null) {
            // Pairs the "enabled" state with the latest unread count.
            val flow = combine(meeting.getCommonAclFlow(), hosts) { _, unread ->
                val current = this.currentMeeting
                // Enabled needs a non-null unread count above zero, a meeting still present at
                // emission time, audio ACL and polling; zero or null unread yields false.
                val enabled = unread != null && current != null && current.isUserAclAudio() && meeting.isCommonAclPolling() && unread > 0
                enabled to unread
            }
            flow.collectLatest { (enabled, unread) ->
                unread?.let {
                    this.unreadCount.value = (unread.toInt())
                }
                if (enabled) {
                    this.presenting.value = (true)
                    this.audioOn.value = (true)
                    this.refreshMeetingState()
                    // Refreshes speaking state when enabled only if no active speaker is set; the
                    // disabled branch always refreshes.
                    if (!this.hasActiveSpeaker.value) {
                        this.refreshSpeakingStateAction()
                    }
                } else {
                    this.presenting.value = (false)
                    this.refreshSpeakingStateAction()
                }
            }
        }
    }
}
private suspend fun observeFrontCamera() {
    val currentController = this.getMediaController()
    val result2 = currentController.getData()
    if (result2.isSuccess) {
        result2.getValue().collectLatest { frontCamera ->
            if (this.frontCamera.value != frontCamera) {
                this.frontCamera.value = frontCamera
            }
        }
    }
}
private suspend fun observeReactions() {
    val reactions = MeetingClient.getInstance().getNotes()
    if (reactions.isSuccess) {
        reactions.getValueOrNull().collectLatest { reactionsOn ->
            this.reactionsOn.value = reactionsOn
        }
    }
}
private suspend fun observeUserAclName() {
    val meeting = this.currentMeeting
    if (meeting!= null) {
        val flow = meeting.getUserAclNameFlow()
        if (flow!= null) {
            flow.collectLatest { userAclName ->
                this.raiseHandDisabled.value = userAclName
                // Same formula as in observeRefresh, so a change to either flow recomputes blur:
                // true if video is on, remote control is not granted (a null meeting counts as not
                // granted), or recording is on.
                this.backgroundBlurOn.value = this.videoOn.value || this.currentMeeting?.isUserAclRemoteControl() != true || this.currentMeeting?.isCommonAclRecording() == true
                this.refreshSpeakingStateAction()
            }
        }
    }
}
private suspend fun observeRefresh() {
    val meeting = this.currentMeeting
    if (meeting!= null) {
        val flow = meeting.getCommonAclFlow()
        if (flow!= null) {
            flow.collectLatest {
                this.noiseSuppressed.value = this.currentMeeting?.isCommonAclVideo() == true
                // A null meeting counts as no screen share here.
                this.virtualBackground.value = this.currentMeeting?.isCommonAclScreenShare() != true && !CallFeatures.isCommonAclVideo()
                this.backgroundBlurOn.value = this.videoOn.value || this.currentMeeting?.isUserAclRemoteControl() != true || this.currentMeeting?.isCommonAclRecording() == true
            }
        }
    }
}
private suspend fun applyFlag(flag: Boolean) {
    this.setPermissionRequested(flag)
}
}
