/*
 * Callable transaction body. invoke forwards to runInTransaction, which passes the stored key and
 * then the value to roomQueries.rejectMember and ignores the transaction argument.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperG(
    private val repository: ConferenceRepository,
    private val key: String,
    private val value: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.roomQueries.rejectMember(key, value)
    }
}
