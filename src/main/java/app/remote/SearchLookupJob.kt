/*
 * Sends the SDP answer for callId through answerCall, along with its stream type, sdp type, video
 * flag and optional timestamp, and maps the reply to ApiResponse<Unit>. The steps run in a fixed
 * order: send, read the body text, pick success or error by isRetryableStatus, decode, call
 * onRequestFinished, then build the result. Errors fall back in layers, from a parsed
 * ErrorResponse to the raw body text to a bare cause with no status.
 */
package app.remote

import app.meeting2.StreamType
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString
import telviren.api.ApiResponse
import telviren.api.ApiResponse.ApiError
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import telviren.api.json
import app.fetch.MeetingClient
import io.ktor.util.toMap
import kotlinx.serialization.builtins.serializer

/**
 * Posts the SDP answer for callId through answerCall and always returns an ApiResponse.
 * MeetingClient.onRequestFinished runs on each path before the result is built or returned.
 */
internal class SearchLookupJob(
    private val meetingId: String,
    private val api: MeetingsApi,
    private val callId: String,
    private val stream: StreamType,
    private val sdp: String,
    private val sdpType: String,
    private val hasVideo: Boolean,
    private val timestamp: Long?,
) {
    suspend operator fun invoke(): ApiResponse<Unit> {
        val response =
            try {
                // timestamp is passed through as given, null included; this class adds no default.
                api.meetingsAPIHandler
                    .answerCall(callId, stream, sdp, sdpType, hasVideo, timestamp)
            } catch (throwable: Throwable) {
                MeetingClient.onRequestFinished()
                return ApiResponse.failure(ApiError(status = null, body = null, cause = throwable))
            }
        return try {
            // The text is read before the status check, so a failure to read it skips both
            // branches and goes straight to the catch below.
            val body = response.bodyAsText()
            if (response.status.isRetryableStatus()) {
                val parsed =
                    if (body.isNotEmpty()) json.decodeFromString(Unit.serializer(), body) else null
                MeetingClient.onRequestFinished()
                ApiResponse.success(parsed, response.status.value, response.headers.toMap())
            } else {
                // On the error path the three ErrorBody fields copy ErrorResponse; with an empty
                // body, parsed is null and all three are null while status is still set.
                val parsed = if (body.isNotEmpty()) json.decodeFromString<ErrorResponse>(body) else null
                MeetingClient.onRequestFinished()
                ApiResponse.failure(
                    ApiError(
                        status = response.status.value,
                        body = ApiError.ErrorBody(
                            error = parsed?.error,
                            message = parsed?.message,
                            code = parsed?.code,
                        ),
                    ),
                    status = response.status.value,
                )
            }
        } catch (throwable: Throwable) {
            // Keep the raw response text as the error when reading or decoding failed
            try {
                MeetingClient.onRequestFinished()
                // In this fallback, code repeats the HTTP status, so status 502 gives
                // ErrorBody(error = raw text, message = null, code = 502) with the reading or
                // decoding exception as cause.
                val status = response.status.value
                val body = response.bodyAsText()
                ApiResponse.failure(
                    ApiError(
                        status = status,
                        body = ApiError.ErrorBody(error = body, message = null, code = status),
                        cause = throwable,
                    ),
                )
            } catch (bodyThrowable: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiError(status = null, body = null, cause = bodyThrowable))
            }
        }
    }
}
