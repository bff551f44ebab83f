package app.remote

import app.meeting2.StreamType
import app.util.attributes.Attributes
import fetch.HttpResponse
import fetch.readText
import telviren.api.ApiResponse
import telviren.api.ApiResponse.ApiError
import telviren.api.ApiResponse.ApiError.ErrorBody
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import telviren.api.json

/**
 * Wraps HttpHandler calls into ApiResponse values. Every throwable is caught and returned as a
 * failure, so callers branch on the result instead of handling exceptions.
 */
class MeetingsApi(private val handler: HttpHandler) {

    /**
     * Sends the offer SDP and maps the reply. sendReconnection and sendIceCandidates repeat this
     * response mapping line for line, so a change to one should be copied to the other two.
     */
    suspend fun sendOfferSDP(
        baseUrl: String,
        accessToken: String,
        streamType: StreamType,
        offerSdp: String,
        roomId: String,
        isLeft: Boolean,
        isRight: Boolean,
        timeout: Long?
    ): ApiResponse<String> {
        try {
            val response: HttpResponse = handler.sendOffer(accessToken, streamType, offerSdp, roomId, isLeft, isRight, timeout)
            try {
                val responseBodyText: String = response.readText()
                if (isRetryableStatus(response.status)) {

                    // A non-empty body must be a JSON string literal, quotes included. Any other
                    // body makes decoding throw, and the catch block below returns it as raw text.
                    // An empty body gives null data instead of a decode error.
                    val data = if (responseBodyText.isNotEmpty()) { json.decodeFromString<String>(responseBodyText) } else null

                    log.d { "webrtcLog: Request succeeded, status: ${response.status}" }

                    // Response headers go into attributes only on this path. The failure results
                    // below carry no headers.
                    return ApiResponse.success(
                        data = data,
                        responseCode = response.status.code,
                        attributes = Attributes.from(response.headers()),
                    )
                }

                // An empty error body gives an ErrorBody whose error, message and code are all
                // null. A body that does not match ErrorResponse throws and falls to the catch
                // block below.
                val errorResponse = if (responseBodyText.isNotEmpty()) { json.decodeFromString<ErrorResponse>(responseBodyText) } else null

                log.d { "webrtcLog: Status error: ${response.status}, Error text: $responseBodyText" }

                return ApiResponse.failure(
                    cause = ApiError(
                        responseCode = response.status.code,
                        cause = ErrorBody(
                            error = errorResponse?.error,
                            message = errorResponse?.message,
                            code = errorResponse?.code
                        )
                    ),
                    responseCode = response.status.code
                )
            } catch (e: Throwable) {
                // Reached when reading the body or decoding JSON throws. The response exists here,
                // so its status code is kept on both the ApiError and the ErrorBody, and the
                // exception travels as data.
                log.d { "webrtcLog: Failed to read response body text, error: ${e.message}" }
                // Fall back to the raw body text when reading or decoding fails
                return ApiResponse.failure(
                    ApiError(
                        responseCode = response.status.code,
                        cause = ErrorBody(
                            error = response.readText(),
                            message = null,
                            code = response.status.code
                        ),
                        data = e
                    )
                )
            }
        } catch (e: Throwable) {
            log.d { "webrtcLog: Failed to send request, error: ${e.message}" }
            // Reached when the request itself throws, or when anything in the inner catch throws.
            // No status is known at this point, so responseCode and cause stay null and only the
            // throwable is carried.
            return ApiResponse.failure(ApiError(responseCode = null, cause = null, data = e))
        }
    }

    /**
     * Same response mapping as sendOfferSDP, for a reconnect of sessionId.
     */
    suspend fun sendReconnection(
        baseUrl: String,
        accessToken: String,
        streamType: StreamType,
        sessionId: String,
        timeout: Long?
    ): ApiResponse<String> {
        try {
            val response: HttpResponse = handler.reconnectConference(accessToken, streamType, sessionId, timeout)
            try {
                val responseBodyText: String = response.readText()

                if (isRetryableStatus(response.status)) {

                    val data = if (responseBodyText.isNotEmpty()) { json.decodeFromString<String>(responseBodyText) } else null

                    log.d { "webrtcLog: Request succeeded, status: ${response.status}" }

                    return ApiResponse.success(
                        data = data,
                        responseCode = response.status.code,
                        attributes = Attributes.from(response.headers()),
                    )
                }

                val errorResponse = if (responseBodyText.isNotEmpty()) { json.decodeFromString<ErrorResponse>(responseBodyText) } else null

                log.d { "webrtcLog: Status error: ${response.status}, Error text: $responseBodyText" }

                return ApiResponse.failure(
                    cause = ApiError(
                        responseCode = response.status.code,
                        cause = ErrorBody(
                            error = errorResponse?.error,
                            message = errorResponse?.message,
                            code = errorResponse?.code
                        )
                    ),
                    responseCode = response.status.code
                )
            } catch (e: Throwable) {
                log.d { "webrtcLog: Failed to read response body text, error: ${e.message}" }
                // Fall back to the raw body text when reading or decoding fails
                return ApiResponse.failure(
                    ApiError(
                        responseCode = response.status.code,
                        cause = ErrorBody(
                            error = response.readText(),
                            message = null,
                            code = response.status.code
                        ),
                        data = e
                    )
                )
            }
        } catch (e: Throwable) {
            log.d { "webrtcLog: Failed to send request, error: ${e.message}" }
            return ApiResponse.failure(ApiError(responseCode = null, cause = null, data = e))
        }
    }

    /**
     * Same response mapping as sendOfferSDP. isEndOfCandidates is passed through to the handler
     * with the candidate list.
     */
    suspend fun sendIceCandidates(
        baseUrl: String,
        accessToken: String,
        streamType: StreamType,
        candidates: List<String>,
        isEndOfCandidates: Boolean,
        isLeft: Boolean,
        timeout: Long?
    ): ApiResponse<String> {
        try {
            val response: HttpResponse = handler.sendIceCandidates(accessToken, streamType, candidates, isEndOfCandidates, isLeft, timeout)
            try {
                val responseBodyText: String = response.readText()

                if (isRetryableStatus(response.status)) {

                    val data = if (responseBodyText.isNotEmpty()) { json.decodeFromString<String>(responseBodyText) } else null

                    log.d { "webrtcLog: Request succeeded, status: ${response.status}" }

                    return ApiResponse.success(
                        data = data,
                        responseCode = response.status.code,
                        attributes = Attributes.from(response.headers()),
                    )
                }

                val errorResponse = if (responseBodyText.isNotEmpty()) { json.decodeFromString<ErrorResponse>(responseBodyText) } else null

                log.d { "webrtcLog: Status error: ${response.status}, Error text: $responseBodyText" }

                return ApiResponse.failure(
                    cause = ApiError(
                        responseCode = response.status.code,
                        cause = ErrorBody(
                            error = errorResponse?.error,
                            message = errorResponse?.message,
                            code = errorResponse?.code
                        )
                    ),
                    responseCode = response.status.code
                )
            } catch (e: Throwable) {
                log.d { "webrtcLog: Failed to read response body text, error: ${e.message}" }
                // Fall back to the raw body text when reading or decoding fails
                return ApiResponse.failure(
                    ApiError(
                        responseCode = response.status.code,
                        cause = ErrorBody(
                            error = response.readText(),
                            message = null,
                            code = response.status.code
                        ),
                        data = e
                    )
                )
            }
        } catch (e: Throwable) {
            log.d { "webrtcLog: Failed to send request, error: ${e.message}" }
            return ApiResponse.failure(ApiError(responseCode = null, cause = null, data = e))
        }
    }
}
