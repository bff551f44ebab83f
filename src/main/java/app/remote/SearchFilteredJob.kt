/*
 * Wraps a single updateConnectionStatus call from meetingsAPIHandler in a suspend invoke that
 * sorts the outcome in three stages. If the call itself throws, the result is a failure with no
 * status. Otherwise the response text is read and split on isRetryableStatus: one side becomes a
 * success decoded as Unit, the other a failure decoded as ErrorResponse. Any throw while reading
 * or decoding falls to a fallback that rebuilds the failure from the status and the raw text.
 */
package app.remote

import app.meeting2.MediaType2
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
 * Sends one updateConnectionStatus request for peerId and turns every outcome into an ApiResponse
 * instead of throwing. Each return path first calls MeetingClient.onRequestFinished.
 */
internal class SearchFilteredJob(
    private val meetingId: String,
    private val api: MeetingsApi,
    private val peerId: String,
    private val status: MediaType2,
    private val enabled: Boolean,
    private val timestamp: Long?,
) {
    suspend operator fun invoke(): ApiResponse<Unit> {
        // The catch returns early, so past this point response is always assigned and the later
        // blocks use it without null checks.
        val response =
            try {
                api.meetingsAPIHandler
                    .updateConnectionStatus(peerId, status, enabled, timestamp)
            } catch (throwable: Throwable) {
                MeetingClient.onRequestFinished()
                return ApiResponse.failure(ApiError(status = null, body = null, cause = throwable))
            }
        return try {
            val body = response.bodyAsText()
            // The result counts as success only when isRetryableStatus holds for the status; every
            // other status takes the error branch.
            if (response.status.isRetryableStatus()) {
                val parsed =
                    if (body.isNotEmpty()) json.decodeFromString(Unit.serializer(), body) else null
                MeetingClient.onRequestFinished()
                ApiResponse.success(parsed, response.status.value, response.headers.toMap())
            } else {
                // A body that is not valid ErrorResponse JSON throws here and lands in the catch
                // below; for example, plain text "oops" with status 400 becomes ErrorBody(error =
                // "oops", code = 400).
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
                val body = response.bodyAsText()
                ApiResponse.failure(
                    ApiError(
                        status = status,
                        body = ApiError.ErrorBody(error = body, message = null, code = status),
                        cause = throwable,
                    ),
                )
            } catch (bodyThrowable: Throwable) {
                // Only the second throwable is kept here; the earlier reading or decoding error is
                // not attached.
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiError(status = null, body = null, cause = bodyThrowable))
            }
        }
    }
}
