package app.remote

import Fd.d1_2
import Gd.j_2
import app.requests.RequestTracker
import httputil.headersMap
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString
import telviren.api.ApiResponse
import telviren.api.ApiResponse.ApiError
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import telviren.api.json

/**
 * Sends the j_2 logs for callId via sendClientLogs and maps the result to an ApiResponse, never
 * throwing. RequestTracker.onRequestFinished is called on every path.
 */
internal class SearchListJob(
    private val meetingId: String,
    private val api: MeetingsApi,
    private val callId: String,
    private val logs: j_2,
) {
    suspend operator fun invoke(): ApiResponse<*> {
        val response =
            try {
                MeetingsApi.getHandler(api).sendClientLogs(callId, logs)
            } catch (throwable: Throwable) {
                // With no response there is nothing to read, so only the throwable is reported.
                RequestTracker.onRequestFinished()
                return ApiResponse.failure(ApiError(status = null, body = null, throwable = throwable))
            }
        return try {
            val body = response.bodyAsText()
            // isRetryableStatus() alone separates the success branch from the ErrorResponse
            // branch.
            if (response.status.isRetryableStatus()) {
                // An empty body decodes to null instead of failing.
                val parsed =
                    if (body.isNotEmpty()) json.decodeFromString(d1_2.b, body) else null
                RequestTracker.onRequestFinished()
                ApiResponse.success(parsed, response.status.value, response.headers.headersMap())
            } else {
                // An empty error body leaves error, message and code null.
                val parsed = if (body.isNotEmpty()) json.decodeFromString<ErrorResponse>(body) else null
                RequestTracker.onRequestFinished()
                ApiResponse.httpFailure(
                    ApiError(
                        status = response.status.value,
                        body = ApiError.ErrorBody(
                            error = parsed?.error,
                            message = parsed?.message,
                            code = parsed?.code,
                        ),
                    ),
                    status = response.status.value,
                )
            }
        } catch (throwable: Throwable) {
            // Keep the raw response text as the error when reading or decoding failed
            try {
                RequestTracker.onRequestFinished()
                val status = response.status.value
                // This read repeats the one above; should it throw, the status is lost and only
                // the new throwable remains.
                val body = response.bodyAsText()
                ApiResponse.failure(
                    ApiError(
                        status = status,
                        body = ApiError.ErrorBody(error = body, message = null, code = status),
                        throwable = throwable,
                    ),
                )
            } catch (bodyThrowable: Throwable) {
                RequestTracker.onRequestFinished()
                ApiResponse.failure(ApiError(status = null, body = null, throwable = bodyThrowable))
            }
        }
    }
}
