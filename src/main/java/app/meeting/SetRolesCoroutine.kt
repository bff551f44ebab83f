package app.meeting

import kotlinx.coroutines.launch
import wms.entities.HandleMuteAllStatusResponse

fun MeetingClientImpl.applyMembersToSessions(response: HandleMuteAllStatusResponse) {
    scope.launch {
        // A null excludedIds is sent as an empty list.
        repository.removeMembersFromSession(response.conferenceId!!, response.excludedIds ?: emptyList())
    }
}
