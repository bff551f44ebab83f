/*
 * Transaction body that inserts one room row per user id with the shared conference id and request
 * type. An empty list writes nothing, and duplicate ids cause repeated insertMember calls.
 * getTimeMillis() is called for each row, so rows may carry different times.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn
import app.meeting2.RequestType

internal class UpdateRolesTransaction(
    private val userIds: List<String>,
    private val repository: ConferenceRepository,
    private val confId: String,
    private val requestType: RequestType
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        userIds.forEach { userId ->
            repository.roomQueries.insertMember(
                null,
                confId,
                userId,
                requestType,
                repository.getTimeMillis()
            )
        }
    }
}
