package app.meeting

import telviren.api.ApiResponse

fun MeetingClientImpl.rejectJoinRequest(meetingId: String, userId: String): ApiResponse<Unit> =
    executeSync {
        val response = actions.rejectJoinRequest(
            meetingId = meetingId,
            conferenceId = userId
        )
        // The session is removed locally only after a successful rejection.
        if (response.isSuccess) repository.removeSession(meetingId = meetingId, sessionId = userId)
        response
    }
