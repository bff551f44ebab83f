package R8

import app.cash.sqldelight.TransactionWithoutReturn as h_2

/**
 * Transaction body that passes key and value to conferenceQueries.X.
 */
internal class TransactionWrapperE0(
    private val repository: ConferenceRepository,
    private val key: String,
    private val value: String,
) : (h_2) -> Unit {
    override fun invoke(transaction: h_2) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: h_2) {
        repository.conferenceQueries.promoteToSecondaryAdmin(key, value)
    }
}
