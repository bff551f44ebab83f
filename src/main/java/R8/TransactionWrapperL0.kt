package R8

import app.meeting2.MemberActivityState
import app.cash.sqldelight.TransactionWithoutReturn as h_2

/**
 * Transaction body that passes state, key and value to conferenceQueries.f0, in that order.
 */
internal class TransactionWrapperL0(
    private val repository: ConferenceRepository,
    private val state: MemberActivityState,
    private val key: String,
    private val value: String,
) : (h_2) -> Unit {
    override fun invoke(transaction: h_2) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: h_2) {
        repository.conferenceQueries.updateMemberType(state, key, value)
    }
}
