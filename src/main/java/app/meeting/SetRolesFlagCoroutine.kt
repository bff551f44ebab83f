/*
 * Applies an auth callback's unmute restriction to the conference, exempting its excluded ids,
 * with non-string entries filtered out.
 */
package app.meeting

import kotlinx.coroutines.launch
import wms.entities.AuthCallback2

fun MeetingClientImpl.applyFlagToSessions(response: AuthCallback2) {
    scope.launch {
        repository.setAudioRestrictedExcept(
            response.conferenceId!!,
            response.unMuteRestricted,
            response.excludedIds?.filterIsInstance<String>() ?: emptyList()
        )
    }
}
