package app.meeting.actions

import app.feed.StreamView
import app.fetch.MeetingClient

/**
 * Records the local user's hand in the meeting's member data (the client's updateHandState for the
 * user's own id). Without a signed-in configuration nothing is recorded.
 */
class HandRaiseUseCase(private val meetingRepository: StreamView) {
    suspend operator fun invoke(raised: Boolean) {
        val client = MeetingClient.getInstance()
        val userId = client.getNetworkState().valueOrNull?.userId ?: return
        client.updateHandState(userId, raised)
    }
}
