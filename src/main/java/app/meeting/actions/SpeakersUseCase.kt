package app.meeting.actions

import app.feed.StreamView
import app.fetch.MeetingClient
import telviren.api.ClientResult

/**
 * The speakers of the meeting (the client's observeSpeakers: the participants' audio state), as a
 * result holding their flow.
 */
class SpeakersUseCase(private val meetingRepository: StreamView) {
    operator fun invoke(): ClientResult<*> = MeetingClient.getInstance().observeSpeakers()
}
