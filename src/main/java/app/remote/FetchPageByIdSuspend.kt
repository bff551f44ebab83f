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
 * Every path produces an ApiResponse. Throwable is caught at both levels, so coroutine
 * cancellation is returned as a failure too.
 */
internal suspend fun fetchPageByIdSuspend(
    token: String,
    api: MeetingsApi,
    v1: String,
    v2: String
): ApiResponse<Any?> = try {
    val response = api.fetchById(v1, v2)
    // From here a response exists, so failures below still report its status code.
    try {
        val body = e_2.b(response)
        if (isRetryableStatus(response.f())) {
            val parsed = if (body.isNotEmpty()) json.c(d1_2.b, body) else null
            MeetingClient.Companion.getDatabase()
            ApiResponse.Companion.success(
                parsed,
                response.f().d0(),
                AccountsManager.toMap(response.b())
            )
        } else {
            // With an empty body, the ErrorBody fields are all null and nothing is parsed.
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
        // This reads the body a second time. If it throws, the outer catch handles it.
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
    // The request never returned a response, so there is no status and no body.
    ApiResponse.Companion.failure(ApiError(null, null, e))
}
