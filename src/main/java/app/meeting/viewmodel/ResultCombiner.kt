/*
 * Pairs the latest join-state and host-state values from the shared MeetingClient and, for each
 * pair, updates the view model's title, may restart the elapsed-time collector, and refreshes the
 * ongoing meeting notification on the main thread. Both requests must succeed or nothing is
 * collected. The view model's screenShareJob and lastJoinTime carry state from one pair to the
 * next.
 */
package app.meeting.viewmodel

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.fetch.MeetingClient
import app.groupcall.meeting.TitleFormatter
import app.meeting.notification.MeetingNotificationManager
import app.priralor.ColorResIds
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Combines the meeting title and start time flows and keeps the view model
 * and the ongoing meeting notification up to date.
 */
class ResultCombiner(private val viewModel: MeetingViewModel2) {
    
    suspend fun runCombine(scope: CoroutineScope) {
        val joinResult = MeetingClient.getInstanceOrCreate().getJoinState()
        if (joinResult.isSuccess()) {
            val joinState = joinResult.getData()
            val hostResult = MeetingClient.getInstanceOrCreate().getHostState()
            if (hostResult.isSuccess()) {
                // combine emits once both flows have a value, then on every new value from either;
                // collectLatest cancels unfinished work for a pair, including the notification
                // step, when a newer pair arrives.
                combine(joinState, hostResult.getData()) { meetingTitle, participantCount ->
                    Pair(meetingTitle, participantCount)
                }.collectLatest { (meetingTitle: String?, participantCount: Long?) ->
                    if (meetingTitle != null) {
                        // The formatted title is stored first so reactionController receives the
                        // formatted value.
                        viewModel.meetingTitle.value = TitleFormatter.format(meetingTitle)
                        viewModel.reactionController.setTitle(viewModel.meetingTitle.value)
                    } else {
                        // A null title falls back to participantListController's id.
                        viewModel.meetingTitle.value = viewModel.participantListController.getId()
                    }
                    
                    // This second value is used as a start timestamp below; null skips both the
                    // timer restart and the notification.
                    if (participantCount != null) {
                        // Restart the elapsed-time collector only when the start time changed
                        if (viewModel.muteController.getTimestamp() != viewModel.lastJoinTime) {
                            // Cancelling before launching keeps a single collector writing
                            // callDuration.
                            viewModel.screenShareJob?.cancel()
                            // Launched in viewModelScope rather than the collecting coroutine, so
                            // it keeps running when collectLatest moves on to a newer pair.
                            val newJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                                TimeUtils.elapsedFlow(participantCount).collectLatest {
                                    viewModel.callDuration.value = it
                                }
                            }
                            viewModel.screenShareJob = newJob
                            // Recorded so the comparison above can detect the next change.
                            viewModel.lastJoinTime = participantCount
                            viewModel.cameraController.setTime(participantCount)
                        }
                        withContext(Dispatchers.Main) {
                            // An empty title, or no running MeetingService, skips the
                            // notification; a null colour from durationProvider falls back to the
                            // default notification colour.
                            if (viewModel.meetingTitle.value.isNotEmpty()) {
                                MeetingService.getInstance()?.let { meetingService ->
                                    MeetingNotificationManager.showOngoingNotification(
                                        service = meetingService,
                                        callerName = viewModel.meetingTitle.value,
                                        timeStamp = participantCount,
                                        isMuted = viewModel.currentMeeting?.isUserAclPolling() == true,
                                        appColor = viewModel.durationProvider.getPosition()
                                            ?: ContextCompat.getColor(meetingService, ColorResIds.defaultNotificationColor),
                                        notify = true,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
