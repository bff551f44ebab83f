package app.meeting

import telviren.api.ApiResponse

fun MeetingClientImpl.approveJoinRequest(meetingId: String, userId: String): ApiResponse<Unit> =
    executeSync {
        val response = actions.approveJoinRequest(meetingId = meetingId, conferenceId = userId)
        // Refresh only on success; failures are returned unchanged without touching the
        // repository.
        if (response.isSuccess) repository.refreshMeetingState(
            meetingId = meetingId,
            sessionId = userId
        )
        response
    }
