package R8

import app.cash.sqldelight.TransactionWithoutReturn
import app.meeting2.AdminRole
import app.meeting2.RTCPMeetingsMember

internal class SyncParticipantsTransaction(
    private val participants: List<RTCPMeetingsMember>,
    private val repository: ConferenceRepository,
    private val confId: String,
    private val pairs: Map<String, Pair<Long?, Long?>>
) : (TransactionWithoutReturn) -> Unit {
    /**
     * A user id missing from pairs yields null for both stored values. Existing members get first
     * and second as network_quality and created_ts, new members get them as score and rtcp_score.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        participants.forEach { participant ->
            val exist = repository.conferenceQueries.memberExists(confId, participant.rtcpUserId)
                .executeAsOne()
            if (exist) {
                // Primary and secondary admins keep their role. Any other member already stored as
                // spotlighted is written back as PARTICIPANT.
                val finalParticipant =
                    if (participant.role == AdminRole.PRIMARY_ADMIN || participant.role == AdminRole.SECONDARY_ADMIN) {
                        participant
                    } else {
                        val inSpotlight =
                            repository.conferenceQueries.isInSpotlight(confId, participant.rtcpUserId)
                                .executeAsOne()
                        if (inSpotlight) {
                            participant.copy(role = AdminRole.PARTICIPANT)
                        } else {
                            participant
                        }
                    }
                // Names that are missing, empty or "unknown" are not written over the stored one
                if (finalParticipant.name == null || finalParticipant.name == "unknown" || finalParticipant.name.isEmpty()) {
                    // Leaves the stored name and the media flags untouched; only state, role and
                    // the two pair values change.
                    repository.conferenceQueries.updateMember(
                        memberType = finalParticipant.memberType,
                        role = finalParticipant.role,
                        network_quality = pairs[participant.rtcpUserId]?.first,
                        created_ts = pairs[participant.rtcpUserId]?.second,
                        confId = confId,
                        userId = participant.rtcpUserId
                    )
                } else {
                    repository.conferenceQueries.updateMemberWithName(
                        memberType = finalParticipant.memberType,
                        name = finalParticipant.name,
                        role = finalParticipant.role,
                        network_quality = pairs[participant.rtcpUserId]?.first,
                        created_ts = pairs[participant.rtcpUserId]?.second,
                        confId = confId,
                        userId = finalParticipant.rtcpUserId
                    )
                }
            } else {
                // New members start with ringing false, isInvited set to the current time,
                // joinTime 0 and leaveTime 9999, and network_quality and keywords null.
                repository.conferenceQueries.insertMember(
                    id = null,
                    confId = confId,
                    userId = participant.rtcpUserId,
                    name = participant.name,
                    viewType = participant.viewType,
                    memberType = participant.memberType,
                    role = participant.role,
                    audioEnabled = participant.audioEnabled,
                    enableAudioRestricted = participant.enableAudioRestricted,
                    videoEnabled = participant.videoEnabled,
                    speaking = participant.speaking,
                    ringing = false,
                    isInvited = repository.timeSource(),
                    joinTime = 0,
                    leaveTime = 9999,
                    stageStreamId = participant.stageStreamId,
                    gridStreamId = participant.gridStreamId,
                    network_quality = null,
                    score = pairs[participant.rtcpUserId]?.first,
                    rtcp_score = pairs[participant.rtcpUserId]?.second,
                    keywords = null,
                )
            }
        }
    }
}
