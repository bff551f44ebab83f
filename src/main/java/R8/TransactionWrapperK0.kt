/*
 * Callable transaction body. invoke forwards to runInTransaction, which calls
 * conferenceQueries.updateRole with the AdminRole first, then the key, then the value. The
 * transaction argument is never used.
 */
package R8

import app.meeting2.AdminRole
import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperK0(
    private val repository: ConferenceRepository,
    private val role: AdminRole,
    private val key: String,
    private val value: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.updateRole(role, key, value)
    }
}
