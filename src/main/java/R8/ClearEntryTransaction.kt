/*
 * Runs the clearRinging query for one meeting id inside the transaction passed in; no member id
 * narrows it.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

private class ClearEntryTransaction(
    val repository: ConferenceRepository, private val meetingId: String

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.clearRinging(meetingId)
    }

}
