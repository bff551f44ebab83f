package app.meeting

import telviren.api.ApiResponse
import rtcp.logging.RtcpLog

fun MeetingClientImpl.createAccount(userId: String): ApiResponse<Unit> = executeSync {
    callState
    val response = actions.assignHost(
        conferenceId = store.conferenceId!!,
        newHostId = userId,
        token = meetingSession?.session?.id ?: pcSession?.token!!
    )
    if (!response.isSuccess) {
        val error = response.error!!
        RtcpLog.error(error.toString(), error.cause)
    }
    response
}
