/*
 * Transaction body that adds an event row with the conference id, user id and
 * repository.getTimeMillis(), read when invoke runs.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateTimestampTransaction(
    private val repository: ConferenceRepository,
    private val confId: String,
    private val userId: String
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.eventQueries.insert(null, confId, userId, repository.getTimeMillis())
    }
}
