package app.remote

import Fd.d1_2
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
 * Sends one ringPeer request and wraps every outcome in an ApiResponse, so invoke does not throw;
 * each path calls RequestTracker.onRequestFinished before returning.
 */
internal class SearchStringJob(
    private val meetingId: String,
    private val api: MeetingsApi,
    private val peerId: String,
    private val peerName: String,
) {
    suspend operator fun invoke(): ApiResponse<*> {
        val response =
            try {
                MeetingsApi.getHandler(api).ringPeer(peerId, peerName)
            } catch (throwable: Throwable) {
                // No response exists yet, so status and body stay null and only the throwable is
                // kept.
                RequestTracker.onRequestFinished()
                return ApiResponse.failure(ApiError(status = null, body = null, throwable = throwable))
            }
        return try {
            val body = response.bodyAsText()
            // Statuses for which isRetryableStatus() is true become a success; any other status is
            // read as an ErrorResponse.
            if (response.status.isRetryableStatus()) {
                // An empty body yields a null payload rather than a decode error.
                val parsed =
                    if (body.isNotEmpty()) json.decodeFromString(d1_2.b, body) else null
                RequestTracker.onRequestFinished()
                ApiResponse.success(parsed, response.status.value, response.headers.headersMap())
            } else {
                // An empty error body leaves error, message and code all null.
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
                // The body is read again here; if that fails, status is dropped and only the later
                // throwable survives.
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
