/*
 * Marks a user as primary admin in the repository from a launched coroutine, so the caller does
 * not wait.
 */
package app.meeting

import app.meeting2.AdminRole
import kotlinx.coroutines.launch
import wms.entities.HandleUserOutResponse

fun MeetingClientImpl.assignPrimaryAdminRole(
    response: HandleUserOutResponse,
    user: HandleUserOutResponse.UserDetailsResponse
) {
    scope.launch {
        repository.updateStatus(response.conferenceId!!, user.userId!!, AdminRole.PRIMARY_ADMIN)
    }
}
