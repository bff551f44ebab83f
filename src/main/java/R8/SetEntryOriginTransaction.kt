/*
 * Deletes the member row matching one meeting, one user and the given share type, run as the body
 * of a database transaction.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn
import app.meeting2.ShareType

private class SetEntryOriginTransaction(
    val repository: ConferenceRepository, private val meetingId: String,
    private val userId: String,
    private val shareType: ShareType

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.deleteMember(meetingId, userId, shareType)
    }

}
