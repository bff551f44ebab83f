package app.meeting.actions

import app.feed.StreamView

/**
 * Releases the session's selection: the pinned user is cleared (the repository's release).
 */
class CleanupUseCase(private val meetingRepository: StreamView) {
    operator fun invoke() {
        meetingRepository.release()
    }
}
