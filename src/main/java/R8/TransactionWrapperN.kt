/*
 * Callable transaction body that only calls eventQueries.deleteAll on the repository. invoke
 * forwards to runInTransaction, and the transaction argument goes unused.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperN(
    private val repository: ConferenceRepository,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.eventQueries.deleteAll()
    }
}
