package R8

import app.cash.sqldelight.TransactionWithoutReturn as h_2

/**
 * Transaction body that passes the flag first, then key and items, to conferenceQueries.c0.
 */
internal class TransactionWrapperI0(
    private val repository: ConferenceRepository,
    private val enabled: Boolean,
    private val key: String,
    private val items: List<String>,
) : (h_2) -> Unit {
    override fun invoke(transaction: h_2) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: h_2) {
        repository.conferenceQueries.updateAudioRestrictedExcept(enabled, key, items)
    }
}
