/*
 * Callable transaction body. invoke forwards to runInTransaction, which calls
 * conferenceQueries.updateMemberType with the MemberActivityState first, then the key, then the
 * value. The transaction argument is never used.
 */
package R8

import app.meeting2.MemberActivityState
import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperL0(
    private val repository: ConferenceRepository,
    private val state: MemberActivityState,
    private val key: String,
    private val value: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.updateMemberType(state, key, value)
    }
}
