/*
 * Issues a muteConference call and wraps the outcome in an ApiResponse so callers never see an
 * exception. The body text is read once. It is then decoded as Unit for a status that
 * isRetryableStatus accepts, or as an ErrorResponse for any other status. Failures during reading
 * or decoding keep the status code and raw text, while failures of the call itself keep only the
 * exception.
 */
package app.remote

import app.fetch.MeetingClient
import telviren.api.ApiResponse
import telviren.api.ApiResponse.ApiError
import telviren.api.ApiResponse.ApiError.ErrorBody
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import telviren.api.json
import io.ktor.client.statement.bodyAsText
import io.ktor.util.toMap
import kotlinx.serialization.builtins.serializer

internal suspend fun fetchPageFilteredSuspend(
    token: String,
    api: MeetingsApi,
    v1: String,
    v3: Boolean,
    v4: List<String>,
    v5: Boolean,
    v6: Long?
): ApiResponse<Any?> = try {
    // Arguments go through in the order v1, v3, v4, v5, v6, with the nullable v6 passed on as is.
    val response = api.meetingsAPIHandler.muteConference(v1, v3, v4, v5, v6)
    try {
        val body = response.bodyAsText()
        if (isRetryableStatus(response.status)) {
            val parsed = if (body.isNotEmpty()) json.decodeFromString(Unit.serializer(), body) else null
            MeetingClient.Companion.getDatabase()
            ApiResponse.Companion.success(
                parsed,
                response.status.value,
                response.headers.toMap()
            )
        } else {
            // With an empty error body err stays null, so error, message and code in the ErrorBody
            // are all null while the status value is still recorded.
            val err = if (body.isNotEmpty())
                json.decodeFromString(ErrorResponse.Companion.serializer(), body)
            else null
            MeetingClient.Companion.getDatabase()
            ApiResponse.Companion.failure(
                ApiError(
                    response.status.value,
                    ErrorBody(
                        error = err?.error,
                        message = err?.message,
                        code = err?.code
                    )
                ),
                response.status.value
            )
        }
    } catch (e: Throwable) {
        // Reading or parsing failed: report the raw body text with the status code.
        MeetingClient.Companion.getDatabase()
        ApiResponse.Companion.failure(
            ApiError(
                response.status.value,
                ErrorBody(
                    error = response.bodyAsText(),
                    message = null,
                    code = response.status.value
                ),
                e
            )
        )
    }
} catch (e: Throwable) {
    MeetingClient.Companion.getDatabase()
    ApiResponse.Companion.failure(ApiError(null, null, e))
}
