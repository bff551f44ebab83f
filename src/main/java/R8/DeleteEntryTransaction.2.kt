/*
 * Deletes the event entry keyed by one meeting id, run as the body of a database transaction.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

private class DeleteEntryTransaction(
    val repository: ConferenceRepository, private val meetingId: String

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.eventQueries.deleteEntry(meetingId)
    }

}
