/*
 * Deletes, inside the transaction passed in, the USER share-type member row for each listed id in
 * one meeting; an empty list deletes nothing.
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn
import app.meeting2.ShareType

private class AddUserEntriesTransaction(
    private val memberIds: List<String>,
    val repository: ConferenceRepository, private val meetingId: String

) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        memberIds.forEach {
            repository.conferenceQueries.deleteMember(meetingId, it, ShareType.USER)
        }
    }

}
