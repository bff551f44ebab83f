/*
 * Sets stage order for one meeting in one transaction, then runs the reset query for members
 * outside the list, so unlisted members lose any old position.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class ReplaceListTransaction(
    private val memberIds: List<String>,
    val repository: ConferenceRepository, private val meetingId: String,
    private val streamIds: List<String>

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // The first id gets position 1, the next 2, and so on; streamIds must be at least as long
        // as memberIds or indexing throws.
        memberIds.forEachIndexed { index, memberId ->
            repository.conferenceQueries.updateStagePosition(
                index + 1L, streamIds[index], meetingId,
                memberId
            )
        }
        repository.conferenceQueries.resetStagePositionExcept(meetingId, memberIds)
    }

}
