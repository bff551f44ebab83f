package app.meeting

import app.fetch.MeetingClient
import app.mapper.AddressResolver
import app.meeting2.AdminRole
import app.meeting2.MediaServerTest
import app.meeting2.MemberActivityState
import app.remote.RTCPLog
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import pex.message.StreamConnection
import wms.entities.HandleReplacedHostResponse
import wms.entities.HandleSwitchedMemberTypeResponse
import wms.entities.HandleUpdateUserInfoResponse

class MeetingClientImpl {
    inner class SaveAddressMapAction : (JsonObject) -> Unit {
        override fun invoke(p1: JsonObject) {
            saveAddresses(p1)
        }

        fun saveAddresses(addressMap: JsonObject) {
            store.setSettings(addressMap)
            addressMap.forEach {
                // Each value must be a JSON object with an "ip" string and a boolean
                // "isWhiteListed"; a missing or non-boolean field throws, leaving settings stored
                // and only the earlier rules added.
                store.addPortRule(
                    address = it.key,
                    ip = it.value.jsonObject["ip"]?.jsonPrimitive?.content!!,
                    isWhiteListed = it.value.jsonObject["isWhiteListed"]?.jsonPrimitive?.booleanOrNull!!
                )
            }
            // Reached only after every rule is added, so a throw in the loop leaves the status
            // unchanged.
            store.updateMeetingStatus(MediaServerTest.TestStatus.COMPLETED)
            MeetingClient.getDatabase()
        }
    }

    inner class IsPendingStatusCheck : () -> Boolean {
        override fun invoke(): Boolean {
            callState
            // Pending while the session has an id or the stream connection is Connected.
            return meetingSession?.session?.id != null || pcSession?.stateFlow?.value is StreamConnection.ConnectionState.Connected
        }
    }

    private suspend fun handleMemberRoleUpdate(response: HandleSwitchedMemberTypeResponse) {
        // valueOf throws IllegalArgumentException unless memberType matches a MemberActivityState
        // name exactly, case included.
        repository.updateMemberActivity(
            conferenceId = response.conferenceId!!,
            userId = response.userId!!,
            activity = MemberActivityState.valueOf(response.memberType!!)
        )
    }

    private suspend fun handleHostAssignment(response: HandleReplacedHostResponse) {
        // The previous host stays an admin only if listed among co-hosts; null details or ids give
        // PARTICIPANT.
        val role = if (response.coHostsDetails?.userIds?.contains(response.previousHostId) == true)
            AdminRole.SECONDARY_ADMIN
        else
            AdminRole.PARTICIPANT

        repository.updateAdminRole(
            conferenceId = response.conferenceId!!,
            userId = response.previousHostId!!,
            role = role
        )
    }

    private suspend fun handleNewPrimaryAdmin(response: HandleReplacedHostResponse) {
        repository.updateAdminRole(
            conferenceId = response.conferenceId!!,
            userId = response.assignedHostId!!,
            role = AdminRole.PRIMARY_ADMIN
        )
    }

    private suspend fun handleNetworkMetricsUpdate(response: HandleUpdateUserInfoResponse) {
        // The lookup uses the stored meeting id, while the sync below uses the response's
        // conferenceId.
        val conferenceId = store.meetingId!!

        val result = repository.observeActivity(
            conferenceId,
            response.participant?.address!!
        )
        // A failed lookup drops this update silently.
        if (!result.isSuccess) return

        // first() suspends until the flow emits; a null activity ends the update without syncing.
        val activity = result.data.first() ?: return

        repository.syncAddresses(
            conferenceId = response.conferenceId!!,
            addresses = listOf(
                AddressResolver.resolve(
                    participant = response.participant,
                    activity = activity
                )
            )
        )
    }

    private suspend fun clearMeetingState() {
        onCleanup(
            action = RTCPLog.Action.UNDEFINED,
            immediate = true
        )
    }

    private suspend fun applyFreeRoomImmediate() {
        onFreeRoomJoin(
            RTCPLog.Action.UNDEFINED,
            true
        )
    }

    private suspend fun updateAudio() {
        mediaManager.updateAudioConnection(enabled = true)
        onCleanup(
            action = RTCPLog.Action.UNDEFINED
        )
    }

    private suspend fun updateVideo() {
        mediaManager.updateVideoConnection(enabled = true)
        onFreeRoomJoin(
            scheduled = RTCPLog.Action.UNDEFINED,
        )
    }

    private suspend fun updateScreenShare() {
        mediaManager.updateScreenShareConnection(
            action = RTCPLog.Action.UNDEFINED,
            enabled = true
        )
        onMultiMediaInit(
            scheduled = RTCPLog.Action.UNDEFINED,
        )
    }

    private suspend fun applyDelayedMeeting() {
        onProductJoin(
            action = RTCPLog.Action.START_MEETING
        )
    }

    private suspend fun removeDelayedMeeting() {
        onCleanup(
            action = RTCPLog.Action.START_MEETING
        )
    }

    private suspend fun resumeScheduledMeeting() {
        onFreeRoomJoin(
            scheduled = RTCPLog.Action.START_MEETING,
        )
    }
}
