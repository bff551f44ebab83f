package app.remote

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.util.toMap
import telviren.api.ApiResponse
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import app.fetch.MeetingClient
import kotlinx.serialization.builtins.serializer
import telviren.api.json
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun onSubmitTask(
    tag: String,
    api: MeetingsApi,
    conferenceId: String,
    emptyList: String,
    isHost: String,
    value: Long?,
): ApiResponse<Any?> {
    // tag is never read, and here isHost is a String. Any exception from leaveConference but a
    // cancellation yields a failure with null code and body, since no status exists.
    val r: HttpResponse = try {
        api.meetingsAPIHandler.leaveConference(
            conferenceId,
            emptyList,
            isHost,
            value
        )
    } catch (t: Throwable) {
        // MeetingClient.onRequestFinished runs exactly once on every exit path, just before the ApiResponse is
        // returned.
        MeetingClient.onRequestFinished()
        if (t is CancellationException) throw t
        return ApiResponse.failure(
            ApiResponse.ApiError(
                null,
                null,
                t
            )
        )
    }

    // Decode response (if decoding fails, capture and return a rich failure for diagnostics)
    try {
        val raw = r.bodyAsText()

        // Only statuses passing isRetryableStatus are decoded with Unit.serializer(). An empty body gives
        // null data but still a success.
        return if (r.status.isRetryableStatus()) {
            // Successful response; an empty body decodes to null
            val data = if (raw.length > 0) json.decodeFromString(Unit.serializer(), raw) else null
            MeetingClient.onRequestFinished()
            ApiResponse.success(data, r.status.value, r.headers.toMap())
        } else {
            // Domain error envelope (keep HTTP code in ApiError.code)
            val err = if (raw.length > 0) json.decodeFromString(ErrorResponse.serializer(), raw) else null
            MeetingClient.onRequestFinished()
            ApiResponse.failure(
                ApiResponse.ApiError(
                    r.status.value,
                    ApiResponse.ApiError.ErrorBody(
                        err?.error,
                        err?.message,
                        err?.code
                    )
                ),
                r.status.value
            )
        }
    } catch (d: Throwable) {
        // If anything goes wrong decoding or handling the response, return a generic failure
        // with best-effort diagnostics (capture raw body if available and the decode error).
        return try {
            val status = r.status.value
            // The body is read a second time. If that throws, the inner catch returns the minimal
            // failure. Raw text goes in the error slot and the status in the code slot.
            val rawBody = r.bodyAsText()
            MeetingClient.onRequestFinished()
            ApiResponse.failure(
                ApiResponse.ApiError(
                    status,
                    ApiResponse.ApiError.ErrorBody(
                        rawBody,
                        null,
                        status
                    ),
                    d
                )
            )
        } catch (t: Throwable) {
            // Extremely defensive: if even building the failure fails, return a minimal ApiError.
            MeetingClient.onRequestFinished()
            ApiResponse.failure(ApiResponse.ApiError(null, null, t))
        }
    }
}
