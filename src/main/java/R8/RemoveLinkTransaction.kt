/*
 * Deletes the event rows for one user in one meeting, run as the body of a database transaction.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

private class RemoveLinkTransaction(
    val repository: ConferenceRepository, private val meetingId: String,
    private val userId: String

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.eventQueries.deleteByConfAndUser(meetingId, userId)
    }

}
