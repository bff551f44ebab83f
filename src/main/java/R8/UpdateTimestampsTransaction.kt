/*
 * Transaction body that calls eventQueries.insert once per user id in list order, reading
 * getTimeMillis() for each row; an empty list inserts nothing.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateTimestampsTransaction(
    private val userIds: List<String>,
    private val repository: ConferenceRepository,
    private val confId: String
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        userIds.forEach { userId ->
            repository.eventQueries.insert(null, confId, userId,
                repository.getTimeMillis()
            )
        }
    }
}
