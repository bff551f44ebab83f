package R8

import app.cash.sqldelight.TransactionWithoutReturn as h_2

/**
 * Transaction body that passes key and items to roomQueries.r.
 */
internal class TransactionWrapperI(
    private val repository: ConferenceRepository,
    private val key: String,
    private val items: List<String>,
) : (h_2) -> Unit {
    override fun invoke(transaction: h_2) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: h_2) {
        repository.roomQueries.rejectMembers(key, items)
    }
}
