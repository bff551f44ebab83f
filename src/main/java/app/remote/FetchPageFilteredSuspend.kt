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
 * Every outcome becomes an ApiResponse. Throwable is caught at both levels, so coroutine
 * cancellation also comes back as a failure value.
 */
internal suspend fun fetchPageFilteredSuspend(
    token: String,
    api: MeetingsApi,
    v1: String,
    v3: Boolean,
    v4: List<String>,
    v5: Boolean,
    v6: Long?
): ApiResponse<Any?> = try {
    val response = api.getFiltered(v1, v3, v4, v5, v6)
    // This inner try runs only once a response exists, so its failures still carry the status
    // code.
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
            // An empty error body leaves error, message and code all null instead of failing to
            // parse.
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
        // Reading the body again can throw too. That exception falls through to the outer catch.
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
    // The call itself failed, so no status code or body is available.
    ApiResponse.Companion.failure(ApiError(null, null, e))
}
