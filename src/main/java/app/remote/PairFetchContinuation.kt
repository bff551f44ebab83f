/*
 * Asks the meetings handler to stop ringing one peer and maps the reply to an ApiResponse<Unit>,
 * in the same shape as the other fetch functions here. When isRetryableStatus holds for the
 * status, the body is decoded as Unit and returned with the status and headers; otherwise it is
 * decoded as ErrorResponse. The outer block catches a request that throws, and the inner one
 * catches a body that cannot be read or parsed.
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

/** Sends stopPeerRinging and maps the HTTP response to an [ApiResponse]. */
internal suspend fun fetchStopPeerRinging(api: app.remote.MeetingsApi, meetingId: String, id: String, peerId: String): ApiResponse<Unit> {
    return try {
        val resp = api.meetingsAPIHandler.stopPeerRinging(id, peerId)
        try {
            val body = resp.bodyAsText()
            if (isRetryableStatus(resp.status)) {
                val data = if (body.length > 0) json.decodeFromString<Unit>(body) else null
                MeetingClient.onRequestFinished()
                ApiResponse.success(data, resp.status.value, resp.headers.toMap())
            } else {
                // With an empty body nothing is parsed, so the failure carries ErrorBody(null,
                // null, null) together with the status.
                val err = if (body.length > 0) json.decodeFromString<ErrorResponse>(body) else null
                MeetingClient.onRequestFinished()
                ApiResponse.failure(
                    ApiError(resp.status.value, ApiError.ErrorBody(err?.error, err?.message, err?.code)),
                    resp.status.value,
                )
            }
        } catch (t: Throwable) {
            // Body could not be read or decoded: report the raw body together with the status.
            val code = resp.status.value
            val raw = resp.bodyAsText()
            MeetingClient.onRequestFinished()
            ApiResponse.failure(ApiError(code, ApiError.ErrorBody(raw, null, code), t))
        }
    } catch (t: Throwable) {
        MeetingClient.onRequestFinished()
        if (t is CancellationException) throw t
        ApiResponse.failure(ApiError(null, null, t))
    }
}
