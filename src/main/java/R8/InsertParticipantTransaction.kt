/*
 * Transaction body that inserts one session row with null first, then the conference id, user id,
 * speaking flag and lastSpeakingUpdate. Unlike the other timestamped transactions here, the time
 * comes from the constructor, not from repository.getTimeMillis().
 */
package R8

import app.cash.sqldelight.TransactionWithoutReturn

// Transaction classes for encapsulating database operations
internal class InsertParticipantTransaction(
    private val repository: ConferenceRepository,
    private val confId: String,
    private val userId: String,
    private val speaking: Boolean,
    private val lastSpeakingUpdate: Long
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.sessionQueries.insert(
            null,
            confId,
            userId,
            speaking,
            lastSpeakingUpdate
        )
    }
}
