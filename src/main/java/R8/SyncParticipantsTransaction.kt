/*
 * Reconciles a list of incoming members with the stored member rows of one conference inside a
 * single transaction body. For each member, isMemberUserViewTypeAvailable decides whether a row
 * exists. Existing rows get their member type, role, the two pairs time values and, when the name
 * is usable, the name updated, while new members go through insertOrIgnoreMember. pairs is looked
 * up by rtcpUserId, and a user missing from it gets null for both values. Members are handled in
 * list order, and an empty list writes nothing.
 */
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
     * Each member needs one or two lookups before its write. executeAsOne throws unless its query
     * yields exactly one row, and that exception leaves invoke, so members later in the list are
     * not processed.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        participants.forEach { participant ->
            val exist = repository.conferenceQueries.isMemberUserViewTypeAvailable(confId, participant.rtcpUserId)
                .executeAsOne()
            if (exist) {
                val finalParticipant =
                    if (participant.role == AdminRole.PRIMARY_ADMIN || participant.role == AdminRole.SECONDARY_ADMIN) {
                        participant
                    } else {
                        // For any other role, isMemberAlreadyParticipant decides: true rewrites
                        // the role to PARTICIPANT through copy and keeps every other field, while
                        // false keeps the incoming role.
                        val inSpotlight =
                            repository.conferenceQueries.isMemberAlreadyParticipant(confId, participant.rtcpUserId)
                                .executeAsOne()
                        if (inSpotlight) {
                            participant.copy(
                                participant.rtcpUserId, participant.name, participant.viewType, participant.memberType,
                                AdminRole.PARTICIPANT, participant.audioEnabled, participant.enableAudioRestricted,
                                participant.videoEnabled, participant.speaking, participant.stageStreamId,
                                participant.gridStreamId, participant.meetingVideo, participant.ringing,
                                participant.isInSpotlight, participant.isGuest
                            )
                        } else {
                            participant
                        }
                    }
                // Names that are missing, empty or "unknown" are not written over the stored one
                if (finalParticipant.name == null || finalParticipant.name == "unknown" || finalParticipant.name.isEmpty()) {
                    // This branch leaves the stored name as it is. For example, a member named
                    // "unknown" only has its type, role and the two pairs values updated.
                    repository.conferenceQueries.updateMemberTypeRoleAndJoinTimes(
                        finalParticipant.memberType,
                        finalParticipant.role,
                        pairs[participant.rtcpUserId]?.first,
                        pairs[participant.rtcpUserId]?.second,
                        confId,
                        participant.rtcpUserId
                    )
                } else {
                    // Here the incoming name replaces the stored one. The id passed is
                    // finalParticipant.rtcpUserId, which copy never changes, so it equals
                    // participant.rtcpUserId.
                    repository.conferenceQueries.updateMemberTypeNameRoleAndJoinTimes(
                        finalParticipant.memberType,
                        finalParticipant.name,
                        finalParticipant.role,
                        pairs[participant.rtcpUserId]?.first,
                        pairs[participant.rtcpUserId]?.second,
                        confId,
                        finalParticipant.rtcpUserId
                    )
                }
            } else {
                // New rows get false in the twelfth column, then repository.getTimeMillis(), then
                // the fixed values 0 and 9999 in the slots where UpdateParticipantTransaction
                // stores diffExact and diffIgnoring. The two pairs values fill the slots that
                // UpdateParticipantTransaction uses for joinTime and leaveTime, with null on
                // either side of them.
                repository.conferenceQueries.insertOrIgnoreMember(
                    null,
                    confId,
                    participant.rtcpUserId,
                    participant.name,
                    participant.viewType,
                    participant.memberType,
                    participant.role,
                    participant.audioEnabled,
                    participant.enableAudioRestricted,
                    participant.videoEnabled,
                    participant.speaking,
                    false,
                    repository.getTimeMillis(),
                    0,
                    9999,
                    participant.stageStreamId,
                    participant.gridStreamId,
                    null,
                    pairs[participant.rtcpUserId]?.first,
                    pairs[participant.rtcpUserId]?.second,
                    null,
                )
            }
        }
    }
}
