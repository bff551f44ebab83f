package app.meeting

import kotlinx.coroutines.launch
import wms.entities.HandleMuteAllStatusResponse

fun MeetingClientImpl.applyFlagToSessions(response: HandleMuteAllStatusResponse) {
    scope.launch {
        // Same null-to-empty rule for excludedIds as applyMembersToSessions; conferenceId must be
        // non-null.
        repository.setAudioRestrictedExcept(
            response.conferenceId!!,
            response.unMuteRestricted,
            response.excludedIds ?: emptyList()
        )
    }
}
