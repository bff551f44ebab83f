/*
 * Transaction body that calls conferenceQueries.clearSpeaking for one user in one conference; the
 * transaction argument is not used.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class ResetTransaction(
    private val repository: ConferenceRepository,
    private val confId: String,
    private val userId: String
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.clearSpeaking(confId, userId)
    }
}
