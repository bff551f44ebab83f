/*
 * Passes the participant list given at construction to the meeting client's addParticipants call.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope

class ParticipantListStore(private val participants: List<String>) {
    suspend fun runWith(scope: CoroutineScope) {
                MeetingClient.getInstance().addParticipants(participants)
    }
}
