/*
 * Transaction body that inserts a track row of null, conference id, user id and
 * repository.getTimeMillis(), read when invoke runs rather than at construction.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class DeleteEntryTransaction(
    private val repository: ConferenceRepository,
    private val confId: String,
    private val userId: String
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.trackQueries.insert(null, confId, userId, repository.getTimeMillis())
    }
}
