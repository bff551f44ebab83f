/*
 * Approves a waiting-room join request; the local role becomes approved only after the server call
 * succeeds.
 */
package app.meeting

import app.meeting2.RequestType

import telviren.api.ApiResponse

fun MeetingClientImpl.approveJoinRequest(meetingId: String, userId: String): ApiResponse<Unit> =
    executeSync {
        val response = actions.approveRequestToJoin(meetingId, userId)
        if (response.isSuccess) repository.updateRole(meetingId, RequestType.APPROVED_WAITING_ROOM, userId)
        response
    }
