/*
 * Syncs a list of meeting members into the conference tables inside one transaction, handling one
 * member at a time in list order. For each member it asks isMemberUserViewTypeAvailable about the
 * conference and user id. When that is true, it updates the stored member type, plus the name when
 * the name is usable, and clears ringing if it is set. When it is false, it inserts or replaces a
 * full member row built from the member's fields.
 */
package R8

import app.meeting2.RTCPMeetingsMember
import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperM0(
    private val members: List<RTCPMeetingsMember>,
    private val repository: ConferenceRepository,
    private val conferenceId: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        for (rtcpMeetingsMember in members) {
            // executeAsOne throws unless the query yields exactly one row, and the cast throws if
            // the result is not a Boolean. Either failure stops the loop partway, and SQLDelight
            // then rolls back the transaction, including members already written.
            if (repository.conferenceQueries.isMemberUserViewTypeAvailable(
                    conferenceId,
                    rtcpMeetingsMember.rtcpUserId
                ).executeAsOne() as kotlin.Boolean
            ) {
                // A null, empty or literal "unknown" name changes only the type and keeps the
                // stored name. For example, "unknown" leads to updateMemberType, while "Host"
                // leads to updateMemberTypeAndName.
                if (rtcpMeetingsMember.name == null || rtcpMeetingsMember.name == "unknown" || rtcpMeetingsMember.name.length <= 0) {
                    repository.conferenceQueries.updateMemberType(
                        rtcpMeetingsMember.memberType,
                        conferenceId,
                        rtcpMeetingsMember.rtcpUserId
                    )
                } else {
                    repository.conferenceQueries.updateMemberTypeAndName(
                        rtcpMeetingsMember.memberType,
                        rtcpMeetingsMember.name,
                        conferenceId,
                        rtcpMeetingsMember.rtcpUserId
                    )
                }
                // Ringing is written as false only when this query reports true, so members that
                // are not ringing cause no extra update.
                if (repository.conferenceQueries.isMeetingsMemberRinging(
                        conferenceId,
                        rtcpMeetingsMember.rtcpUserId
                    ).executeAsOne() as kotlin.Boolean
                ) {
                    repository.conferenceQueries.updateRinging(
                        false,
                        conferenceId,
                        rtcpMeetingsMember.rtcpUserId
                    )
                }
            } else {
                // The new row takes its fields from the member. The timestamp is read from
                // repository.getTimeMillis once per member and converted from Number to Long.
                repository.conferenceQueries.insertOrReplaceMember(
                    null,
                    conferenceId,
                    rtcpMeetingsMember.rtcpUserId,
                    rtcpMeetingsMember.name,
                    rtcpMeetingsMember.viewType,
                    rtcpMeetingsMember.memberType,
                    rtcpMeetingsMember.role,
                    rtcpMeetingsMember.audioEnabled,
                    rtcpMeetingsMember.enableAudioRestricted,
                    rtcpMeetingsMember.videoEnabled,
                    rtcpMeetingsMember.speaking,
                    false,
                    (repository.getTimeMillis.invoke() as kotlin.Number).toLong(),
                    0,
                    9999,
                    rtcpMeetingsMember.stageStreamId,
                    rtcpMeetingsMember.gridStreamId,
                    null,
                    null,
                    null,
                    null
                )
            }
        }
    }
}
