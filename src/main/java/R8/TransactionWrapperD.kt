/*
 * Callable transaction body. invoke forwards to runInTransaction, which hands the stored key and
 * list to conferenceQueries.demoteUsersToParticipant and ignores the transaction argument.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperD(
    private val repository: ConferenceRepository,
    private val key: String,
    private val items: List<String>,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.demoteUsersToParticipant(key, items)
    }
}
