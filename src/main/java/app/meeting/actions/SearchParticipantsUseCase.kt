package app.meeting.actions

import app.feed.StreamView
import app.fetch.MeetingClient
import app.meeting2.AdminRole
import app.meeting2.RTCPMeetingsMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The participant list's search: the meeting's members whose name matches the query, grouped by
 * role (the client's getMeetingMembers; an empty query matches everyone). A failed read gives a
 * flow that emits nothing.
 */
class SearchParticipantsUseCase(private val meetingRepository: StreamView) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(query: String): Flow<Map<AdminRole, List<RTCPMeetingsMember>>> =
        MeetingClient.getInstance().getMeetingMembers(query).valueOrNull
            as Flow<Map<AdminRole, List<RTCPMeetingsMember>>>? ?: emptyFlow()
}
