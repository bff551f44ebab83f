/*
 * Removes an auth callback's excluded ids from the conference session; missing ids give an empty
 * list.
 */
package app.meeting

import kotlinx.coroutines.launch
import wms.entities.AuthCallback2

fun MeetingClientImpl.applyMembersToSessions(response: AuthCallback2) {
    scope.launch {
        repository.removeMembersFromSession(response.conferenceId!!, response.excludedIds?.filterIsInstance<String>() ?: emptyList())
    }
}
