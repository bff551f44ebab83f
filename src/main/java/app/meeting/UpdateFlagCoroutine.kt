/*
 * Stores an audio event's unmute restriction flag for the connection host without making the
 * caller wait.
 */
package app.meeting

import kotlinx.coroutines.launch
import wms.entities.HandleAVStatusResponse

fun MeetingClientImpl.setUnmuteRestrictionFlag(response: HandleAVStatusResponse) {
    scope.launch {
        repository.updateFlag(
            response.conferenceId!!,
            response.unmuteRestricted,
            response.connectionHostId!!
        )
    }
}
