package R8

import app.meeting2.AdminRole
import app.cash.sqldelight.TransactionWithoutReturn as h_2

/**
 * Transaction body that passes role, key and value to conferenceQueries.e0, in that order.
 */
internal class TransactionWrapperK0(
    private val repository: ConferenceRepository,
    private val role: AdminRole,
    private val key: String,
    private val value: String,
) : (h_2) -> Unit {
    override fun invoke(transaction: h_2) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: h_2) {
        repository.conferenceQueries.updateRole(role, key, value)
    }
}
