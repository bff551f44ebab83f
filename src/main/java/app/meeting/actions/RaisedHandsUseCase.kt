package app.meeting.actions

import app.feed.StreamView
import app.fetch.MeetingClient
import telviren.api.ClientResult

/**
 * The requests waiting for the host's answer (the client's getInvites: the waiting request
 * members), as a result holding their flow.
 */
class RaisedHandsUseCase(private val meetingRepository: StreamView) {
    operator fun invoke(): ClientResult<*> = MeetingClient.getInstance().getInvites()
}
