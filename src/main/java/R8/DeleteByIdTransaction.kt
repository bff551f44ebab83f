/*
 * Transaction body that passes its conference id to roomQueries.deleteByConfId; the
 * TransactionWithoutReturn argument itself is never read.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class DeleteByIdTransaction(
    private val repository: ConferenceRepository,
    private val confId: String
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.roomQueries.deleteByConfId(confId)
    }
}
