package app.meeting.viewmodel

import app.fetch.MeetingClient
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

data object MeetingStateCollectors {
    object Loaders {
        class SessionLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getShareState()
                // On a failed result nothing is collected and the view model state is left
                // unchanged.
                if (result.isSuccess) {
                    // collectLatest cancels the handling of an older value once a newer one
                    // arrives. A non-null value shows the controls and schedules polling. A null
                    // value only clears the field, and the controls are never hidden here.
                    result.data.collectLatest { speakerLevel ->
                        if (speakerLevel != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        viewModel.speakerLevel.value = speakerLevel
                    }
                }
            }
        }
        
        class TrackLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getTimerState()
                if (result.isSuccess) {
                    result.data.collectLatest { networkQuality ->
                         if (networkQuality != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        viewModel.networkQuality.value = networkQuality
                    }
                }
            }
        }
        
        class FlagLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getUploadState()
                if (result.isSuccess) {
                    result.data.collectLatest { isLow ->
                        if (isLow) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        viewModel.bandwidthLow.value = isLow
                    }
                }
            }
        }
        
        class ArtistLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getRecordingState()
                if (result.isSuccess) {
                    result.data.collectLatest { liveCaption ->
                        if (liveCaption != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        viewModel.liveCaption.value = liveCaption
                    }
                }
            }
        }
        
        class AlbumLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getWhiteboardState()
                if (result.isSuccess) {
                    result.data.collectLatest { hostNotice->
                        if (hostNotice != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        viewModel.hostNotice.value = hostNotice
                    }
                }
            }
        }
        
        class PlaylistLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getOwnerState()
                if (result.isSuccess) {
                    result.data.collectLatest { itemId ->
                        if (itemId != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        viewModel.activeSpeaker.value = itemId
                    }
                }
            }
        }
        class PositionLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getVideoState()
                if (result.isSuccess) {
                    result.data.collectLatest { recordingState ->
                        if (recordingState != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                            
                            // Remaining time: the duration minus the time elapsed since the start,
                            // measured against the local participant's clock when it is known
                            viewModel.chatController.start()
                            val startTimeMillis = recordingState.startTime
                            // Falls back to the current time when there is no local participant or
                            // it has no join time, so the elapsed time runs from the start until
                            // now.
                            val activeSpeakerStartTime = viewModel.localParticipant?.joinTime 
                                ?: System.currentTimeMillis()
                            // For example, a start time of 1,000, a join time of 5,000 and a
                            // duration of 60,000 give 60,000 - (5,000 - 1,000) = 56,000 ms left.
                            val durationMillis = recordingState.duration - (activeSpeakerStartTime - startTimeMillis)
                            viewModel.userDisplayName.value = TimeUtils.formatDuration(durationMillis)
                        } else {
                            // A null state clears the text rather than keeping the last remaining
                            // time.
                            viewModel.userDisplayName.value = ""
                        }
                    }
                }
            }
        }
        class CombineTransform {
            suspend operator fun invoke(
                displayParticipants: List<*>,
                activeSpeaker: RTCPMeetingsMember?,
                pinnedParticipant: RTCPMeetingsMember?,
                isLocalScreenSharing: Boolean,
                remotePresenterSpeaker: Boolean
            ): Pair<Pair<RTCPMeetingsMember?, List<*>>, Pair<RTCPMeetingsMember?, Boolean>> {
                // During a local or remote screen share, the speaker shown is a copy of the active
                // speaker turned into a screen-share tile: audio and video on, not speaking, no
                // video attached and out of the spotlight. It is null when there is no active
                // speaker. Otherwise the pinned participant is shown.
                val displayedSpeaker = if (isLocalScreenSharing || remotePresenterSpeaker) {
                    activeSpeaker?.copy(
                        viewType = ShareType.SCREEN_SHARE,
                        audioEnabled = true,
                        videoEnabled = true,
                        speaking = false,
                        meetingVideo = null,
                        isInSpotlight = false
                    )
                } else {
                    pinnedParticipant
                }
                // The first pair holds the active speaker and the participant list as passed in.
                // The second pair holds the speaker to display and the local sharing flag.
                return Pair(
                    Pair(activeSpeaker, displayParticipants),
                    Pair(displayedSpeaker, isLocalScreenSharing)
                )
            }
        }
    }
}
