/*
 * Performs a mutePeer call and maps its response onto an ApiResponse, with two nested try blocks
 * so that no exception reaches the caller. The success test is isRetryableStatus on the response
 * status. The two branches differ in the serializer used on the body and in whether headers are
 * kept, which only the success result carries.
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

internal suspend fun fetchPageRangeSuspend(
    token: String,
    api: MeetingsApi,
    v1: String,
    v2: String,
    v3: Boolean,
    v4: Boolean,
    v5: Long?
): ApiResponse<Any?> = try {
    val response = api.meetingsAPIHandler.mutePeer(v1, v2, v3, v4, v5)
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
            val err = if (body.isNotEmpty())
                json.decodeFromString(ErrorResponse.Companion.serializer(), body)
            else null
            MeetingClient.Companion.getDatabase()
            // The status value is given twice: inside the ApiError and again as the second
            // argument to failure.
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
        // Here the ErrorBody code is the HTTP status value, unlike the normal error branch, which
        // takes code from the decoded ErrorResponse.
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
    // No response exists on this path, so the ApiError holds a null status and body beside the
    // exception.
    ApiResponse.Companion.failure(ApiError(null, null, e))
}
