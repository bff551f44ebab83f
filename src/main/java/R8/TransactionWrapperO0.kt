package R8

import app.cash.sqldelight.TransactionWithoutReturn as h_2

/**
 * Transaction body that passes the flag first, then key and items, to conferenceQueries.m0.
 */
internal class TransactionWrapperO0(
    private val repository: ConferenceRepository,
    private val enabled: Boolean,
    private val key: String,
    private val items: List<String>,
) : (h_2) -> Unit {
    override fun invoke(transaction: h_2) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: h_2) {
        repository.conferenceQueries.updateRingingExcept(enabled, key, items)
    }
}
