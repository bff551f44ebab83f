package R8

import app.cash.sqldelight.TransactionWithoutReturn as h_2

/**
 * Transaction body that calls trackQueries.l with no arguments.
 */
internal class TransactionWrapperJ(
    private val repository: ConferenceRepository,
) : (h_2) -> Unit {
    override fun invoke(transaction: h_2) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: h_2) {
        repository.trackQueries.deleteAll()
    }
}
