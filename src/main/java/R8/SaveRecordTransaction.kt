/*
 * Saves one meeting member inside a transaction: an existing row is updated in place, otherwise a
 * new row is inserted. The update path leaves the name out when the incoming one is null, empty or
 * "unknown", and clears ringing if set. Rank, order, speaking, viewType and the stage and grid
 * stream ids are written only on insert.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn
import app.meeting2.RTCPMeetingsMember

/**
 * rank and order are Ints widened to Long on insert; joinTime and leaveTime may be null and pass
 * through unchanged on both paths.
 */
internal class SaveRecordTransaction(
        val repository: ConferenceRepository,
        private val meetingId: String,
        private val member: RTCPMeetingsMember,
        private val joinTime: Long?,
        private val leaveTime: Long?,
        private val rank: Int,
        private val order: Int

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // executeAsOne expects exactly one boolean row from this check, keyed on the meeting id
        // and the member's rtcpUserId.
        if (repository.conferenceQueries.isMemberUserViewTypeAvailable(meetingId, member.rtcpUserId)
                .executeAsOne()
        ) {
            // "unknown" counts as no name, so it never replaces a stored one here; a member named
            // "unknown" takes the else branch.
            if (member.name != null && member.name != "unknown" && member.name.isNotEmpty()) {
                repository.conferenceQueries.updateMemberDetails(
                    member.name,
                    member.memberType, member.audioEnabled, member.enableAudioRestricted,
                    member.videoEnabled, member.role, joinTime, leaveTime, meetingId, member.rtcpUserId
                )
            } else {
                repository.conferenceQueries.updateMemberStatus(
                    member.memberType,
                    member.audioEnabled, member.enableAudioRestricted, member.videoEnabled,
                    member.role, joinTime, leaveTime, meetingId, member.rtcpUserId
                )
            }
            /** remove ringing flag if User is ringing */
            if (repository.conferenceQueries.isMeetingsMemberRinging(meetingId, member.rtcpUserId).executeAsOne()) {
                // Runs only when the member is ringing, so a row that is not ringing is not
                // rewritten.
                repository.conferenceQueries.updateRinging(false, meetingId, member.rtcpUserId)
            }
        } else {
            /** member not stored yet: insert a new row */
            repository.conferenceQueries.insertOrReplaceMember(
                null,
                meetingId,
                member.rtcpUserId,
                member.name,
                member.viewType,
                member.memberType,
                member.role,
                member.audioEnabled,
                member.enableAudioRestricted,
                member.videoEnabled,
                member.speaking,
                false,
                repository.getTimeMillis().toLong(),
                rank.toLong(),
                order.toLong(),
                member.stageStreamId,
                member.gridStreamId,
                null,
                joinTime,
                leaveTime,
                null
            )
        }
    }

}
