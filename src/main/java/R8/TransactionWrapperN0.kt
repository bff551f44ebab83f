package R8

import app.cash.sqldelight.TransactionWithoutReturn

/**
 * Transaction body that passes the flag first, then key and value, to
 * conferenceQueries.updateAudioRestricted.
 */
internal class TransactionWrapperN0(
    private val repository: ConferenceRepository,
    private val enabled: Boolean,
    private val key: String,
    private val value: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.updateAudioRestricted(enabled, key, value)
    }
}
