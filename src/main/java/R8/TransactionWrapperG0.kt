package R8

import app.cash.sqldelight.TransactionWithoutReturn as h_2

/**
 * Transaction body that passes the flag first, then key and value, to conferenceQueries.a0.
 */
internal class TransactionWrapperG0(
    private val repository: ConferenceRepository,
    private val enabled: Boolean,
    private val key: String,
    private val value: String,
) : (h_2) -> Unit {
    override fun invoke(transaction: h_2) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: h_2) {
        repository.conferenceQueries.updateAudioEnabled(enabled, key, value)
    }
}
