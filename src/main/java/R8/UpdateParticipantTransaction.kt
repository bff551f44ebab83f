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
    /**
     * Column names differ from the argument names. isInvited gets the current time, joinTime and
     * leaveTime get diffExact and diffIgnoring, network_quality gets isInvited, score and
     * rtcp_score get joinTime and leaveTime, keywords gets network_quality. ringing is always
     * stored as false.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.insertOrReplaceMember(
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
            joinTime = diffExact.toLong(),
            leaveTime = diffIgnoring.toLong(),
            stageStreamId = participant.stageStreamId,
            gridStreamId = participant.gridStreamId,
            network_quality = isInvited?.toLong(),
            score = joinTime,
            rtcp_score = leaveTime,
            keywords = network_quality?.toLong(),
        )
    }
}
