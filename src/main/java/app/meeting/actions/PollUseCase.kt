package app.meeting.actions

import app.feed.StreamView
import app.fetch.MeetingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The meeting's poll state (the client's getPolls). A failed read gives a flow that emits nothing.
 */
class PollUseCase(private val meetingRepository: StreamView) {
    operator fun invoke(): Flow<*> = MeetingClient.getInstance().getPolls().valueOrNull ?: emptyFlow<Any?>()
}
