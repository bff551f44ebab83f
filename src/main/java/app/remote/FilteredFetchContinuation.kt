/*
 * Sends the spotlight change through the meetings handler and turns the reply into an
 * ApiResponse<Unit>. The body is read once as text, and isRetryableStatus on the status decides
 * how it is decoded: as Unit for a success that carries the status and headers, or as
 * ErrorResponse for a failure. Errors while reading or decoding the body land in the inner catch,
 * and errors from the request itself land in the outer one. Each return path first calls
 * MeetingClient.onRequestFinished.
 */
package app.remote

import io.ktor.client.statement.bodyAsText
import kotlin.coroutines.cancellation.CancellationException
import io.ktor.util.toMap
import kotlinx.serialization.decodeFromString
import telviren.api.ApiResponse
import telviren.api.ApiResponse.ApiError
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import telviren.api.json
import app.fetch.MeetingClient

/** Sends setSpotlight and maps the HTTP response to an [ApiResponse]. */
internal suspend fun fetchSpotlight(api: app.remote.MeetingsApi, meetingId: String, id: String, participants: List<String>, add: Boolean, timeoutSeconds: Long?): ApiResponse<Unit> {
    return try {
        val resp = api.meetingsAPIHandler.setSpotlight(id, participants, add, actionId = timeoutSeconds)
        try {
            val body = resp.bodyAsText()
            if (isRetryableStatus(resp.status)) {
                val data = if (body.length > 0) json.decodeFromString<Unit>(body) else null
                MeetingClient.onRequestFinished()
                ApiResponse.success(data, resp.status.value, resp.headers.toMap())
            } else {
                val err = if (body.length > 0) json.decodeFromString<ErrorResponse>(body) else null
                MeetingClient.onRequestFinished()
                ApiResponse.failure(
                    ApiError(resp.status.value, ApiError.ErrorBody(err?.error, err?.message, err?.code)),
                    resp.status.value,
                )
            }
        } catch (t: Throwable) {
            // Body could not be read or decoded: report the raw body together with the status.
            val raw = resp.bodyAsText()
            MeetingClient.onRequestFinished()
            val code = resp.status.value
            ApiResponse.failure(ApiError(code, ApiError.ErrorBody(raw, null, code), t))
        }
    } catch (t: Throwable) {
        MeetingClient.onRequestFinished()
        // onRequestFinished runs before the rethrow, so a cancelled call is still marked finished;
        // any other throwable becomes an ApiError with no status.
        if (t is CancellationException) throw t
        ApiResponse.failure(ApiError(null, null, t))
    }
}
