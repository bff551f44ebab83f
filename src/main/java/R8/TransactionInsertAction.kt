package R8

import app.cash.sqldelight.TransactionWithoutReturn as h_2

internal class TransactionInsertAction(
    private val repo: ConferenceRepository,
    private val key: String,
    private val values: List<Any?>
) : Function1<h_2, Unit> {
    /**
     * The h_2 argument is never read; the insert only forwards key and values.
     */
    override fun invoke(transaction: h_2) {
        repo.conferenceQueries.promoteUsersToSecondaryAdmin(key, values)
    }
}
