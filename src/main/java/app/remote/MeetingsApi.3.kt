package app.remote

import Fd.d1_2
import Gd.z_2
import app.fetch.MeetingClient
import telviren.api.ApiResponse
import telviren.api.ErrorResponse
import app.model.isSuccessful
import app.model.json
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.attributes.F_2

/**
 * Runs [MeetingsService] requests and maps their HTTP responses to [ApiResponse].
 */
class MeetingsApi(private val service: MeetingsService) {

    /**
     * Sends the meeting request on Dispatchers.IO and returns one of three results: success with
     * the decoded body and headers, error with the server's error fields, or failure with the
     * thrown exception.
     */
    suspend fun handler(
        slug: String,
        displayName: String,
        committees: String,
        listScreenShares: Boolean,
        stopExisting: Boolean,
        notes: String,
        settings: z_2,
        mode: String,
        months: Long?,
        recordMeeting: Boolean,
        pstnMeeting: Boolean,
    ) = withContext(Dispatchers.IO) {
        try {
            val response = service.handler(
                slug, displayName, committees, listScreenShares, stopExisting, notes, settings, mode, months,
                recordMeeting, pstnMeeting,
            )
            try {
                val text = response.bodyAsText()
                if (response.status.isSuccessful()) {
                    // An empty success body yields a null body instead of a decode error, so
                    // callers must accept a success with no payload.
                    val body = if (text.isNotEmpty()) json.decodeFromString(d1_2, text) else null
                    // Each path, including both catch blocks, calls onRequestFinished before it
                    // returns.
                    MeetingClient.onRequestFinished()
                    // Only success results carry the response headers; error and failure results
                    // have none.
                    return@withContext ApiResponse.success(body, response.status.value, F_2.f(response.headers))
                }
                // A non-success status with an empty body still returns an error, with code, error
                // and message all null; only the status code is then meaningful.
                val errorResponse = if (text.isNotEmpty()) json.decodeFromString<ErrorResponse>(text) else null
                MeetingClient.onRequestFinished()
                // The status code goes both into the ApiError and in as the result's own status
                // argument.
                return@withContext ApiResponse.error(
                    ApiResponse.ApiError(
                        response.status.value,
                        ApiResponse.ApiError.ErrorBody(
                            code = errorResponse?.code,
                            error = errorResponse?.error,
                            message = errorResponse?.message,
                        ),
                    ),
                    response.status.value,
                )
            } catch (e: Throwable) {
                // The body could not be read or parsed; report the raw text with the status code.
                MeetingClient.onRequestFinished()
                // Unlike the error path, this failure fills code with the HTTP status, because no
                // parsed error code is available.
                return@withContext ApiResponse.failure(
                    ApiResponse.ApiError(
                        response.status.value,
                        ApiResponse.ApiError.ErrorBody(
                            code = response.status.value,
                            message = response.bodyAsText(),
                            error = null,
                        ),
                        e,
                    )
                )
            }
        } catch (e: Throwable) {
            // No response exists on this path, so the failure carries neither a status code nor an
            // error body, only the exception from the service call.
            MeetingClient.onRequestFinished()
            ApiResponse.failure(ApiResponse.ApiError(null, null, e))
        }
    }

    /**
     * Same response mapping as handler, for the count request; a success body is decoded with d1_2
     * as well.
     */
    suspend fun fetchCount(
        slug: String,
        attendingList: String,
        invitedList: String,
        pauseOnShare: Long?,
    ) = withContext(Dispatchers.IO) {
        try {
            val response = service.fetchCount(slug, attendingList, invitedList, pauseOnShare)
            try {
                val text = response.bodyAsText()
                if (response.status.isSuccessful()) {
                    val body = if (text.isNotEmpty()) json.decodeFromString(d1_2, text) else null
                    MeetingClient.onRequestFinished()
                    return@withContext ApiResponse.success(body, response.status.value, F_2.f(response.headers))
                }
                val errorResponse = if (text.isNotEmpty()) json.decodeFromString<ErrorResponse>(text) else null
                MeetingClient.onRequestFinished()
                return@withContext ApiResponse.error(
                    ApiResponse.ApiError(
                        response.status.value,
                        ApiResponse.ApiError.ErrorBody(
                            code = errorResponse?.code,
                            error = errorResponse?.error,
                            message = errorResponse?.message,
                        ),
                    ),
                    response.status.value,
                )
            } catch (e: Throwable) {
                // The body could not be read or parsed; report the raw text with the status code.
                MeetingClient.onRequestFinished()
                return@withContext ApiResponse.failure(
                    ApiResponse.ApiError(
                        response.status.value,
                        ApiResponse.ApiError.ErrorBody(
                            code = response.status.value,
                            message = response.bodyAsText(),
                            error = null,
                        ),
                        e,
                    )
                )
            }
        } catch (e: Throwable) {
            // As in handler, a failed call leaves the status and error body null.
            MeetingClient.onRequestFinished()
            ApiResponse.failure(ApiResponse.ApiError(null, null, e))
        }
    }

    /**
     * Same response mapping as handler, for the controls panel request, and a success body is also
     * decoded with d1_2.
     */
    suspend fun controlsPanel(slug: String, stopExisting: Long?) = withContext(Dispatchers.IO) {
        try {
            val response = service.controlsPanel(slug, stopExisting)
            try {
                val text = response.bodyAsText()
                if (response.status.isSuccessful()) {
                    val body = if (text.isNotEmpty()) json.decodeFromString(d1_2, text) else null
                    MeetingClient.onRequestFinished()
                    return@withContext ApiResponse.success(body, response.status.value, F_2.f(response.headers))
                }
                val errorResponse = if (text.isNotEmpty()) json.decodeFromString<ErrorResponse>(text) else null
                MeetingClient.onRequestFinished()
                return@withContext ApiResponse.error(
                    ApiResponse.ApiError(
                        response.status.value,
                        ApiResponse.ApiError.ErrorBody(
                            code = errorResponse?.code,
                            error = errorResponse?.error,
                            message = errorResponse?.message,
                        ),
                    ),
                    response.status.value,
                )
            } catch (e: Throwable) {
                // The body could not be read or parsed; report the raw text with the status code.
                MeetingClient.onRequestFinished()
                return@withContext ApiResponse.failure(
                    ApiResponse.ApiError(
                        response.status.value,
                        ApiResponse.ApiError.ErrorBody(
                            code = response.status.value,
                            message = response.bodyAsText(),
                            error = null,
                        ),
                        e,
                    )
                )
            }
        } catch (e: Throwable) {
            // As in handler, a failed call leaves the status and error body null.
            MeetingClient.onRequestFinished()
            ApiResponse.failure(ApiResponse.ApiError(null, null, e))
        }
    }
}
