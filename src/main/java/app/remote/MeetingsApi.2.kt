package app.remote

import Fd.d1_2
import app.calls.ApiCallHooks
import app.util.attributes.AccountsManager
import io.ktor.client.statement.bodyAsText
import telviren.api.ApiResponse
import telviren.api.ApiResponse.ApiError
import telviren.api.ApiResponse.ApiError.ErrorBody
import telviren.api.ErrorResponse
import telviren.api.apiJson
import telviren.api.isRetryableStatus

/**
 * Wraps each MeetingClient call in an ApiResponse and never lets an exception escape; every path
 * calls ApiCallHooks.onCallFinished before returning.
 */
class MeetingsApi(private val handler: MeetingClient) {

    /**
     * roomId is not forwarded; only meetingId, peerId, callId, sdp, video and timeout reach the
     * handler.
     */
    public suspend fun answerPeerCall(roomId: String, meetingId: String, peerId: String, callId: String, sdp: String, video: Boolean, timeout: Long?): ApiResponse<Any?> {
        return try {
          val response = handler.answerPeerCall(meetingId, peerId, callId, sdp, video, timeout)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    // An empty body yields a null result instead of a decode error.
                    val body = if (raw.isNotEmpty()) apiJson.decodeFromString(d1_2.b, raw) else null
                    // The hook runs only after decoding succeeds, so a decode failure reports
                    // through the catch below instead.
                    ApiCallHooks.onCallFinished()
                    ApiResponse.success(body, response.status.value, AccountsManager.fromHeaders(response.headers))
                } else {
                    // With an empty body the ErrorBody still gets built, with message, error and
                    // code all null.
                    val errorResponse = if (raw.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(raw) else null
                    ApiCallHooks.onCallFinished()
                    val error = ApiError(response.status.value, ErrorBody(errorResponse?.message, errorResponse?.error, errorResponse?.code))
                    ApiResponse.failure(error, response.status.value)
                }
            } catch (e: Throwable) {
                // Reached when reading or decoding the body throws; the raw text takes the message
                // slot and the HTTP status doubles as the code.
                ApiCallHooks.onCallFinished()
                // The body is read again so that it can be attached to the error
                ApiResponse.failure<Any?>(ApiError(response.status.value, ErrorBody(response.bodyAsText(), null, response.status.value), e))
            }
        } catch (e: Throwable) {
            // No usable response reached this point, so status and body stay null and only the
            // exception is kept.
            ApiCallHooks.onCallFinished()
            ApiResponse.failure<Any?>(ApiError(null, null, e))
        }
    }

    /**
     * Same response handling as answerPeerCall; roomId is not forwarded.
     */
    public suspend fun sendPeerIceCandidates(
        roomId: String,
        meetingId: String,
        peerId: String,
        candidates: List<Any?>,
        timeout: Long?
    ): ApiResponse<Any?> {
        return try {
            val response = handler.sendPeerIceCandidates(meetingId, peerId, candidates, timeout)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    val body = if (raw.isNotEmpty()) apiJson.decodeFromString(d1_2.b, raw) else null
                    ApiCallHooks.onCallFinished()
                    ApiResponse.success(body, response.status.value, AccountsManager.fromHeaders(response.headers))
                } else {
                    val errorResponse = if (raw.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(raw) else null
                    ApiCallHooks.onCallFinished()
                    val error = ApiError(response.status.value, ErrorBody(errorResponse?.message, errorResponse?.error, errorResponse?.code))
                    ApiResponse.failure(error, response.status.value)
                }
            } catch (e: Throwable) {
                ApiCallHooks.onCallFinished()
                // The body is read again so that it can be attached to the error
                ApiResponse.failure<Any?>(ApiError(response.status.value, ErrorBody(response.bodyAsText(), null, response.status.value), e))
            }
        } catch (e: Throwable) {
            ApiCallHooks.onCallFinished()
            ApiResponse.failure<Any?>(ApiError(null, null, e))
        }
    }

    /**
     * Same response handling as answerPeerCall; roomId is not forwarded.
     */
    public suspend fun reconnectPeer(roomId: String, meetingId: String, peerId: String, callId: String, timeout: Long?): ApiResponse<Any?> {
        return try {
            val response = handler.reconnectPeer(meetingId, peerId, callId, timeout)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    val body = if (raw.isNotEmpty()) apiJson.decodeFromString(d1_2.b, raw) else null
                    ApiCallHooks.onCallFinished()
                    ApiResponse.success(body, response.status.value, AccountsManager.fromHeaders(response.headers))
                } else {
                    val errorResponse = if (raw.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(raw) else null
                    ApiCallHooks.onCallFinished()
                    val error = ApiError(response.status.value, ErrorBody(errorResponse?.message, errorResponse?.error, errorResponse?.code))
                    ApiResponse.failure(error, response.status.value)
                }
            } catch (e: Throwable) {
                ApiCallHooks.onCallFinished()
                // The body is read again so that it can be attached to the error
                ApiResponse.failure<Any?>(ApiError(response.status.value, ErrorBody(response.bodyAsText(), null, response.status.value), e))
            }
        } catch (e: Throwable) {
            ApiCallHooks.onCallFinished()
            ApiResponse.failure<Any?>(ApiError(null, null, e))
        }
    }


}
