/*
 * Stores a conference-wide audio unmute restriction from a status event, exempting the listed ids.
 */
package app.meeting

import kotlinx.coroutines.launch
import wms.entities.HandleUnMuteRestrictionStatusResponse

fun MeetingClientImpl.resolveUnmuteRestriction(response: HandleUnMuteRestrictionStatusResponse) {
    scope.launch {
        val conferenceId = response.conferenceId!!
        // Missing audio data means no restriction and no exclusions.
        val restricted = response.audio?.unMuteRestricted ?: false
        // Non-string ids are dropped.
        val excluded = response.audio?.excludedIds?.filterIsInstance<String>() ?: emptyList()
        repository.setAudioRestrictedExcept(conferenceId, restricted, excluded)
    }
}
