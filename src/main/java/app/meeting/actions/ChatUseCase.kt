package app.meeting.actions

import app.feed.StreamView

/**
 * Starts the session's collectors of the user's permission updates and the meeting's lock and
 * pending join (the repository's clear).
 */
class ChatUseCase(private val meetingRepository: StreamView) {
    operator fun invoke() {
        meetingRepository.clear()
    }
}
