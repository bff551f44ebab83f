/*
 * Merges four client flows with the view model's screenShareLoading into an ordered tile list,
 * then spreads the result over several view-model fields. combine rebuilds the tiles whenever any
 * input emits, and collectLatest picks the main tile, the remaining participants and the hostOnly
 * flag. All four flows must be fetched successfully before anything is collected.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType
import app.priralor.MeetingManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class MessageFlowCollector(private val viewModel: MeetingViewModel2) {
    suspend fun run() {
        val client = MeetingClient.instanceOrCreate
        val zoomState = client.getZoomState()
        if (!zoomState.isSuccess) return
        val qualityState = client.getQualityState()
        if (!qualityState.isSuccess) return
        val keys = client.getKeys()
        if (!keys.isSuccess) return
        val guestsCount = client.getGuestsCount()
        if (!guestsCount.isSuccess) return

        combine(
            zoomState.getOrNull() as Flow<List<RTCPMeetingsMember>>,
            qualityState.getOrNull() as Flow<RTCPMeetingsMember?>,
            keys.getOrNull() as Flow<RTCPMeetingsMember?>,
            guestsCount.getOrNull() as Flow<Boolean>,
            viewModel.screenShareLoading
        ) { list, activeMember, sharingMember, isSharing, isLoading: Boolean ->
            val tiles = ArrayList<RTCPMeetingsMember>()
            if (isSharing || isLoading) {
                // While sharing or loading, a copy of the sharer marked ShareType.SCREEN_SHARE
                // leads and at most six list members follow; e.g. a sharer plus 9 members gives 7
                // tiles.
                if (sharingMember != null) {
                    // Same member, shown as a screen-share tile
                    tiles.add(sharingMember.copy(
                        sharingMember.component1(),
                        sharingMember.component2(),
                        ShareType.SCREEN_SHARE,
                        sharingMember.component4(),
                        sharingMember.component5(),
                        true,
                        sharingMember.component7(),
                        true,
                        false,
                        sharingMember.component10(),
                        sharingMember.component11(),
                        null,
                        sharingMember.component13(),
                        false
                    ))
                }
                tiles.addAll(list.take(6))
            } else {
                // An active member leads a list capped at six; with none, the whole list is used
                // uncapped.
                if (activeMember != null) {
                    tiles.add(activeMember)
                    tiles.addAll(list.take(6))
                } else {
                    tiles.addAll(list)
                }
            }
            // sharingMember and isSharing travel with the tiles so the collector sets handRaised
            // and meetingInfo from the same snapshot.
            Triple(sharingMember, tiles, isSharing)
        }.collectLatest { (screenShare, messages, isSharing) ->
            viewModel.handRaised.value = isSharing
            viewModel.meetingInfo.value = screenShare
            if (messages.isNotEmpty()) {
                val hostOnly = viewModel.hostOnly
                val currentMeeting = viewModel.currentMeeting
                // True when no tile is the current user's own USER tile; with no current meeting
                // only a null rtcpUserId can match.
                hostOnly.value = !messages.any {
                    it.rtcpUserId == currentMeeting?.userId && it.viewType == ShareType.USER
                }
                // The first tile moves to meetingId unless there are more than two tiles and it is
                // spotlighted; e.g. 3 tiles with a spotlighted first keep all 3 and set meetingId
                // to null.
                if (messages.size <= 2 || !messages.first().isInSpotlight) {
                    viewModel.meetingId.value = messages.first()
                    messages.removeAt(0)
                } else {
                    viewModel.meetingId.value = null
                }
                viewModel.participants.value = messages
            } else {
                // With no tiles, meetingId falls back to the sharing member, which may be null.
                viewModel.meetingId.value = screenShare
                viewModel.hostOnly.value = false
                viewModel.participants.value = emptyList()
            }
            viewModel.speakerOn.value = false
            // handRaised was just set from isSharing, so loading clears only once sharing is
            // reported.
            if (viewModel.handRaised.value == true) {
                viewModel.screenShareLoading.value = false
            }
            MeetingManager.telemetry
        }
    }
}
