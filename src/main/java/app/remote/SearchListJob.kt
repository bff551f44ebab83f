/*
 * Posts callId and its JsonElement logs through sendClientLogs and folds every outcome into
 * ApiResponse<Unit>. Each stage has its own failure shape. When the call throws, there is no
 * status. When isRetryableStatus does not hold, the failure carries the decoded ErrorResponse
 * fields. When reading or decoding throws, it carries the raw response text with the cause.
 */
package app.remote

import kotlinx.serialization.json.JsonElement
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
 * Sends the JsonElement logs for callId via sendClientLogs and maps the result to an ApiResponse, never
 * throwing. MeetingClient.onRequestFinished is called on every path.
 */
internal class SearchListJob(
    private val meetingId: String,
    private val api: MeetingsApi,
    private val callId: String,
    private val logs: JsonElement,
) {
    suspend operator fun invoke(): ApiResponse<Unit> {
        val response =
            try {
                // Any Throwable from building or sending the request returns a failure whose
                // status and body are both null.
                api.meetingsAPIHandler.sendClientLogs(callId, logs)
            } catch (throwable: Throwable) {
                MeetingClient.onRequestFinished()
                return ApiResponse.failure(ApiError(status = null, body = null, cause = throwable))
            }
        return try {
            val body = response.bodyAsText()
            if (response.status.isRetryableStatus()) {
                val parsed =
                    if (body.isNotEmpty()) json.decodeFromString(Unit.serializer(), body) else null
                MeetingClient.onRequestFinished()
                // Success carries the numeric status and the headers turned into a plain map,
                // alongside the possibly null Unit data.
                ApiResponse.success(parsed, response.status.value, response.headers.toMap())
            } else {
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
                val status = response.status.value
                // The text is read a second time here; if that read throws, onRequestFinished has
                // already run on the line above and runs again in the inner catch.
                val body = response.bodyAsText()
                ApiResponse.failure(
                    ApiError(
                        status = status,
                        body = ApiError.ErrorBody(error = body, message = null, code = status),
                        cause = throwable,
                    ),
                )
            } catch (bodyThrowable: Throwable) {
                // Reaching here means the raw-text fallback also threw, so the result falls back
                // to the same shape as a send failure.
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiError(status = null, body = null, cause = bodyThrowable))
            }
        }
    }
}
