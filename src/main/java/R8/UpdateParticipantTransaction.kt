/*
 * Transaction body that writes one member's full row with insertOrReplaceMember, combining the
 * member's fields with counters and times handed in separately. Int values are widened to Long,
 * and the nullable ones only when present, so a null isInvited or network_quality is stored as
 * null. The row time comes from repository.getTimeMillis() when invoke runs.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn
import app.meeting2.RTCPMeetingsMember

internal class UpdateParticipantTransaction(
    private val repository: ConferenceRepository,
    private val confId: String,
    private val participant: RTCPMeetingsMember,
    private val diffExact: Int,
    private val diffIgnoring: Int,
    private val isInvited: Int?,
    private val joinTime: Long?,
    private val leaveTime: Long?,
    private val network_quality: Int?
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // The twelfth column gets the literal false whatever the member's flags are. Example:
        // diffExact 3 and diffIgnoring 0 are stored as 3L and 0L.
        repository.conferenceQueries.insertOrReplaceMember(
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
            diffExact.toLong(),
            diffIgnoring.toLong(),
            participant.stageStreamId,
            participant.gridStreamId,
            isInvited?.toLong(),
            joinTime,
            leaveTime,
            network_quality?.toLong(),
        )
    }
}
