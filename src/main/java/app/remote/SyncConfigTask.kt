package app.remote

import kotlinx.serialization.json.JsonObject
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

internal suspend fun RefreshConfigTask(
    tag: String,
    api: MeetingsApi,
    conferenceId: String,
    emptyList: String,
    isHost: Boolean,
    start: Boolean,
    displayName: String,
    final: Boolean,
    config: JsonObject,
    status: String,
    region: Long?,
): ApiResponse<Any?> {
    // tag is never read. The arguments are passed by position, so reordering them changes what
    // joinConference receives. Any exception here but a cancellation yields a failure with null
    // code and body.
    val r: HttpResponse = try {
        api.meetingsAPIHandler.joinConference(
            conferenceId,
            emptyList,
            isHost,
            start,
            displayName,
            final,
            config,
            status,
            region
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

        // Only statuses passing isRetryableStatus are decoded with Unit.serializer() as success data. Every
        // other status is read as an ErrorResponse. Each branch returns directly rather than
        // through an if expression.
        if (r.status.isRetryableStatus()) {
            // Successful response; an empty body decodes to null
            val data = if (raw.length > 0) json.decodeFromString(Unit.serializer(), raw) else null
            MeetingClient.onRequestFinished()
            return ApiResponse.success(data, r.status.value, r.headers.toMap())
        } else {
            // Domain error envelope (keep HTTP code in ApiError.code)
            val err = if (raw.length > 0) json.decodeFromString(ErrorResponse.serializer(), raw) else null
            MeetingClient.onRequestFinished()
            return ApiResponse.failure(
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
            // The body is read a second time here. If that read throws, the inner catch returns
            // the minimal failure. Raw text goes in the error slot and the status in the code
            // slot.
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
