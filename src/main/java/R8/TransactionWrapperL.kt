/*
 * Callable transaction body that only calls conferenceQueries.deleteAll on the repository. invoke
 * forwards to runInTransaction, and the transaction argument goes unused.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperL(
    private val repository: ConferenceRepository,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.deleteAll()
    }
}
