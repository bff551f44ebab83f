/*
 * Sets the ringing flag to the given value for one member of one meeting, as the body of a
 * database transaction.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

private class UpdateFlagTransaction(
    val repository: ConferenceRepository, private val ringing: Boolean,
    private val meetingId: String, private val userId: String

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.updateRinging(ringing, meetingId, userId)
    }

}
