package app.remote

import Fd.d1_2
import app.fetch.MeetingClient
import app.util.attributes.AccountsManager
import fc.e_2
import telviren.api.ApiResponse
import telviren.api.ApiResponse.ApiError
import telviren.api.ApiResponse.ApiError.ErrorBody
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import telviren.api.json

/**
 * Wraps every outcome in an ApiResponse. Both levels catch Throwable, so nothing escapes,
 * including coroutine cancellation.
 */
internal suspend fun fetchPageSuspend(
    token: String,
    api: MeetingsApi,
    v1: String,
    v2: String
): ApiResponse<Any?> = try {
    val response = api.fetch(v1, v2)
    // Anything thrown from here on happens after a response exists, so the status code can still
    // be reported.
    try {
        val body = e_2.b(response)
        if (isRetryableStatus(response.f())) {
            // An empty body gives a null payload instead of a parse error.
            val parsed = if (body.isNotEmpty()) json.c(d1_2.b, body) else null
            MeetingClient.Companion.getDatabase()
            ApiResponse.Companion.success(
                parsed,
                response.f().d0(),
                AccountsManager.toMap(response.b())
            )
        } else {
            val err = if (body.isNotEmpty())
                json.c(ErrorResponse.Companion.serializer(), body)
            else null
            MeetingClient.Companion.getDatabase()
            ApiResponse.Companion.failure(
                ApiError(
                    response.f().d0(),
                    ErrorBody(
                        error = err?.error,
                        message = err?.message,
                        code = err?.code
                    )
                ),
                response.f().d0()
            )
        }
    } catch (e: Throwable) {
        // Reading or parsing failed: report the raw body text with the status code.
        MeetingClient.Companion.getDatabase()
        // The body is read a second time here. If that read throws, the outer catch takes over.
        ApiResponse.Companion.failure(
            ApiError(
                response.f().d0(),
                ErrorBody(
                    error = e_2.b(response),
                    message = null,
                    code = response.f().d0()
                ),
                e
            )
        )
    }
} catch (e: Throwable) {
    MeetingClient.Companion.getDatabase()
    // There is no response, so the status and body stay null.
    ApiResponse.Companion.failure(ApiError(null, null, e))
}
