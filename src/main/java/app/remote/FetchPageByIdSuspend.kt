/*
 * Sends a makeCohost request and converts its HTTP response into an ApiResponse instead of
 * throwing. A status accepted by isRetryableStatus gives a success with the decoded body, the
 * status value and the headers. Any other status gives a failure built from an ErrorResponse read
 * from the body. An inner try guards reading and decoding, and an outer try guards the request, so
 * every path returns a value.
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

internal suspend fun fetchPageByIdSuspend(
    token: String,
    api: MeetingsApi,
    v1: String,
    v2: String
): ApiResponse<Any?> = try {
    val response = api.meetingsAPIHandler.makeCohost(v1, v2)
    try {
        val body = response.bodyAsText()
        if (isRetryableStatus(response.status)) {
            // An empty body gives a null payload; any other body must decode with the Unit
            // serializer, or control moves to the inner catch.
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
        // The body is read a second time here; if that read throws as well, the exception leaves
        // this catch and the outer one returns a failure without a status.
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
