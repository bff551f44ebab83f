/*
 * Passes one stream id to the screen-share stream id update for one member of one meeting, inside
 * the transaction passed in.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

private class UpdateTwoStringsTransaction(
    val repository: ConferenceRepository, private val meetingId: String,
    private val memberId: String, private val streamId: String

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.updateScreenShareStreamIds(streamId, meetingId, memberId)
    }

}
