/*
 * Synchronously asks the backend to assign the host role to a user in the stored meeting, logs any
 * failure, and returns the response unchanged.
 */
package app.meeting

import telviren.api.ApiResponse
import rtcp.logging.RtcpLog

fun MeetingClientImpl.createAccount(userId: String): ApiResponse<Unit> = executeSync {
    callState
    val response = actions.assignHost(
        store.meetingId!!,
        userId,
        meetingSession?.session?.xa ?: pcSession?.token!!
    )
    if (!response.isSuccess) {
        val error = response.error!!
        RtcpLog.error(message = error.toString(), throwable = error.cause)
    }
    response
}
