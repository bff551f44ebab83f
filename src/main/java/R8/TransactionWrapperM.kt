/*
 * Callable transaction body that only calls sessionQueries.deleteAll on the repository. invoke
 * forwards to runInTransaction, and the transaction argument goes unused.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperM(
    private val repository: ConferenceRepository,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.sessionQueries.deleteAll()
    }
}
