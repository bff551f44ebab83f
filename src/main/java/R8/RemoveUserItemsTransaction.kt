/*
 * Deletes room member rows for each listed user in one meeting, one query per id, all inside the
 * transaction passed in.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

private class RemoveUserItemsTransaction(
    private val memberIds: List<String>,
    val repository: ConferenceRepository, private val meetingId: String

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        memberIds.forEach {
            repository.roomQueries.deleteMember(meetingId, it)
        }
    }

}
