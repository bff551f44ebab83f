/*
 * Sends a rejectJoin request built from v1 and v2 and reports the result as an ApiResponse. For
 * example, a status that isRetryableStatus accepts with an empty body returns a success whose
 * payload is null. Any other status with an empty body returns a failure whose ErrorBody fields
 * are all null. Exceptions from the call or from reading the body are caught and returned as
 * failures.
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

internal suspend fun fetchPageSuspend(
    token: String,
    api: MeetingsApi,
    v1: String,
    v2: String
): ApiResponse<Any?> = try {
    val response = api.meetingsAPIHandler.rejectJoin(v1, v2)
    try {
        val body = response.bodyAsText()
        if (isRetryableStatus(response.status)) {
            // A body made only of whitespace is not empty, so it still goes to the Unit
            // serializer.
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
        // Because bodyAsText is called again, a second read failure escapes to the outer catch and
        // the status is lost.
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
