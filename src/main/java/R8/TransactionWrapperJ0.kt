package R8

import app.cash.sqldelight.TransactionWithoutReturn as h_2

internal class TransactionWrapperJ0(
    private val repository: ConferenceRepository,
    private val conferenceId: String,
    private val map: Map<String, String>,
    private val id: Int,
    private val items: List<String>,
) : (h_2) -> Unit {
    override fun invoke(transaction: h_2) {
        runInTransaction(transaction)
    }

    fun runInTransaction(transaction: h_2) {
        // This runs before the inserts below and receives every map value, including the ones
        // listed in items.
        repository.conferenceQueries.clearGridForUsersExcept(conferenceId, map.values)
        // Only entries whose value is not in items are inserted
        val remaining: MutableMap<String, String> = LinkedHashMap<String, String>()
        for (entry in map) {
            if (!items.contains(entry.value)) {
                remaining[entry.key] = entry.value
            }
        }
        // Rows go in the map's iteration order, and id is widened to Long for each d0 call.
        for (entry in remaining.entries) {
            repository.conferenceQueries.updateGridPosition(id.toLong(), entry.key, conferenceId, entry.value)
        }
    }
}
