/*
 * Sends stopRinging for the given id and reduces the HTTP reply to an ApiResponse<Unit>. The
 * status, checked by isRetryableStatus, decides whether the text body is decoded as Unit for a
 * success or as ErrorResponse for a failure that keeps the status. Unlike the read-or-decode catch
 * in the sibling functions, the inner catch here lets cancellation pass on to the outer block.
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

/** Sends stopRinging and maps the HTTP response to an [ApiResponse]. */
internal suspend fun fetchStopRinging(api: app.remote.MeetingsApi, meetingId: String, id: String): ApiResponse<Unit> {
    return try {
        val resp = api.meetingsAPIHandler.stopRinging(id)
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
            // Rethrowing here sends cancellation to the outer catch, which calls onRequestFinished
            // once and throws it again instead of turning it into an ApiError.
            if (t is CancellationException) throw t
            // Body could not be read or decoded: report the raw body together with the status.
            val raw = resp.bodyAsText()
            MeetingClient.onRequestFinished()
            val code = resp.status.value
            // This failure leaves out the separate status argument that the non-success branch
            // passes.
            ApiResponse.failure(ApiError(code, ApiError.ErrorBody(raw, null, code), t))
        }
    } catch (t: Throwable) {
        MeetingClient.onRequestFinished()
        if (t is CancellationException) throw t
        ApiResponse.failure(ApiError(null, null, t))
    }
}
