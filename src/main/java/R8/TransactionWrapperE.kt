package R8

import app.cash.sqldelight.TransactionWithoutReturn as h_2

/**
 * Transaction body that forwards key and items to conferenceQueries.r and does nothing else.
 */
internal class TransactionWrapperE(
    private val repository: ConferenceRepository,
    private val key: String,
    private val items: List<String>,
) : (h_2) -> Unit {
    override fun invoke(transaction: h_2) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: h_2) {
        repository.conferenceQueries.updateAudioDisabledExcept(key, items)
    }
}
