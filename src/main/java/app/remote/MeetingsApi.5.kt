package app.remote

import Fd.d1_2
import app.network.RequestTracker
import io.ktor.client.statement.bodyAsText
import meetings.remote.entities.RequestToJoinResponse
import telviren.api.ApiResponse
import telviren.api.ApiResponse.ApiError
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import telviren.api.json
import app.util.attributes.F_2

/**
 * Wraps the [MeetingClient] and maps every call into an [ApiResponse].
 */
class MeetingsApi(private val handler: MeetingClient) {

    /**
     * Every path through this call reports the request as finished on RequestTracker, whether the
     * exchange succeeds, fails or never produces a response.
     */
    suspend fun revokeCohost(meetingId: String, participantId: String): ApiResponse<*> {
        return try {
            val response = handler.revokeCohost(meetingId, participantId)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    // An empty body yields a null value instead of a decode error.
                    val value = if (raw.isNotEmpty()) json.decodeFromString(d1_2.b, raw) else null
                    // This runs only after decoding, so a decode that throws skips it here and the
                    // catch below makes the call instead.
                    RequestTracker.onRequestFinished()
                    ApiResponse.success(value, response.status.value, F_2.f(response.headers))
                } else {
                    // When isRetryableStatus() does not hold, the body is read as an
                    // ErrorResponse. An empty body leaves error, message and code all null.
                    val e = if (raw.isNotEmpty()) json.decodeFromString(ErrorResponse.Companion.serializer(), raw) else null
                    RequestTracker.onRequestFinished()
                    ApiResponse.failure(
                        ApiError(
                            statusCode = response.status.value,
                            body = ApiError.ErrorBody(e?.error, e?.message, e?.code),
                        ),
                        response.status.value,
                    )
                }
            } catch (t: Throwable) {
                RequestTracker.onRequestFinished()
                val statusCode = response.status.value
                // The body or its decoding failed after a response arrived. The status is kept,
                // the raw text is read again into the first ErrorBody field, and the status value
                // also fills the code.
                ApiResponse.failure(ApiError(statusCode, ApiError.ErrorBody(response.bodyAsText(), null, statusCode), cause = t))
            }
        } catch (t: Throwable) {
            // No response exists here, so the error carries neither status nor body, only the
            // cause.
            RequestTracker.onRequestFinished()
            ApiResponse.failure(ApiError(null, null, t))
        }
    }

    /**
     * Follows the same tracking and decoding rules as revokeCohost, with the optional timestamp
     * passed through to the handler.
     */
    suspend fun fetchPeerSpotlight(meetingId: String, participantId: String, timestamp: Long?): ApiResponse<*> {
        return try {
            val response = handler.fetchPeerSpotlight(meetingId, participantId, timestamp)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    val value = if (raw.isNotEmpty()) json.decodeFromString(d1_2.b, raw) else null
                    RequestTracker.onRequestFinished()
                    ApiResponse.success(value, response.status.value, F_2.f(response.headers))
                } else {
                    val e = if (raw.isNotEmpty()) json.decodeFromString(ErrorResponse.Companion.serializer(), raw) else null
                    RequestTracker.onRequestFinished()
                    ApiResponse.failure(
                        ApiError(
                            statusCode = response.status.value,
                            body = ApiError.ErrorBody(e?.error, e?.message, e?.code),
                        ),
                        response.status.value,
                    )
                }
            } catch (t: Throwable) {
                RequestTracker.onRequestFinished()
                val statusCode = response.status.value
                ApiResponse.failure(ApiError(statusCode, ApiError.ErrorBody(response.bodyAsText(), null, statusCode), cause = t))
            }
        } catch (t: Throwable) {
            RequestTracker.onRequestFinished()
            ApiResponse.failure(ApiError(null, null, t))
        }
    }

    /**
     * Follows the same tracking and decoding rules as revokeCohost, but the result is typed as
     * RequestToJoinResponse.
     */
    suspend fun requestToJoin(meetingId: String, participantId: String, displayName: String): ApiResponse<RequestToJoinResponse> {
        return try {
            val response = handler.requestToJoin(meetingId, participantId, displayName)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    // On an empty body the success response holds a null RequestToJoinResponse.
                    val value = if (raw.isNotEmpty()) json.decodeFromString(RequestToJoinResponse.Companion.serializer(), raw) else null
                    RequestTracker.onRequestFinished()
                    ApiResponse.success(value, response.status.value, F_2.f(response.headers))
                } else {
                    val e = if (raw.isNotEmpty()) json.decodeFromString(ErrorResponse.Companion.serializer(), raw) else null
                    RequestTracker.onRequestFinished()
                    ApiResponse.failure(
                        ApiError(
                            statusCode = response.status.value,
                            body = ApiError.ErrorBody(e?.error, e?.message, e?.code),
                        ),
                        response.status.value,
                    )
                }
            } catch (t: Throwable) {
                RequestTracker.onRequestFinished()
                val statusCode = response.status.value
                ApiResponse.failure(ApiError(statusCode, ApiError.ErrorBody(response.bodyAsText(), null, statusCode), cause = t))
            }
        } catch (t: Throwable) {
            RequestTracker.onRequestFinished()
            ApiResponse.failure(ApiError(null, null, t))
        }
    }

    /**
     * Follows the same tracking and decoding rules as revokeCohost. The participant list and the
     * restricted flag go to the handler unchanged.
     */
    suspend fun setUnmuteRestriction(
        meetingId: String,
        restricted: Boolean,
        participantIds: List<String>,
        timestamp: Long?,
    ): ApiResponse<*> {
        return try {
            val response = handler.setUnmuteRestriction(meetingId, restricted, participantIds, timestamp)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    val value = if (raw.isNotEmpty()) json.decodeFromString(d1_2.b, raw) else null
                    RequestTracker.onRequestFinished()
                    ApiResponse.success(value, response.status.value, F_2.f(response.headers))
                } else {
                    val e = if (raw.isNotEmpty()) json.decodeFromString(ErrorResponse.Companion.serializer(), raw) else null
                    RequestTracker.onRequestFinished()
                    ApiResponse.failure(
                        ApiError(
                            statusCode = response.status.value,
                            body = ApiError.ErrorBody(e?.error, e?.message, e?.code),
                        ),
                        response.status.value,
                    )
                }
            } catch (t: Throwable) {
                RequestTracker.onRequestFinished()
                val statusCode = response.status.value
                ApiResponse.failure(ApiError(statusCode, ApiError.ErrorBody(response.bodyAsText(), null, statusCode), cause = t))
            }
        } catch (t: Throwable) {
            RequestTracker.onRequestFinished()
            ApiResponse.failure(ApiError(null, null, t))
        }
    }
}
