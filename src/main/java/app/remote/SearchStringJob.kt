/*
 * Rings peerId, sending peerName along, via ringPeer and returns an ApiResponse<Unit> for every
 * outcome. invoke moves through the send, a text read, an isRetryableStatus split and JSON
 * decoding. Each stage's exception is caught and turned into a failure holding whatever status and
 * body were available by then. MeetingClient is touched only through onRequestFinished.
 */
package app.remote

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
 * Sends one ringPeer request and wraps every outcome in an ApiResponse, so invoke does not throw;
 * each path calls MeetingClient.onRequestFinished before returning.
 */
internal class SearchStringJob(
    private val meetingId: String,
    private val api: MeetingsApi,
    private val peerId: String,
    private val peerName: String,
) {
    suspend operator fun invoke(): ApiResponse<Unit> {
        val response =
            try {
                // A throw here means no response exists, so the failure holds only the cause.
                api.meetingsAPIHandler.ringPeer(peerId, peerName)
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
                ApiResponse.success(parsed, response.status.value, response.headers.toMap())
            } else {
                val parsed = if (body.isNotEmpty()) json.decodeFromString<ErrorResponse>(body) else null
                MeetingClient.onRequestFinished()
                // This failure also passes status as a separate argument, which the fallback
                // failures below do not.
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
                val body = response.bodyAsText()
                ApiResponse.failure(
                    ApiError(
                        status = status,
                        body = ApiError.ErrorBody(error = body, message = null, code = status),
                        cause = throwable,
                    ),
                )
            } catch (bodyThrowable: Throwable) {
                // Reaching here means even the status-and-text fallback threw, so the result falls
                // back to the same shape as a send failure.
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiError(status = null, body = null, cause = bodyThrowable))
            }
        }
    }
}
