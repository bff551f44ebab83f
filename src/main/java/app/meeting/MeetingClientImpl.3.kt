package app.meeting

import app.meeting2.AdminRole
import app.meeting2.MemberActivityState
import app.meeting2.RtcpMeetingsMember
import app.meeting2.ShareType
import app.remote.RTCPLog
import wms.entities.HandleConferenceStartResponse
import wms.entities.HandleOfferSdpResponse
import kotlinx.coroutines.flow.first

class MeetingClientImpl {

    private suspend fun startMeetingForParticipant(offer: HandleConferenceStartResponse.ConferenceStartOfferDetailsResponse.DownStreamOfferResponse) {
        // A missing sdp launches nothing, and null candidates become an empty list.
        offer.sdp?.let {
            launch(
                sdp = it, action = RTCPLog.Action.START_MEETING,
                items = offer.remoteCandidates.convertItems() ?: emptyList()
            )
        }
    }

    private suspend fun guardedStartMeetingForParticipant(offer: HandleConferenceStartResponse.ConferenceStartOfferDetailsResponse.DownStreamOfferResponse) {
        // A null config still launches, because only an explicit true from isUserAclChat skips the
        // offer.
        if (offer.sdp != null && store.currentConfig()?.isUserAclChat() != true) {
            launchOffer(
                sdp = offer.sdp,
                action = RTCPLog.Action.START_MEETING,
                items = offer.remoteCandidates.convertItems() ?: emptyList()
            )
        }
    }

    private suspend fun createUserForParticipant(response: HandleConferenceStartResponse) {
        // Throws if there is no meeting id, user id or username.
        val meetingId = store.getMeetingId()!!
        val user = RtcpMeetingsMember(
            id = store.currentConfig()?.userId!!,
            displayName = store.currentConfig()?.username!!,
            shareType = ShareType.USER,
            activityState = MemberActivityState.ACTIVE,
            adminRole = AdminRole.PRIMARY_ADMIN,
            audioMuted = mediaManager.isAudioEnabled(),
            videoMuted = mediaManager.isVideoEnabled()
        )
        // Start and end are both set to the response's startTime, so the member is created with a
        // zero-length span.
        meetingRepository.createMember(
            meetingId = meetingId,
            item = user,
            startTime = response.startTime,
            endTime = response.startTime
        )
    }

    private suspend fun applyStateForResponse(response: HandleOfferSdpResponse) {
        store.updateState(response.videoGridSsrcList, response.streamIds)
        updateRegionState()
    }

    private suspend fun syncParticipantsFor(response: HandleOfferSdpResponse) {
        // With no members in the response, nothing is synced, and syncKeys is not called either.
        val members = response.members ?: return
        val meetingId = store.getMeetingId()!!
        // Throws if there is no current user.
        val items = members.toItems(store.currentUser.value!!, response.roles?.memberIds)
        meetingRepository.updateParticipants(
            meetingId = meetingId,
            items = items,
            muteStates = members.mapValues { (_, members) -> members.isAudioMuted to members.isVideoMuted },
        )
        members.forEach { (memberId, states) ->
            states.audio?.let {
                meetingRepository.updateAudio(store.getMeetingId()!!, memberId, it.isMuted)
                meetingRepository.updateAudioDisabled(store.getMeetingId()!!, memberId, !it.isEnabled)
            }
            states.video?.let { meetingRepository.updateVideo(store.getMeetingId()!!, memberId, !it.isEnabled) }
            if (response.roles?.memberIds?.contains(memberId) == true) {
                meetingRepository.applyRole(store.getMeetingId()!!, memberId)
            }
            // A set member flag is cleared before the member is refreshed
            val flagResult = meetingRepository.getMemberFlag(store.getMeetingId()!!, memberId)
            // The member is refreshed only when the flag lookup succeeds, and if it fails no
            // refresh happens.
            if (flagResult.isSuccess) {
                if (flagResult.data.first()) {
                    meetingRepository.setMemberFlag(store.getMeetingId()!!, false, memberId)
                }
                onMemberUpdated(memberId)
            }
            if (states.hold == true) meetingRepository.setHold(store.getMeetingId()!!, memberId)
        }

        // Runs once after every member is handled, passing all ids from this response.
        meetingRepository.syncKeys(store.getMeetingId()!!, members.keys.toList())
    }

    private suspend fun joinOrReconnect(response: HandleOfferSdpResponse) {
        launchVideoAction(
            action = if (response.isReconnect != false) RTCPLog.Action.RECONNECT else RTCPLog.Action.JOIN_MEETING
        )
    }

    private suspend fun joinOrReconnectFlagged(response: HandleOfferSdpResponse) {
        checkPermission(
            action = if (response.isReconnect != false) RTCPLog.Action.RECONNECT else RTCPLog.Action.JOIN_MEETING,
            requireVideo = true
        )
    }

    private suspend fun joinOrReconnectRetry(response: HandleOfferSdpResponse) {
        joinOrReconnectWithRetry(
            action = if (response.isReconnect != false) RTCPLog.Action.RECONNECT else RTCPLog.Action.JOIN_MEETING,
            requireVideo = true
        )
    }
}
