package R8

import app.cash.sqldelight.TransactionWithoutReturn

private class ReplaceListTransaction(
    private val memberIds: List<String>,
    val repository: ConferenceRepository, private val meetingId: String,
    private val streamIds: List<String>

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Positions start at 1, so memberIds[0] gets position 1 and streamIds[0]. A streamIds list
        // shorter than memberIds throws IndexOutOfBoundsException.
        memberIds.forEachIndexed { index, memberId ->
            repository.conferenceQueries.updateStagePosition(
                stage_position = index + 1L, stage_stream_id = streamIds[index], meeting_id = meetingId,
                user_id = memberId
            )
        }
        repository.conferenceQueries.resetStagePositionExcept(meetingId, memberIds)
    }

}
