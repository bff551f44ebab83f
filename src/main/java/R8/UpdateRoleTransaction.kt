/*
 * Transaction body that inserts one room row of null, conference id, user id, request type and
 * repository.getTimeMillis(), read when invoke runs rather than when the object is built.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn
import app.meeting2.RequestType

internal class UpdateRoleTransaction(
    private val repository: ConferenceRepository,
    private val confId: String,
    private val userId: String,
    private val requestType: RequestType
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.roomQueries.insertMember(
            null,
            confId,
            userId,
            requestType,
            repository.getTimeMillis()
        )
    }
}
