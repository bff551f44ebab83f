/*
 * Callable transaction body. invoke forwards to runInTransaction, which passes the stored key and
 * list to roomQueries.rejectMembers and ignores the transaction argument.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperI(
    private val repository: ConferenceRepository,
    private val key: String,
    private val items: List<String>,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.roomQueries.rejectMembers(key, items)
    }
}
