package app.meeting.actions

import app.feed.StreamView
import app.fetch.MeetingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Whether the local microphone is muted (the client's getMicResumeState). A failed read gives a
 * flow that emits nothing.
 */
class MediaStatusUseCase(private val meetingRepository: StreamView) {
    operator fun invoke(): Flow<Boolean> =
        MeetingClient.getInstance().getMicResumeState().valueOrNull ?: emptyFlow()
}
