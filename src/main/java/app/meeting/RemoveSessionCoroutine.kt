/*
 * Rejects a waiting-room join request; the local role becomes rejected only after the server call
 * succeeds.
 */
package app.meeting

import app.meeting2.RequestType

import telviren.api.ApiResponse

fun MeetingClientImpl.rejectJoinRequest(meetingId: String, userId: String): ApiResponse<Unit> =
    executeSync {
        val response = actions.rejectClientToJoin(meetingId, userId)
        if (response.isSuccess) repository.updateRole(meetingId, RequestType.REJECTED_WAITING_ROOM, userId)
        response
    }
