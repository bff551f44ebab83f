/*
 * Updates a departing or demoted user's local state from a user-out event, choosing between a full
 * downgrade and clearing the role.
 */
package app.meeting

import app.meeting2.AdminRole
import app.meeting2.ShareType
import kotlinx.coroutines.launch
import wms.entities.HandleUserOutResponse

fun MeetingClientImpl.resolveHostActionUi(response: HandleUserOutResponse) {
    scope.launch {
        // End reason 5 makes the user a participant, resets member types, sets entry origin to
        // USER and removes the item, in that order; any other value sets role NONE.
        val handled = response.endReason == 5
        if (handled) {
            repository.updateStatus(response.conferenceId!!, response.userId!!, AdminRole.PARTICIPANT)
            repository.resetUserMemberTypes(response.conferenceId, listOf(response.userId))
            repository.setEntryOrigin(response.conferenceId, response.userId, ShareType.USER)
            repository.removeItem(response.conferenceId, response.userId)
        } else {
            repository.updateStatus(response.conferenceId!!, response.userId!!, AdminRole.NONE)
        }
    }
}
