/*
 * Callable transaction body. invoke forwards to runInTransaction, which calls
 * conferenceQueries.updateAudioRestrictedExcept with the flag first, then the key, then the list.
 * The transaction argument is unused.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperI0(
    private val repository: ConferenceRepository,
    private val enabled: Boolean,
    private val key: String,
    private val items: List<String>,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.updateAudioRestrictedExcept(enabled, key, items)
    }
}
