/*
 * Requests that speaker video be restricted or released, with an optional timeout in seconds, and
 * maps the reply to an ApiResponse<Unit>. Decoding follows the status: Unit plus headers when
 * isRetryableStatus holds, and ErrorResponse otherwise. Errors from reading or parsing the body
 * are caught separately from errors in the request itself, and each way out calls
 * MeetingClient.onRequestFinished before returning.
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

/** Sends restrictSpeakerVideo and maps the HTTP response to an [ApiResponse]. */
internal suspend fun fetchRestrictVideo(api: app.remote.MeetingsApi, meetingId: String, id: String, restrict: Boolean, timeoutSeconds: Long?): ApiResponse<Unit> {
    return try {
        val resp = api.meetingsAPIHandler.restrictSpeakerVideo(id, restrict, timeoutSeconds)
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
            // A body such as oops that fails to parse ends up as ErrorBody(oops, null, code): the
            // raw text fills the first slot, the status is repeated as the code, and the decode
            // exception is attached.
            ApiResponse.failure(ApiError(code, ApiError.ErrorBody(raw, null, code), t))
        }
    } catch (t: Throwable) {
        MeetingClient.onRequestFinished()
        if (t is CancellationException) throw t
        ApiResponse.failure(ApiError(null, null, t))
    }
}
