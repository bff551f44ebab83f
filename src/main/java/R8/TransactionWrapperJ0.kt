/*
 * Rewrites grid positions for one conference inside a transaction. It first passes every map value
 * to clearGridForUsersExcept, including values that are skipped later. It then calls
 * updateGridPosition, with the same id for every call, once for each entry whose value is not in
 * items.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionWrapperJ0(
    private val repository: ConferenceRepository,
    private val conferenceId: String,
    private val map: Map<String, String>,
    private val id: Int,
    private val items: List<String>,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: TransactionWithoutReturn) {
        repository.conferenceQueries.clearGridForUsersExcept(conferenceId, map.values)
        // Only entries whose value is not in items are inserted
        val remaining: MutableMap<String, String> = LinkedHashMap<String, String>()
        // For example, a map of {a=u1, b=u2} with items [u2] keeps only a=u1. One call to
        // updateGridPosition(id, a, conferenceId, u1) follows, and the calls run in map order.
        for (entry in map) {
            if (!items.contains(entry.value)) {
                remaining[entry.key] = entry.value
            }
        }
        for (entry in remaining.entries) {
            repository.conferenceQueries.updateGridPosition(id.toLong(), entry.key, conferenceId, entry.value)
        }
    }
}
