package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionInsertAction(
    private val repo: ConferenceRepository,
    private val key: String,
    private val values: List<Any?>
) : Function1<TransactionWithoutReturn, Unit> {
    /**
     * The TransactionWithoutReturn argument is never read; the insert only forwards key and values.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        repo.conferenceQueries.promoteUsersToSecondaryAdmin(key, values)
    }
}
