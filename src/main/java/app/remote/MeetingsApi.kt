/*
 * Turns each meeting request made through a ConferenceClient into a suspend call that returns an
 * ApiResponse instead of throwing. Every request method sends one call, reads the body as text,
 * picks a success or failure branch from the status, and decodes the text with the shared json
 * instance into the expected type or into ErrorResponse. When reading or decoding throws, the
 * failure keeps the status, the raw text and the cause; when the call itself throws, it keeps only
 * the cause. Most methods report completion through MeetingClient.onRequestFinished, while the
 * first three log through RtcpLog instead. asClientResult converts a finished ApiResponse into a
 * ClientResult.
 */
package app.remote

import app.meeting2.MediaType2
import app.meeting2.StreamType
import telviren.api.ApiResponse
import telviren.api.ApiResponse.ApiError
import telviren.api.ApiResponse.ApiError.ErrorBody
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import telviren.api.json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import telviren.api.json as apiJson
import io.ktor.http.isSuccess
import io.ktor.util.toMap
import kotlinx.serialization.builtins.serializer
import app.fetch.MeetingClient
import io.ktor.client.statement.HttpResponse
import meetings.remote.entities.UpdateClientTokenResponse
import meetings.remote.entities.RequestToJoinResponse
import meetings.remote.entities.ClientTokenResponse
import meetings.remote.entities.MeetingDetailsResponse
import app.api.model.WaitingRoomResponse
import rtcp.logging.RtcpLog
import telviren.api.ClientResult
import telviren.api.toClientResult

/**
 * The constructor is internal, so an instance can only be built inside this module.
 * meetingsAPIHandler is the one ConferenceClient that every request goes through. The private
 * scope property further down is the same object, used as the receiver when the fetch helpers
 * invoke their lambdas. The class keeps no other state, so concurrent calls share only the handler
 * and whatever MeetingClient.onRequestFinished touches.
 */
public class MeetingsApi internal constructor(internal val meetingsAPIHandler: ConferenceClient) {

    /**
     * Sends an SDP offer through ConferenceClient.sendOffer, passing accessToken, streamType,
     * offerSdp, roomId, isLeft, isRight and timeout in that order. There is no withContext, so the
     * request and the decoding run on the caller's dispatcher. This method and the next two report
     * outcomes through RtcpLog.debug and never call MeetingClient.onRequestFinished. The declared
     * ApiResponse<String> means a success body is decoded as a JSON string, not returned as raw
     * text.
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
        // The outer try guards the handler call itself. A throwable from sendOffer skips the inner
        // block entirely and ends in the last catch, where no response and therefore no status
        // exists.
        try {
            val response: HttpResponse = meetingsAPIHandler.sendOffer(accessToken, streamType, offerSdp, roomId, isLeft, isRight, timeout)
            try {
                // The body is read once into text before the branch, so both branches decode the
                // same string. Reading it inside the inner try means a read failure still has the
                // response in scope and can be reported with its status.
                val responseBodyText: String = response.bodyAsText()
                // Statuses for which isRetryableStatus returns true take the success branch. Every
                // other status is handled as an error, and its text is decoded as ErrorResponse.
                // The choice depends only on the status, never on the body content; the body only
                // decides whether decoding succeeds.
                if (isRetryableStatus(response.status)) {

                    // Empty text gives data = null with no decode attempt, so a success reply
                    // without content still returns success. Non-empty text must decode as a JSON
                    // string under json's settings: a body of "ok" in quotes yields ok. Text that
                    // is not a JSON string throws, and the inner catch then returns a failure that
                    // keeps the status.
                    val data = if (responseBodyText.isNotEmpty()) { json.decodeFromString<String>(responseBodyText) } else null

                    RtcpLog.debug(message = "webrtcLog: Request succeeded, status: ${response.status}")

                    // status is the numeric HTTP code. toMap turns the Ktor headers into a Map
                    // from each header name to its list of values, so callers do not need Ktor's
                    // Headers type to read them.
                    return ApiResponse.success(
                        data = data,
                        status = response.status.value,
                        headers = response.headers.toMap(),
                    )
                }

                // Empty error text leaves errorResponse null, so the failure still carries the
                // numeric status but error, message and code are all null. Text that is not valid
                // ErrorResponse JSON, such as an HTML page on a 502, throws here, and the inner
                // catch reports the raw text instead.
                val errorResponse = if (responseBodyText.isNotEmpty()) { json.decodeFromString<ErrorResponse>(responseBodyText) } else null

                RtcpLog.debug(message = "webrtcLog: Status error: ${response.status}, Error text: $responseBodyText")

                // The status is given twice: inside ApiError and as the separate status argument
                // of failure. The ErrorBody fields are copied from the server's ErrorResponse, so
                // code here is the server's own code and not the HTTP status.
                return ApiResponse.failure(
                    error = ApiError(
                        status = response.status.value,
                        body = ErrorBody(
                            error = errorResponse?.error,
                            message = errorResponse?.message,
                            code = errorResponse?.code
                        )
                    ),
                    status = response.status.value
                )
            } catch (e: Throwable) {
                // This catch covers bodyAsText and both decodes above. Its failure puts the raw
                // body text in ErrorBody.error and the HTTP status in ErrorBody.code, and attaches
                // the throwable as cause. Unlike the branch above, it passes no separate status
                // argument to failure.
                RtcpLog.debug(message = "webrtcLog: Failed to read response body text, error: ${e.message}")
                // Fall back to the raw body text when reading or decoding fails
                return ApiResponse.failure(
                    ApiError(
                        status = response.status.value,
                        body = ErrorBody(
                            error = response.bodyAsText(),
                            message = null,
                            code = response.status.value
                        ),
                        cause = e
                    )
                )
            }
        } catch (e: Throwable) {
            RtcpLog.debug(message = "webrtcLog: Failed to send request, error: ${e.message}")
            // Reached when the request itself throws, or when anything in the inner catch throws.
            // No status is known at this point, so status and body stay null and only the
            // throwable is carried.
            return ApiResponse.failure(ApiError(status = null, body = null, cause = e))
        }
    }

    /**
     * Sends a reconnection through ConferenceClient.reconnectConference with accessToken,
     * streamType, sessionId and timeout. It follows the same steps as the first sendOfferSDP: it
     * runs on the caller's dispatcher, uses isRetryableStatus as the branch test, has a JSON
     * string as the success type, reports through RtcpLog and makes no
     * MeetingClient.onRequestFinished call.
     */
    suspend fun sendReconnection(
        baseUrl: String,
        accessToken: String,
        streamType: StreamType,
        sessionId: String,
        timeout: Long?
    ): ApiResponse<String> {
        try {
            // reconnectConference is also the handler method behind sendReconnectionRequest. That
            // wrapper fills the first position with a meeting code and the third with a user id,
            // where this call passes accessToken and sessionId.
            val response: HttpResponse = meetingsAPIHandler.reconnectConference(accessToken, streamType, sessionId, timeout)
            try {
                // Text is read before the status check. Even a reply whose status is about to be
                // treated as an error therefore has its full body available for the ErrorResponse
                // decode and the debug log.
                val responseBodyText: String = response.bodyAsText()

                if (isRetryableStatus(response.status)) {

                    val data = if (responseBodyText.isNotEmpty()) { json.decodeFromString<String>(responseBodyText) } else null

                    RtcpLog.debug(message = "webrtcLog: Request succeeded, status: ${response.status}")

                    return ApiResponse.success(
                        data = data,
                        status = response.status.value,
                        headers = response.headers.toMap(),
                    )
                }

                // An empty error body is a normal outcome: errorResponse stays null and the
                // failure still has the status. Code reading this result must not assume that
                // error or message is present.
                val errorResponse = if (responseBodyText.isNotEmpty()) { json.decodeFromString<ErrorResponse>(responseBodyText) } else null

                // This log runs only after the ErrorResponse decode above has succeeded. If that
                // decode throws, this line is skipped, and the catch below logs only the exception
                // message, not the body text.
                RtcpLog.debug(message = "webrtcLog: Status error: ${response.status}, Error text: $responseBodyText")

                return ApiResponse.failure(
                    error = ApiError(
                        status = response.status.value,
                        body = ErrorBody(
                            error = errorResponse?.error,
                            message = errorResponse?.message,
                            code = errorResponse?.code
                        )
                    ),
                    status = response.status.value
                )
            } catch (e: Throwable) {
                // If the second bodyAsText call below throws, that throwable leaves this catch,
                // and the outer catch returns a failure with status null. A null status therefore
                // does not always mean that no response was received.
                RtcpLog.debug(message = "webrtcLog: Failed to read response body text, error: ${e.message}")
                // Fall back to the raw body text when reading or decoding fails
                return ApiResponse.failure(
                    ApiError(
                        status = response.status.value,
                        body = ErrorBody(
                            error = response.bodyAsText(),
                            message = null,
                            code = response.status.value
                        ),
                        cause = e
                    )
                )
            }
        } catch (e: Throwable) {
            RtcpLog.debug(message = "webrtcLog: Failed to send request, error: ${e.message}")
            // status and body are null only on this path. Callers that branch on the status must
            // handle null for failures that end here.
            return ApiResponse.failure(ApiError(status = null, body = null, cause = e))
        }
    }

    /**
     * Forwards candidates, isEndOfCandidates and isLeft unchanged to
     * ConferenceClient.sendIceCandidates. sendIceCandidate calls the same handler method with a
     * meeting code in place of accessToken. An empty candidates list is sent as is, and nothing
     * here checks its contents.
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
            val response: HttpResponse = meetingsAPIHandler.sendIceCandidates(accessToken, streamType, candidates, isEndOfCandidates, isLeft, timeout)
            try {
                val responseBodyText: String = response.bodyAsText()

                // As in the two methods above, only statuses that isRetryableStatus accepts reach
                // the string decode. A rejected status goes to the ErrorResponse branch even if
                // its body would decode as a string.
                if (isRetryableStatus(response.status)) {

                    // Because the body is decoded as a String, data holds the decoded value rather
                    // than the raw text. The two differ by the surrounding quotes and any JSON
                    // escapes, so a body written as "a\nb" in JSON yields a, a newline and b.
                    val data = if (responseBodyText.isNotEmpty()) { json.decodeFromString<String>(responseBodyText) } else null

                    RtcpLog.debug(message = "webrtcLog: Request succeeded, status: ${response.status}")

                    return ApiResponse.success(
                        data = data,
                        status = response.status.value,
                        headers = response.headers.toMap(),
                    )
                }

                val errorResponse = if (responseBodyText.isNotEmpty()) { json.decodeFromString<ErrorResponse>(responseBodyText) } else null

                RtcpLog.debug(message = "webrtcLog: Status error: ${response.status}, Error text: $responseBodyText")

                return ApiResponse.failure(
                    error = ApiError(
                        status = response.status.value,
                        body = ErrorBody(
                            error = errorResponse?.error,
                            message = errorResponse?.message,
                            code = errorResponse?.code
                        )
                    ),
                    status = response.status.value
                )
            } catch (e: Throwable) {
                // In this fallback the HTTP status appears both as ApiError.status and as
                // ErrorBody.code, because no server code could be read. For example, a 502 with an
                // HTML body yields status 502, code 502, error holding the HTML, and the decode
                // exception as cause.
                RtcpLog.debug(message = "webrtcLog: Failed to read response body text, error: ${e.message}")
                // Fall back to the raw body text when reading or decoding fails
                return ApiResponse.failure(
                    ApiError(
                        status = response.status.value,
                        body = ErrorBody(
                            error = response.bodyAsText(),
                            message = null,
                            code = response.status.value
                        ),
                        cause = e
                    )
                )
            }
        } catch (e: Throwable) {
            RtcpLog.debug(message = "webrtcLog: Failed to send request, error: ${e.message}")
            return ApiResponse.failure(ApiError(status = null, body = null, cause = e))
        }
    }



    /**
     * Sends a join request through ConferenceClient.requestToJoin with meetingCode, a possibly
     * null userId, and name. This method and the wrappers that follow it through removeSpotlight,
     * setConfig aside, share one shape. They switch to Dispatchers.IO, test the status with
     * isSuccess, build errors as ApiResponse.ErrorInfo, and call MeetingClient.onRequestFinished
     * before returning a result.
     */
    public suspend fun requestToJoinMeeting(
        meetingCode: String,
        userId: String?,
        name: String
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            // withContext moves the request, the body read and the decoding onto Dispatchers.IO.
            // The caller suspends, then resumes with the ApiResponse that the try expression
            // produces, since the try/catch is the block's value.
            try {
                val response = meetingsAPIHandler.requestToJoin(meetingCode, userId, name)
                try {
                    // bodyAsText runs inside the inner try, so a read failure still has the
                    // response in scope and can be reported with its status instead of as a bare
                    // cause.
                    val bodyText = response.bodyAsText()
                    // Only statuses that isSuccess() accepts go to the success branch. Every
                    // other status that arrives with a response goes to the failure branch below.
                    if (response.status.isSuccess()) {
                        // apiJson and json are the same imported object under two names. Empty
                        // text gives data = null, so a 204 No Content reply, whose body is empty,
                        // becomes success(null, 204, headers). Non-empty text must decode as Unit
                        // under json's settings; if it does not, the catch below turns this 2xx
                        // reply into a failure.
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        // MeetingClient.onRequestFinished runs before the result is built, on each exit path of
                        // this method.
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        // Any status outside the 200 to 299 range that isSuccess accepts arrives
                        // here, for example 403 or 500. Its text is decoded as ErrorResponse.
                        // Empty text leaves error null, but the status is still reported.
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        // ErrorInfo.Details takes message, error and code positionally, in that
                        // order. The argument order at this call therefore decides which field
                        // each value lands in.
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    // Reached when reading or decoding fails. Here the first Details slot, which
                    // holds the server message in the branch above, receives the raw body text,
                    // and the third slot receives the HTTP status. For example, a 502 with an HTML
                    // body yields Details(html, null, 502) together with the cause.
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                // A throwable from requestToJoin itself ends here, as does one from the second
                // bodyAsText in the inner catch. ErrorInfo then has neither status nor details,
                // only the cause.
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * restrict and userIds are forwarded unchanged. An empty userIds list reaches the
     * handler as given. Result handling matches requestToJoinMeeting.
     */
    public suspend fun restrictOrUnRestrictUnMute(
        meetingCode: String,
        restrict: Boolean,
        userIds: List<String>,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // The setUnmuteRestriction member near the end of the class calls the same handler
                // method, setUnmuteRestriction. This wrapper differs from it in three ways: it
                // runs on Dispatchers.IO, tests isSuccess instead of isRetryableStatus, and builds
                // ErrorInfo instead of ApiError.
                val response = meetingsAPIHandler.setUnmuteRestriction(meetingCode, restrict, userIds, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        // With ApiResponse<Unit>, data is either null for empty text or Unit.
                        // Callers learn the outcome from the success or failure shape and the
                        // status, not from data.
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    // onRequestFinished runs first on this path. It has therefore already been
                    // called when the status is read and the body is read a second time below,
                    // even if that second read throws.
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls ConferenceClient.retryConference with meetingCode and two fixed true arguments.
     * Callers cannot pass other values for those two through this method.
     */
    public suspend fun retry(meetingCode: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            // The outer try wraps the handler call and everything nested under it. The inner try
            // starts only once a response exists, which is what lets the inner catch use
            // response.status.
            try {
                val response = meetingsAPIHandler.retryConference(meetingCode, true, true)
                try {
                    val bodyText = response.bodyAsText()
                    // A 200 with empty text returns success(null, 200, headers). A 200 whose
                    // non-empty text does not decode as Unit throws, and the catch returns a
                    // failure carrying 200. A 2xx status alone therefore does not promise a
                    // success result.
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    // A failure from this catch carries the throwable as ErrorInfo's cause, which
                    // the non-success branch never sets. A cause next to a status therefore marks
                    // a read or decode failure rather than an error status.
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Sends only meetingCode, through ConferenceClient.ringConference. ringUser rings through
     * ringPeer with a user id, and cancelAllRing calls stopRinging with the same single argument
     * as this method.
     */
    public suspend fun ringAll(meetingCode: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.ringConference(meetingCode)
                try {
                    val bodyText = response.bodyAsText()
                    // isSuccess is Ktor's test for a status value from 200 to 299. A 3xx reply
                    // that reaches this line is therefore handled as an error and decoded as
                    // ErrorResponse.
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                // If ringConference throws before any response exists, the request ends here with
                // a null status, and the ErrorInfo holds only the cause.
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * This rings one user. Result handling
     * matches requestToJoinMeeting.
     */
    public suspend fun ringUser(meetingCode: String, userId: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // userId is sent to ringPeer exactly as given. An empty string is not rejected
                // here and reaches the handler.
                val response = meetingsAPIHandler.ringPeer(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * mediaType is passed through as given. isEnabled is always present because it
     * is a non-null Boolean. Result handling matches requestToJoinMeeting.
     */
    public suspend fun sendAudioVideoStatus(
        meetingCode: String,
        mediaType: MediaType2,
        isEnabled: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // This wrapper is named sendAudioVideoStatus, but the handler method it calls is
                // updateConnectionStatus.
                val response = meetingsAPIHandler.updateConnectionStatus(meetingCode, mediaType, isEnabled, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        // mediaType and isEnabled only shape the request. The reply is still
                        // decoded as Unit, so data never carries any state back to the caller.
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Sends the SDP answer through ConferenceClient.answerCall with meetingCode, streamType,
     * userId, sdp, isHLS and timestamp, in that order. A null timestamp is forwarded as null.
     */
    public suspend fun sendAnswerSDP(
        meetingCode: String,
        streamType: StreamType,
        userId: String,
        sdp: String,
        isHLS: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.answerCall(meetingCode, streamType, userId, sdp, isHLS, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    // After a decode failure on a 2xx reply, this path still returns a failure.
                    // The outcome therefore depends on whether the body decodes, as well as on the
                    // status.
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * logs is a JsonElement and is passed through as given. Result handling matches requestToJoinMeeting.
     */
    public suspend fun sendClientLogs(meetingCode: String, logs: JsonElement?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // logs may be null and is forwarded as null. This method neither serializes nor
                // inspects the JsonElement; it only hands it to the handler.
                val response = meetingsAPIHandler.sendClientLogs(meetingCode, logs)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * candidates is a list of strings and is forwarded as is. Both isMLineIndex and isHLS
     * are non-null flags. Result handling matches requestToJoinMeeting.
     */
    public suspend fun sendIceCandidate(
        meetingCode: String,
        streamType: StreamType,
        candidates: List<String>,
        isMLineIndex: Boolean,
        isHLS: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // Uses the same handler method as sendIceCandidates near the top, but the first
                // argument is meetingCode and the two Boolean positions get isMLineIndex and
                // isHLS. Both flags are Boolean, so swapping them at this call would still
                // compile.
                val response = meetingsAPIHandler.sendIceCandidates(meetingCode, streamType, candidates, isMLineIndex, isHLS, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Overloads the first sendOfferSDP: both call ConferenceClient.sendOffer with seven arguments
     * of the same types. The overload is chosen by this method's own parameters, which number
     * seven here and eight there. This one returns ApiResponse<Unit>, runs on Dispatchers.IO and
     * calls MeetingClient.onRequestFinished.
     */
    public suspend fun sendOfferSDP(
        meetingCode: String,
        streamType: StreamType,
        userId: String,
        sdp: String,
        isRelay: Boolean,
        isHLS: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // isRelay and isHLS fill the two Boolean positions that the first overload fills
                // with isLeft and isRight. userId takes the position that overload fills with
                // offerSdp.
                val response = meetingsAPIHandler.sendOffer(meetingCode, streamType, userId, sdp, isRelay, isHLS, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * The reconnection request is keyed by streamType and userId. Both are
     * forwarded unchanged. Result handling matches requestToJoinMeeting.
     */
    public suspend fun sendReconnectionRequest(
        meetingCode: String,
        streamType: StreamType,
        userId: String,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // userId takes the position that sendReconnection fills with sessionId, and
                // meetingCode takes the one it fills with accessToken. Both methods reach
                // ConferenceClient.reconnectConference.
                val response = meetingsAPIHandler.reconnectConference(meetingCode, streamType, userId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Routes through ConferenceClient.answerPeerCall, the handler method that the answerPeerCall
     * member further down also calls. Here userId and streamId fill the second and third
     * positions, and isHLS fills the Boolean.
     */
    public suspend fun sendScreenShareAnswerSDP(
        meetingCode: String,
        userId: String,
        streamId: String,
        sdp: String,
        isHLS: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.answerPeerCall(meetingCode, userId, streamId, sdp, isHLS, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls ConferenceClient.reconnectPeer with meetingCode, userId, streamId and timestamp. The
     * reconnectPeer member calls the same method with meetingId, peerId and callId.
     */
    public suspend fun sendScreenShareConnectionRequest(
        meetingCode: String,
        userId: String,
        streamId: String,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.reconnectPeer(meetingCode, userId, streamId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls sendPeerIceCandidates with meetingCode, userId, candidates and timestamp. Unlike
     * sendIceCandidate, there is no streamType or flag, and the list is forwarded without checks.
     */
    public suspend fun sendScreenShareIceCandidate(
        meetingCode: String,
        userId: String,
        candidates: List<String>,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.sendPeerIceCandidates(meetingCode, userId, candidates, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * This runs on the caller's thread and does not switch dispatchers. It does not notify
     * MeetingClient.onRequestFinished, and any exception from the handler propagates to the caller.
     */
    public fun setConfig(value: String?) {
        // value, which may be null, goes straight to setRtcpSessionId. The method returns nothing,
        // so the caller gets no result from it to confirm the change.
        meetingsAPIHandler.setRtcpSessionId(value)
    }


    /**
     * Forwards all eleven arguments to ConferenceClient.initiateConference in declaration order,
     * from meetingCode to isTurns. The handler member further down calls the same handler method
     * with its own eleven arguments.
     */
    public suspend fun startMeeting(
        meetingCode: String,
        userId: String,
        name: String?,
        isAudioOn: Boolean,
        isVideoOn: Boolean,
        audioSessionId: String,
        iceServers: JsonObject,
        videoSessionId: String,
        timestamp: Long?,
        isAllowed: Boolean,
        isTurns: Boolean
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // name may be null, and iceServers is a JsonObject passed as the same reference.
                // Neither is checked or copied in this method.
                val response = meetingsAPIHandler.initiateConference(meetingCode, userId, name, isAudioOn, isVideoOn, audioSessionId, iceServers, videoSessionId, timestamp, isAllowed, isTurns)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * The handler receives streamId before userId, matching this method's own parameter order. The
     * screen-share answer and connection wrappers above pass userId before streamId. fetchCount
     * calls the same handler method.
     */
    public suspend fun startScreenShare(
        meetingCode: String,
        streamId: String,
        userId: String,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.startScreenShare(meetingCode, streamId, userId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Sends only meetingCode and an optional timestamp through ConferenceClient.stopScreenShare.
     * controlsPanel reaches the same handler method.
     */
    public suspend fun stopScreenShare(meetingCode: String, timestamp: Long?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.stopScreenShare(meetingCode, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * The whole userIds list goes in one request. An empty list is forwarded as given.
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun approveAllJoinRequest(meetingCode: String, userIds: List<String>): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // The outcome is a single ApiResponse for the whole list, with no per-user result.
                // approveAllJoins further down reaches the same handler method through fetchList,
                // with isRetryableStatus as its status test.
                val response = meetingsAPIHandler.approveAllJoins(meetingCode, userIds)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Approves one user through ConferenceClient.approveJoin. approveJoin further down sends the
     * same two values through fetchPair.
     */
    public suspend fun approveRequestToJoin(meetingCode: String, userId: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.approveJoin(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Forwards meetingCode, role and userId in that order. role is a plain String and reaches the
     * handler unchanged, whatever its value.
     */
    public suspend fun assignHost(
        meetingCode: String,
        role: String,
        userId: String
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.assignHost(meetingCode, role, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    public suspend fun assignSpotlight(
        meetingCode: String,
        userIds: List<String>,
        isEnabled: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // This wrapper is named assignSpotlight, but the handler method it calls is
                // setSpotlight.
                val response = meetingsAPIHandler.setSpotlight(meetingCode, userIds, isEnabled, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        // isEnabled true and false take the same path here. A 2xx reply with empty
                        // text returns data null either way.
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls ConferenceClient.stopRinging with meetingCode only; like ringAll, it takes no user id.
     */
    public suspend fun cancelAllRing(meetingCode: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.stopRinging(meetingCode)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls stopPeerRinging with meetingCode and userId, matching the two values that ringUser
     * passes to ringPeer.
     */
    public suspend fun cancelRingUser(meetingCode: String, userId: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.stopPeerRinging(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * The handler method called is restrictSpeakerVideo. isVisible is passed straight through as
     * its Boolean with no inversion, so whatever meaning the handler gives that flag applies as
     * is.
     */
    public suspend fun configureOtherSpeakersVisibilityInSpotlight(
        meetingCode: String,
        isVisible: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.restrictSpeakerVideo(meetingCode, isVisible, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls ConferenceClient.removeSpotlight with meetingCode and timestamp only. The
     * removeSpotlight member of this class is a different wrapper that calls fetchPeerSpotlight
     * with a user id.
     */
    public suspend fun disableSpotlight(meetingCode: String, timestamp: Long?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.removeSpotlight(meetingCode, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls muteVideo. enableMeetingVideo calls unmuteVideo with the same two arguments, so the
     * pair differ only in the handler method.
     */
    public suspend fun disableMeetingVideo(meetingCode: String, timestamp: Long?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.muteVideo(meetingCode, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * No state is kept between this method and disableMeetingVideo. Two calls in a row send two
     * requests and return two independent results.
     */
    public suspend fun enableMeetingVideo(meetingCode: String, timestamp: Long?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.unmuteVideo(meetingCode, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls ConferenceClient.endConference with meetingCode and an optional timestamp. The result
     * reports only this request, and nothing in this class changes when it succeeds.
     */
    public suspend fun endMeeting(meetingCode: String, timestamp: Long?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.endConference(meetingCode, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls endPeerScreenShare with meetingCode and userId and no timestamp. stopScreenShare, by
     * contrast, sends a timestamp and no user id.
     */
    public suspend fun endScreenShare(meetingCode: String, userId: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.endPeerScreenShare(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls ConferenceClient.validateUser with identifier, secret, customerId and meetingRestURL,
     * in that order. A success body is decoded as Unit, so the reply's content is not exposed
     * through data. validate further down calls the same handler method and decodes
     * ClientTokenResponse instead.
     */
    public suspend fun getClientToken(
        identifier: String,
        secret: String,
        customerId: String,
        meetingRestURL: String
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // secret is only passed on to the handler; this method neither logs it nor keeps
                // it.
                val response = meetingsAPIHandler.validateUser(identifier, secret, customerId, meetingRestURL)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls ConferenceClient.getConference with meetingCode and role. On an isSuccess status, the
     * body becomes MeetingDetailsResponse. This method and getParticipants are the only ErrorInfo
     * wrappers whose data is not Unit.
     */
    public suspend fun getMeetingInfo(meetingCode: String, role: String): ApiResponse<MeetingDetailsResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.getConference(meetingCode, role)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        // The decode uses MeetingDetailsResponse.Serializer.INSTANCE and casts the
                        // result to MeetingDetailsResponse?. Empty text gives null, so a caller
                        // must handle a success with no details. Text that this serializer cannot
                        // decode throws to the catch below.
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString(MeetingDetailsResponse.Serializer.INSTANCE, bodyText) as MeetingDetailsResponse? else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    // After a details decode failure, the result is a failure even though the
                    // server answered 2xx. ErrorInfo carries that code, e.g. 200, with the raw
                    // JSON in the first Details slot and the exception as cause.
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    public suspend fun getParticipants(meetingCode: String): ApiResponse<WaitingRoomResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.getParticipantsDetails(meetingCode)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        // getParticipantsDetails is called with meetingCode only. A non-empty
                        // success body is decoded with WaitingRoomResponse.serializer(), and empty
                        // text gives data null.
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString(WaitingRoomResponse.serializer(), bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls getIpDetails with meetingCode and userId but decodes the success body as Unit, so data
     * never holds any value from the reply. Only empty text, or a body that decodes as Unit, keeps
     * the result a success.
     */
    public suspend fun getUserIp(meetingCode: String, userId: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.getIpDetails(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Forwards nine arguments to ConferenceClient.joinConference in declaration order. userId may
     * be null, and iceServers and sessionId are passed as given.
     */
    public suspend fun joinMeeting(
        meetingCode: String,
        userId: String?,
        isAudioOn: Boolean,
        isVideoOn: Boolean,
        name: String,
        isTurns: Boolean,
        iceServers: JsonObject,
        sessionId: String,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.joinConference(meetingCode, userId, isAudioOn, isVideoOn, name, isTurns, iceServers, sessionId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * userName is last among this method's parameters and defaults to null, but it is passed
     * second to leaveConference, before userId. The call order is meetingCode, userName, userId,
     * timestamp. Callers that omit userName send null in that position.
     */
    public suspend fun leaveMeeting(
        meetingCode: String,
        userId: String,
        timestamp: Long?,
        userName: String? = null
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.leaveConference(meetingCode, userName, userId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls makeCohost with meetingCode and userId. removeCoHost sends the same two values through
     * revokeCohost.
     */
    public suspend fun makeCoHost(meetingCode: String, userId: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.makeCohost(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Forwards meetingCode, isAllowed, userIds, isMuted and timestamp to muteConference, in that
     * order. Both flags are Boolean, so swapping isAllowed and isMuted at this call would still
     * compile. userIds is sent as given, even when empty.
     */
    public suspend fun muteAllOrAskToUnmuteAllAttendee(
        meetingCode: String,
        isAllowed: Boolean,
        userIds: List<String>,
        isMuted: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.muteConference(meetingCode, isAllowed, userIds, isMuted, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * mutePeer receives meetingCode, userId, isAudio, isMuted and timestamp. isAudio and isMuted
     * are adjacent Booleans, so the compiler does not check their order here.
     */
    public suspend fun muteOrAskToUnMute(
        meetingCode: String,
        userId: String,
        isAudio: Boolean,
        isMuted: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.mutePeer(meetingCode, userId, isAudio, isMuted, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls rejectJoin with meetingCode and userId, the same two values that approveRequestToJoin
     * passes to approveJoin.
     */
    public suspend fun rejectClientToJoin(meetingCode: String, userId: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.rejectJoin(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * Calls the same handler method, revokeCohost, as the revokeCohost member near the end of the
     * class. This one runs on Dispatchers.IO, tests isSuccess and builds ErrorInfo. That one stays
     * on the caller's dispatcher, tests isRetryableStatus and builds ApiError.
     */
    public suspend fun removeCoHost(meetingCode: String, userId: String): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.revokeCohost(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }


    /**
     * The handler method called is fetchPeerSpotlight, with meetingCode, userId and timestamp. The
     * fetchPeerSpotlight member further down calls the same method with the same kind of
     * arguments.
     */
    public suspend fun removeSpotlight(
        meetingCode: String,
        userId: String,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.fetchPeerSpotlight(meetingCode, userId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (response.status.isSuccess()) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.success(data, response.status.value, response.headers.toMap())
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        MeetingClient.onRequestFinished()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    MeetingClient.onRequestFinished()
                    val statusCode = response.status.value
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }



    /**
     * Calls ConferenceClient.answerPeerCall with meetingId, peerId, callId, sdp, video and
     * timeout. This method and the two after it run on the caller's dispatcher, test
     * isRetryableStatus and build ApiError. They type the result as ApiResponse<Any?>, even though
     * a success body is decoded with Unit.serializer().
     */
    public suspend fun answerPeerCall(roomId: String, meetingId: String, peerId: String, callId: String, sdp: String, video: Boolean, timeout: Long?): ApiResponse<Any?> {
        return try {
          val response = meetingsAPIHandler.answerPeerCall(meetingId, peerId, callId, sdp, video, timeout)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    // Unit.serializer() is the explicit form of the reified decode that the
                    // wrappers above use. Empty text still gives null data.
                    val body = if (raw.isNotEmpty()) apiJson.decodeFromString(Unit.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.success(body, response.status.value, response.headers.toMap())
                } else {
                    val errorResponse = if (raw.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(raw) else null
                    MeetingClient.onRequestFinished()
                    // ErrorBody is built with named arguments, so the order written here does not
                    // matter, unlike the positional Details calls in the wrappers above.
                    val error = ApiError(response.status.value, ErrorBody(message = errorResponse?.message, error = errorResponse?.error, code = errorResponse?.code))
                    ApiResponse.failure(error, response.status.value)
                }
            } catch (e: Throwable) {
                // On this path the raw text goes into ErrorBody.message, whereas fetchTriple and
                // the three methods at the top place it in ErrorBody.error. code carries the HTTP
                // status in both.
                MeetingClient.onRequestFinished()
                // The body is read again so that it can be attached to the error
                ApiResponse.failure<Any?>(ApiError(response.status.value, ErrorBody(message = response.bodyAsText(), error = null, code = response.status.value), e))
            }
        } catch (e: Throwable) {
            // A throwable from the handler call, or from the body read in the inner catch, ends
            // here, and status and body are both null.
            MeetingClient.onRequestFinished()
            ApiResponse.failure<Any?>(ApiError(null, null, e))
        }
    }


    /**
     * Sends candidates with meetingId and peerId through sendPeerIceCandidates, the method that
     * sendScreenShareIceCandidate also uses. The reply is mapped as in answerPeerCall.
     */
    public suspend fun sendPeerIceCandidates(
        roomId: String,
        meetingId: String,
        peerId: String,
        candidates: List<String>,
        timeout: Long?
    ): ApiResponse<Any?> {
        return try {
            val response = meetingsAPIHandler.sendPeerIceCandidates(meetingId, peerId, candidates, timeout)
            try {
                val raw = response.bodyAsText()
                // When isRetryableStatus rejects the status, the text is decoded as ErrorResponse.
                // Empty text gives a failure whose ErrorBody fields are all null, while status
                // keeps the HTTP code.
                if (response.status.isRetryableStatus()) {
                    val body = if (raw.isNotEmpty()) apiJson.decodeFromString(Unit.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.success(body, response.status.value, response.headers.toMap())
                } else {
                    val errorResponse = if (raw.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(raw) else null
                    MeetingClient.onRequestFinished()
                    val error = ApiError(response.status.value, ErrorBody(message = errorResponse?.message, error = errorResponse?.error, code = errorResponse?.code))
                    ApiResponse.failure(error, response.status.value)
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                // The body is read again so that it can be attached to the error
                ApiResponse.failure<Any?>(ApiError(response.status.value, ErrorBody(message = response.bodyAsText(), error = null, code = response.status.value), e))
            }
        } catch (e: Throwable) {
            MeetingClient.onRequestFinished()
            ApiResponse.failure<Any?>(ApiError(null, null, e))
        }
    }


    /**
     * Calls reconnectPeer with meetingId, peerId, callId and timeout, and maps the reply exactly
     * as answerPeerCall does.
     */
    public suspend fun reconnectPeer(roomId: String, meetingId: String, peerId: String, callId: String, timeout: Long?): ApiResponse<Any?> {
        return try {
            val response = meetingsAPIHandler.reconnectPeer(meetingId, peerId, callId, timeout)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    val body = if (raw.isNotEmpty()) apiJson.decodeFromString(Unit.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.success(body, response.status.value, response.headers.toMap())
                } else {
                    val errorResponse = if (raw.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(raw) else null
                    MeetingClient.onRequestFinished()
                    val error = ApiError(response.status.value, ErrorBody(message = errorResponse?.message, error = errorResponse?.error, code = errorResponse?.code))
                    ApiResponse.failure(error, response.status.value)
                }
            } catch (e: Throwable) {
                MeetingClient.onRequestFinished()
                // The body is read again so that it can be attached to the error
                ApiResponse.failure<Any?>(ApiError(response.status.value, ErrorBody(message = response.bodyAsText(), error = null, code = response.status.value), e))
            }
        } catch (e: Throwable) {
            MeetingClient.onRequestFinished()
            ApiResponse.failure<Any?>(ApiError(null, null, e))
        }
    }



    /**
     * Calls ConferenceClient.initiateConference on Dispatchers.IO, passing its eleven arguments in
     * declaration order; startMeeting uses the same handler method. The return type is inferred
     * from the withContext block, whose branches leave early with return@withContext.
     */
    suspend fun handler(
        slug: String,
        displayName: String,
        committees: String,
        listScreenShares: Boolean,
        stopExisting: Boolean,
        notes: String,
        settings: JsonObject,
        mode: String,
        months: Long?,
        recordMeeting: Boolean,
        pstnMeeting: Boolean,
    ) = withContext(Dispatchers.IO) {
        try {
            val response = meetingsAPIHandler.initiateConference(
                slug, displayName, committees, listScreenShares, stopExisting, notes, settings, mode, months,
                recordMeeting, pstnMeeting,
            )
            try {
                val text = response.bodyAsText()
                // isSuccess decides the branch here, as in the ErrorInfo wrappers above, but
                // errors are built as ApiError, as in the fetch helpers.
                if (response.status.isSuccess()) {
                    val body = if (text.isNotEmpty()) json.decodeFromString(Unit.serializer(), text) else null
                    MeetingClient.onRequestFinished()
                    // return@withContext leaves the block with this value. Without it, execution
                    // would fall through into the error decoding below, even for a 2xx reply.
                    return@withContext ApiResponse.success(body, response.status.value, response.headers.toMap())
                }
                // Only statuses that isSuccess rejects get here, since the success branch has
                // already returned. For example, a 500 with empty text gives an ApiError with
                // status 500 and an ErrorBody whose code, error and message are all null.
                val errorResponse = if (text.isNotEmpty()) json.decodeFromString<ErrorResponse>(text) else null
                MeetingClient.onRequestFinished()
                return@withContext ApiResponse.failure(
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
                // In this fallback the raw text goes to ErrorBody.message and the HTTP status goes
                // to code. The exception is attached as cause, and no separate status argument is
                // passed to failure.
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
            MeetingClient.onRequestFinished()
            // This expression is the block's value when the handler call throws, so it needs no
            // return label.
            ApiResponse.failure(ApiResponse.ApiError(null, null, e))
        }
    }


    /**
     * Same response mapping as handler, for the count request; a success body is decoded with Unit.serializer()
     * as well.
     */
    suspend fun fetchCount(
        slug: String,
        attendingList: String,
        invitedList: String,
        pauseOnShare: Long?,
    ) = withContext(Dispatchers.IO) {
        try {
            // Calls ConferenceClient.startScreenShare with slug, attendingList, invitedList and
            // pauseOnShare, in that order. The startScreenShare wrapper above calls the same
            // handler method.
            val response = meetingsAPIHandler.startScreenShare(slug, attendingList, invitedList, pauseOnShare)
            try {
                val text = response.bodyAsText()
                // A 2xx reply with empty text returns success(null, status, headers) at once, and
                // the error decode below never runs for it.
                if (response.status.isSuccess()) {
                    val body = if (text.isNotEmpty()) json.decodeFromString(Unit.serializer(), text) else null
                    MeetingClient.onRequestFinished()
                    return@withContext ApiResponse.success(body, response.status.value, response.headers.toMap())
                }
                val errorResponse = if (text.isNotEmpty()) json.decodeFromString<ErrorResponse>(text) else null
                MeetingClient.onRequestFinished()
                return@withContext ApiResponse.failure(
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
                // The second bodyAsText here can throw as well; that throwable leaves this catch,
                // and the outer catch returns the failure with a null status.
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
            MeetingClient.onRequestFinished()
            ApiResponse.failure(ApiResponse.ApiError(null, null, e))
        }
    }


    /**
     * Same response mapping as handler, for the controls panel request, and a success body is also
     * decoded with Unit.serializer().
     */
    suspend fun controlsPanel(slug: String, stopExisting: Long?) = withContext(Dispatchers.IO) {
        try {
            // stopExisting is the optional Long passed as the second argument of stopScreenShare,
            // the position that the stopScreenShare wrapper above fills with timestamp.
            val response = meetingsAPIHandler.stopScreenShare(slug, stopExisting)
            try {
                val text = response.bodyAsText()
                if (response.status.isSuccess()) {
                    val body = if (text.isNotEmpty()) json.decodeFromString(Unit.serializer(), text) else null
                    MeetingClient.onRequestFinished()
                    return@withContext ApiResponse.success(body, response.status.value, response.headers.toMap())
                }
                val errorResponse = if (text.isNotEmpty()) json.decodeFromString<ErrorResponse>(text) else null
                MeetingClient.onRequestFinished()
                return@withContext ApiResponse.failure(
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
            MeetingClient.onRequestFinished()
            ApiResponse.failure(ApiResponse.ApiError(null, null, e))
        }
    }



    /**
     * Every request is made with this object as the ConferenceClient receiver.
     */
    private val scope = meetingsAPIHandler


    /**
     * The lambda's receiver is ConferenceClient and it must return HttpResponse, so this call goes
     * to the client's own updateClientToken and does not recurse into this function. approveAllJoins
     * and approveJoin bind the same way.
     */
    suspend fun updateClientToken(
        clientId: String,
        clientToken: String,
        pushConversationId: String,
    ): ApiResponse<UpdateClientTokenResponse> = fetchTriple(
        method = { partA, partB, partC -> updateClientToken(partA, partB, partC) },
        partA = clientId,
        partB = clientToken,
        partC = pushConversationId,
    )


    /**
     * approveAllJoinRequest calls the same handler method, but this path stays on the caller's
     * dispatcher and tests isRetryableStatus inside fetchList. The result is ApiResponse<*>, so
     * data has no static type for callers.
     */
    suspend fun approveAllJoins(
        roomId: String,
        reviewedUserIds: List<String>,
    ): ApiResponse<*> = fetchList(
        method = { first, second -> approveAllJoins(first, second) },
        first = roomId,
        second = reviewedUserIds
    )


    /**
     * approveRequestToJoin calls the same handler method. This one differs in its status test
     * (isRetryableStatus, inside fetchPair), its dispatcher (the caller's) and its error type
     * (ApiError).
     */
    suspend fun approveJoin(
        roomId: String,
        reviewedUserId: String,
    ): ApiResponse<*> = fetchPair(
        method = { first, second -> approveJoin(first, second) },
        first = roomId,
        second = reviewedUserId
    )


    /**
     * This shared pipeline turns an HttpResponse into an ApiResponse. The steps are: send, read
     * the body, decode by status, and map any exception to a failure. fetchList, fetchPair and
     * fetchQuad repeat it step for step. They differ only in argument shape and success
     * serializer: this one uses UpdateClientTokenResponse, the others Unit.serializer().
     */
    private suspend fun fetchTriple(
        method: suspend ConferenceClient.(String, String, String) -> HttpResponse,
        partA: String,
        partB: String,
        partC: String,
    ): ApiResponse<UpdateClientTokenResponse> =
        runCatching {
            // method is a ConferenceClient extension lambda, so scope.method runs it with scope as
            // the receiver. Any throwable from the request is captured by this runCatching and
            // handled by getOrElse at the end.
            scope.method(partA, partB, partC)
        }.mapCatching { response ->
            runCatching {
                // Reading, decoding and building the result run in an inner runCatching. This
                // keeps a read or decode failure apart from a failed request: the former still has
                // the response and its status.
                val raw = response.bodyAsText()
                // Only statuses that isRetryableStatus accepts are decoded as
                // UpdateClientTokenResponse; any other status is decoded as ErrorResponse.
                if (response.status.isRetryableStatus()) {
                    // Empty text gives data null, so a caller can receive a success with no token.
                    // Non-empty text that the serializer rejects moves to the fold's onFailure.
                    val data = if (raw.isNotEmpty()) json.decodeFromString(
                        UpdateClientTokenResponse.serializer(),
                        raw
                    ) else null
                    // MeetingClient.onRequestFinished is called on each exit path before the
                    // result is built. That covers both branches, the parse-failure fold and the
                    // outer getOrElse.
                    MeetingClient.onRequestFinished()
                    ApiResponse.success(
                        data = data,
                        status = response.status.value,
                        headers = response.headers.toMap()
                    )
                } else {
                    // ErrorResponse.serializer() is passed explicitly, and its error, message and
                    // code are copied into ErrorBody by name below. Empty text leaves all three
                    // null.
                    val error = if (raw.isNotEmpty()) json.decodeFromString(
                        ErrorResponse.serializer(),
                        raw
                    ) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.failure(
                        ApiResponse.ApiError(
                            status = response.status.value,
                            body = ApiResponse.ApiError.ErrorBody(
                                error = error?.error,
                                message = error?.message,
                                code = error?.code
                            )
                        ),
                        response.status.value
                    )
                }
            }.fold(
                onSuccess = { it },
                onFailure = {
                    // Reading or parsing failed: report the raw body with the HTTP status.
                    MeetingClient.onRequestFinished()
                    val raw = response.bodyAsText()
                    ApiResponse.failure(
                        ApiResponse.ApiError(
                            status = response.status.value,
                            body = ApiResponse.ApiError.ErrorBody(
                                error = raw,
                                message = null,
                                code = response.status.value
                            ),
                            cause = it
                        )
                    )
                }
            )
        }.getOrElse {
            // getOrElse receives a throwable from the request and also one raised inside
            // mapCatching, for example when the second bodyAsText in onFailure throws. Either way,
            // the result has a null status and body.
            MeetingClient.onRequestFinished()
            ApiResponse.failure(ApiResponse.ApiError(status = null, body = null, cause = it))
        }


    /**
     * Same steps as fetchTriple for a String and a List<String>, with Unit as the success type.
     * Because it is private, only approveAllJoins uses it in this class.
     */
    private suspend fun fetchList(
        method: suspend ConferenceClient.(String, List<String>) -> HttpResponse,
        first: String,
        second: List<String>,
    ): ApiResponse<*> = runCatching {
        // The list is handed to the lambda as is; an empty list still makes one request.
        scope.method(first, second)
    }.mapCatching { response ->
        runCatching {
            val raw = response.bodyAsText()
            if (response.status.isRetryableStatus()) {
                // A non-empty success body must decode as Unit. data is then Unit, or null for
                // empty text.
                val data = if (raw.isNotEmpty()) json.decodeFromString(
                    Unit.serializer(),
                    raw
                ) else null
                MeetingClient.onRequestFinished()
                ApiResponse.success(
                    data = data,
                    status = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                val error = if (raw.isNotEmpty()) json.decodeFromString(
                    ErrorResponse.serializer(),
                    raw
                ) else null
                MeetingClient.onRequestFinished()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        body = ApiResponse.ApiError.ErrorBody(
                            error = error?.error,
                            message = error?.message,
                            code = error?.code
                        )
                    ),
                    response.status.value
                )
            }
        }.fold(
            onSuccess = { it },
            onFailure = {
                MeetingClient.onRequestFinished()
                val raw = response.bodyAsText()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        body = ApiResponse.ApiError.ErrorBody(
                            error = raw,
                            message = null,
                            code = response.status.value
                        ),
                        cause = it
                    )
                )
            }
        )
    }.getOrElse {
        // As in fetchTriple, any throwable that escapes the inner fold, including one from the
        // second body read, gives a failure with a null status and body.
        MeetingClient.onRequestFinished()
        ApiResponse.failure(ApiResponse.ApiError(status = null, body = null, cause = it))
    }


    /**
     * fetchTriple's steps for two String arguments, with Unit as the success type. Because it is
     * private, only approveJoin uses it in this class.
     */
    private suspend fun fetchPair(
        method: suspend ConferenceClient.(String, String) -> HttpResponse,
        first: String,
        second: String,
    ): ApiResponse<*> = runCatching {
        scope.method(first, second)
    }.mapCatching { response ->
        runCatching {
            val raw = response.bodyAsText()
            // The status test is isRetryableStatus, so approveJoin and approveRequestToJoin share
            // a handler method but not the test that picks the branch.
            if (response.status.isRetryableStatus()) {
                val data = if (raw.isNotEmpty()) json.decodeFromString(
                    Unit.serializer(),
                    raw
                ) else null
                MeetingClient.onRequestFinished()
                ApiResponse.success(
                    data = data,
                    status = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                val error = if (raw.isNotEmpty()) json.decodeFromString(
                    ErrorResponse.serializer(),
                    raw
                ) else null
                MeetingClient.onRequestFinished()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        body = ApiResponse.ApiError.ErrorBody(
                            error = error?.error,
                            message = error?.message,
                            code = error?.code
                        )
                    ),
                    response.status.value
                )
            }
        }.fold(
            onSuccess = { it },
            onFailure = {
                MeetingClient.onRequestFinished()
                val raw = response.bodyAsText()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        body = ApiResponse.ApiError.ErrorBody(
                            error = raw,
                            message = null,
                            code = response.status.value
                        ),
                        cause = it
                    )
                )
            }
        )
    }.getOrElse {
        MeetingClient.onRequestFinished()
        ApiResponse.failure(ApiResponse.ApiError(status = null, body = null, cause = it))
    }


    /**
     * fetchTriple's steps for two Strings and a nullable third String, with Unit as the success
     * type. third is handed to the lambda as is, null included.
     */
    private suspend fun fetchQuad(
        method: suspend ConferenceClient.(String, String, String?) -> HttpResponse,
        first: String,
        second: String,
        third: String?,
    ): ApiResponse<*> = runCatching {
        // scope.method invokes the lambda on the shared ConferenceClient, and a throwable here
        // goes straight to getOrElse.
        scope.method(first, second, third)
    }.mapCatching { response ->
        runCatching {
            val raw = response.bodyAsText()
            if (response.status.isRetryableStatus()) {
                val data = if (raw.isNotEmpty()) json.decodeFromString(
                    Unit.serializer(),
                    raw
                ) else null
                MeetingClient.onRequestFinished()
                ApiResponse.success(
                    data = data,
                    status = response.status.value,
                    headers = response.headers.toMap()
                )
            } else {
                val error = if (raw.isNotEmpty()) json.decodeFromString(
                    ErrorResponse.serializer(),
                    raw
                ) else null
                MeetingClient.onRequestFinished()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        body = ApiResponse.ApiError.ErrorBody(
                            error = error?.error,
                            message = error?.message,
                            code = error?.code
                        )
                    ),
                    response.status.value
                )
            }
        }.fold(
            onSuccess = { it },
            onFailure = {
                MeetingClient.onRequestFinished()
                val raw = response.bodyAsText()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        body = ApiResponse.ApiError.ErrorBody(
                            error = raw,
                            message = null,
                            code = response.status.value
                        ),
                        cause = it
                    )
                )
            }
        )
    }.getOrElse {
        MeetingClient.onRequestFinished()
        ApiResponse.failure(ApiResponse.ApiError(status = null, body = null, cause = it))
    }



    /**
     * Every path through this call reports the request as finished on MeetingClient.onRequestFinished, whether the
     * exchange succeeds, fails or never produces a response.
     */
    suspend fun revokeCohost(meetingId: String, participantId: String): ApiResponse<*> {
        return try {
            // Calls the handler's revokeCohost with meetingId and participantId on the caller's
            // dispatcher; removeCoHost calls the same method.
            val response = meetingsAPIHandler.revokeCohost(meetingId, participantId)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    val value = if (raw.isNotEmpty()) json.decodeFromString(Unit.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.success(value, response.status.value, response.headers.toMap())
                } else {
                    // ErrorBody is built positionally here, with e?.error first, e?.message second
                    // and e?.code third. The ErrorInfo.Details calls earlier pass the message
                    // first, so position decides where each value lands.
                    val e = if (raw.isNotEmpty()) json.decodeFromString(ErrorResponse.Companion.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.failure(
                        ApiError(
                            status = response.status.value,
                            body = ApiError.ErrorBody(e?.error, e?.message, e?.code),
                        ),
                        response.status.value,
                    )
                }
            } catch (t: Throwable) {
                // The fallback passes the raw text first, null second and the HTTP status third to
                // ErrorBody, with the throwable as cause.
                MeetingClient.onRequestFinished()
                val statusCode = response.status.value
                ApiResponse.failure(ApiError(statusCode, ApiError.ErrorBody(response.bodyAsText(), null, statusCode), cause = t))
            }
        } catch (t: Throwable) {
            MeetingClient.onRequestFinished()
            ApiResponse.failure<Any?>(ApiError(null, null, t))
        }
    }


    /**
     * Calls the handler's fetchPeerSpotlight with meetingId, participantId and timestamp;
     * removeSpotlight calls the same method. The reply is mapped as in revokeCohost.
     */
    suspend fun fetchPeerSpotlight(meetingId: String, participantId: String, timestamp: Long?): ApiResponse<*> {
        return try {
            val response = meetingsAPIHandler.fetchPeerSpotlight(meetingId, participantId, timestamp)
            try {
                val raw = response.bodyAsText()
                // For a status that isRetryableStatus accepts, empty text returns success with
                // null data and the HTTP status. Non-empty text must decode as Unit; otherwise the
                // catch returns a failure carrying that same status.
                if (response.status.isRetryableStatus()) {
                    val value = if (raw.isNotEmpty()) json.decodeFromString(Unit.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.success(value, response.status.value, response.headers.toMap())
                } else {
                    val e = if (raw.isNotEmpty()) json.decodeFromString(ErrorResponse.Companion.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.failure(
                        ApiError(
                            status = response.status.value,
                            body = ApiError.ErrorBody(e?.error, e?.message, e?.code),
                        ),
                        response.status.value,
                    )
                }
            } catch (t: Throwable) {
                MeetingClient.onRequestFinished()
                val statusCode = response.status.value
                ApiResponse.failure(ApiError(statusCode, ApiError.ErrorBody(response.bodyAsText(), null, statusCode), cause = t))
            }
        } catch (t: Throwable) {
            MeetingClient.onRequestFinished()
            ApiResponse.failure<Any?>(ApiError(null, null, t))
        }
    }


    /**
     * Validates the user for the meeting (ConferenceClient.validateUser: the call key, the access
     * key, the user id and the client's one-time password); the reply is the client token with the
     * user and the meeting's settings. Decoded and tracked as requestToJoin.
     */
    suspend fun validate(callKey: String, accessKey: String, userId: String, clientOtp: String): ApiResponse<ClientTokenResponse> {
        return try {
            // The handler receives userId, callKey, clientOtp and accessKey, in that order. This
            // differs from the method's own order: callKey, accessKey, userId, clientOtp. All four
            // are Strings, so any reorder here would still compile.
            val response = meetingsAPIHandler.validateUser(userId, callKey, clientOtp, accessKey)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    // The decoded ClientTokenResponse is cast to ClientTokenResponse?. Empty text
                    // returns success with null data, so a caller expecting a token must check for
                    // null.
                    val value = if (raw.isNotEmpty()) json.decodeFromString(ClientTokenResponse.Companion.serializer(), raw) as ClientTokenResponse? else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.success(value, response.status.value, response.headers.toMap())
                } else {
                    val e = if (raw.isNotEmpty()) json.decodeFromString(ErrorResponse.Companion.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    // failure<ClientTokenResponse> gives the failure the same type argument as the
                    // success path, matching the declared return type.
                    ApiResponse.failure<ClientTokenResponse>(
                        ApiError(
                            status = response.status.value,
                            body = ApiError.ErrorBody(e?.error, e?.message, e?.code),
                        ),
                        response.status.value,
                    )
                }
            } catch (t: Throwable) {
                MeetingClient.onRequestFinished()
                val statusCode = response.status.value
                // The fallback keeps the HTTP status both as ApiError's status and as the third
                // ErrorBody argument. The raw text is passed first, and the throwable is the
                // cause.
                ApiResponse.failure<ClientTokenResponse>(ApiError(statusCode, ApiError.ErrorBody(response.bodyAsText(), null, statusCode), cause = t))
            }
        } catch (t: Throwable) {
            MeetingClient.onRequestFinished()
            ApiResponse.failure<ClientTokenResponse>(ApiError(null, null, t))
        }
    }


    /**
     * Calls the same handler method as requestToJoinMeeting. This version decodes
     * RequestToJoinResponse for statuses that isRetryableStatus accepts, stays on the caller's
     * dispatcher and builds ApiError. participantId here is a non-null String.
     */
    suspend fun requestToJoin(meetingId: String, participantId: String, displayName: String): ApiResponse<RequestToJoinResponse> {
        return try {
            val response = meetingsAPIHandler.requestToJoin(meetingId, participantId, displayName)
            try {
                val raw = response.bodyAsText()
                if (response.status.isRetryableStatus()) {
                    // Empty text yields success with data null. Text that the
                    // RequestToJoinResponse serializer rejects goes to the catch and becomes a
                    // failure with the same status and the raw text.
                    val value = if (raw.isNotEmpty()) json.decodeFromString(RequestToJoinResponse.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.success(value, response.status.value, response.headers.toMap())
                } else {
                    val e = if (raw.isNotEmpty()) json.decodeFromString(ErrorResponse.Companion.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.failure(
                        ApiError(
                            status = response.status.value,
                            body = ApiError.ErrorBody(e?.error, e?.message, e?.code),
                        ),
                        response.status.value,
                    )
                }
            } catch (t: Throwable) {
                MeetingClient.onRequestFinished()
                val statusCode = response.status.value
                ApiResponse.failure(ApiError(statusCode, ApiError.ErrorBody(response.bodyAsText(), null, statusCode), cause = t))
            }
        } catch (t: Throwable) {
            MeetingClient.onRequestFinished()
            ApiResponse.failure(ApiError(null, null, t))
        }
    }


    /**
     * Sends through the same handler method as restrictOrUnRestrictUnMute, forwarding restricted
     * and participantIds unchanged. It uses the isRetryableStatus and ApiError mapping of
     * revokeCohost, with no dispatcher switch.
     */
    suspend fun setUnmuteRestriction(
        meetingId: String,
        restricted: Boolean,
        participantIds: List<String>,
        timestamp: Long?,
    ): ApiResponse<*> {
        return try {
            val response = meetingsAPIHandler.setUnmuteRestriction(meetingId, restricted, participantIds, timestamp)
            try {
                val raw = response.bodyAsText()
                // An empty participantIds list is still sent. A reply with empty text on an
                // accepted status returns success with null data.
                if (response.status.isRetryableStatus()) {
                    val value = if (raw.isNotEmpty()) json.decodeFromString(Unit.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.success(value, response.status.value, response.headers.toMap())
                } else {
                    val e = if (raw.isNotEmpty()) json.decodeFromString(ErrorResponse.Companion.serializer(), raw) else null
                    MeetingClient.onRequestFinished()
                    ApiResponse.failure(
                        ApiError(
                            status = response.status.value,
                            body = ApiError.ErrorBody(e?.error, e?.message, e?.code),
                        ),
                        response.status.value,
                    )
                }
            } catch (t: Throwable) {
                MeetingClient.onRequestFinished()
                val statusCode = response.status.value
                ApiResponse.failure(ApiError(statusCode, ApiError.ErrorBody(response.bodyAsText(), null, statusCode), cause = t))
            }
        } catch (t: Throwable) {
            MeetingClient.onRequestFinished()
            ApiResponse.failure<Any?>(ApiError(null, null, t))
        }
    }

}

/**
 * Thin suspend facade over ConferenceClient. Every suspend method here runs one handler call and
 * turns its outcome into an ApiResponse<Unit>, so callers see results instead of thrown
 * exceptions. setConfig is the only member that does not follow this pattern. All arguments
 * are forwarded unchanged, and no method here checks them for empty values.
 */

/**
 * Wraps each MeetingClient call in an ApiResponse and never lets an exception escape; every path
 * calls MeetingClient.onRequestFinished before returning.
 */

/**
 * Runs [MeetingsService] requests and maps their HTTP responses to [ApiResponse].
 */


/**
 * Wraps the [MeetingClient] and maps every call into an [ApiResponse].
 */

/**
 * The ClientResult of this response: its data on success, its ApiError as ErrorInfo on failure.
 */
fun <T> ApiResponse<T>.asClientResult(): ClientResult<T> = toClientResult()
