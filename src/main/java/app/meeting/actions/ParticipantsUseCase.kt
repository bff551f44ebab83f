package app.meeting.actions

import app.feed.StreamView

/**
 * Starts the session's collectors of the meeting's and the user's member updates (the repository's
 * refresh).
 */
class ParticipantsUseCase(private val meetingRepository: StreamView) {
    operator fun invoke() {
        meetingRepository.refresh()
    }
}
