package app.remote

import Gd.j_2
import Gd.z_2
import app.meeting.MediaType
import app.meeting2.StreamType
import app.monitor.ApiCallMonitor
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import telviren.api.ApiResponse
import telviren.api.ErrorResponse
import telviren.api.apiJson
import telviren.api.isSuccessful
import app.util.attributes.F_2

/**
 * Thin suspend facade over ConferenceClient. Every suspend method here runs one handler call and
 * turns its outcome into an ApiResponse<Unit>, so callers see results instead of thrown
 * exceptions. setConfig is the only member that does not follow this pattern. All nullable
 * arguments are forwarded unchanged, and no method here checks them for null or empty.
 */
public class MeetingsApi(private val meetingsAPIHandler: ConferenceClient) {

    /**
     * Template for every suspend method below. It has three outcomes: success, failure with a
     * status code, and failure without one. For example, a 200 with an empty body gives
     * success(null, 200, headers). A 404 with an ErrorResponse body gives failure(ErrorInfo(404,
     * Details(message, error, code)), 404). A connection error gives failure(ErrorInfo(null, null,
     * e)).
     */
    public suspend fun requestToJoinMeeting(
        meetingCode: String?,
        userId: String?,
        name: String?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            // The outer try covers the handler call itself. A throw here means no response object
            // exists, so no status code is available.
            try {
                // The handler returns a response for any status. Errors in the 4xx and 5xx range
                // arrive here as ordinary responses, not as exceptions.
                val response = meetingsAPIHandler.requestToJoinMeeting(meetingCode, userId, name)
                try {
                    // The body is read once, before the status check, so both branches can look at
                    // the same text.
                    val bodyText = response.bodyAsText()
                    // Only statuses that isSuccessful accepts go to the success branch. Every
                    // other status that arrives with a response goes to the failure branch below.
                    if (isSuccessful(response.status)) {
                        // An empty body gives null data rather than a decode attempt. A non-empty
                        // body that does not decode as Unit throws, and the inner catch then
                        // reports it as a failure that keeps the status code.
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        // The monitor is notified before the result is built, on each exit path of
                        // this method.
                        ApiCallMonitor.onCallCompleted()
                        // Response headers go only into success results. Failure results built in
                        // this method never carry them.
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        // An empty error body gives a null error, so all three Details fields
                        // become null. A body that is not a valid ErrorResponse throws and falls
                        // into the inner catch.
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        // This branch passes the status both inside ErrorInfo and as a second
                        // argument to failure. The inner catch below passes it only inside
                        // ErrorInfo.
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    // Reached when reading or decoding the body throws. The response exists, so
                    // the status code can still be reported.
                    ApiCallMonitor.onCallCompleted()
                    // Both the ErrorInfo status and the Details code get this value. For example,
                    // a 200 whose body fails to decode is reported as failure with 200 in both
                    // places.
                    val statusCode = response.status.value
                    // The raw body text takes the message slot and the error slot is null. This
                    // lets a caller tell a decode failure from a parsed ErrorResponse.
                    ApiResponse.failure(
                        ApiResponse.ErrorInfo(
                            statusCode,
                            ApiResponse.ErrorInfo.Details(response.bodyAsText(), null, statusCode),
                            e
                        )
                    )
                }
            } catch (e: Throwable) {
                // Reached when the handler call throws, or when the inner catch itself throws.
                // Only the throwable is kept.
                ApiCallMonitor.onCallCompleted()
                // Status and details are both null here. Callers should treat a null status as
                // meaning no HTTP status was obtained.
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * restrict and userIds are forwarded unchanged. A null or empty userIds list reaches the
     * handler as given. Result handling matches requestToJoinMeeting.
     */
    public suspend fun restrictOrUnRestrictUnMute(
        meetingCode: String?,
        restrict: Boolean,
        userIds: List<String>?,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // Arguments go to the handler in the same order as this method's parameters.
                val response = meetingsAPIHandler.restrictOrUnRestrictUnMute(meetingCode, restrict, userIds, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * The meeting code is the only input this method takes from its caller. Result handling
     * matches requestToJoinMeeting.
     */
    public suspend fun retry(meetingCode: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // Both boolean flags are always passed as true from this method. Callers cannot
                // change them through retry.
                val response = meetingsAPIHandler.retryConference(meetingCode, true, true)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * ringAll is the only method here that calls ringConference. Result handling matches
     * requestToJoinMeeting.
     */
    public suspend fun ringAll(meetingCode: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // Only the meeting code is sent. No user list is passed on this path.
                val response = meetingsAPIHandler.ringConference(meetingCode)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * This rings one user. A null userId is forwarded unchanged to the handler. Result handling
     * matches requestToJoinMeeting.
     */
    public suspend fun ringUser(meetingCode: String?, userId: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.ringUser(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * mediaType may be null and is passed through as given. isEnabled is always present because it
     * is a non-null Boolean. Result handling matches requestToJoinMeeting.
     */
    public suspend fun sendAudioVideoStatus(
        meetingCode: String?,
        mediaType: MediaType?,
        isEnabled: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // This wrapper is named sendAudioVideoStatus, but the handler method it calls is
                // setAudioVideoStatus.
                val response = meetingsAPIHandler.setAudioVideoStatus(meetingCode, mediaType, isEnabled, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * The SDP string is forwarded untouched. This method does no parsing or trimming of it. Result
     * handling matches requestToJoinMeeting.
     */
    public suspend fun sendAnswerSDP(
        meetingCode: String?,
        streamType: StreamType?,
        userId: String?,
        sdp: String?,
        isHLS: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // The argument order here is meetingCode, streamType, userId, sdp, isHLS,
                // timestamp. It matches this method's parameter order.
                val response = meetingsAPIHandler.sendAnswerSDP(meetingCode, streamType, userId, sdp, isHLS, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * logs is a j_2 and is passed through as given. Result handling matches requestToJoinMeeting.
     */
    public suspend fun sendClientLogs(meetingCode: String?, logs: j_2?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.sendClientLogs(meetingCode, logs)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * candidates is a nullable list of strings and is forwarded as is. Both isMLineIndex and isHLS
     * are non-null flags. Result handling matches requestToJoinMeeting.
     */
    public suspend fun sendIceCandidate(
        meetingCode: String?,
        streamType: StreamType?,
        candidates: List<String>?,
        isMLineIndex: Boolean,
        isHLS: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // Six arguments are sent in parameter order. If a parameter is added or reordered,
                // this call must change with it.
                val response = meetingsAPIHandler.sendIceCandidate(meetingCode, streamType, candidates, isMLineIndex, isHLS, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * This takes the same inputs as sendAnswerSDP plus an isRelay flag, which is placed before
     * isHLS. Result handling matches requestToJoinMeeting.
     */
    public suspend fun sendOfferSDP(
        meetingCode: String?,
        streamType: StreamType?,
        userId: String?,
        sdp: String?,
        isRelay: Boolean,
        isHLS: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // isRelay comes before isHLS in this call. Swapping these two Booleans would still
                // compile, so keep the order exact.
                val response = meetingsAPIHandler.sendOfferSDP(meetingCode, streamType, userId, sdp, isRelay, isHLS, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * The reconnection request is keyed by streamType and userId. Both may be null and are
     * forwarded unchanged. Result handling matches requestToJoinMeeting.
     */
    public suspend fun sendReconnectionRequest(
        meetingCode: String?,
        streamType: StreamType?,
        userId: String?,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.sendReconnectionRequest(meetingCode, streamType, userId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Screen share answers take a streamId instead of a StreamType. Result handling matches
     * requestToJoinMeeting.
     */
    public suspend fun sendScreenShareAnswerSDP(
        meetingCode: String?,
        userId: String?,
        streamId: String?,
        sdp: String?,
        isHLS: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // userId comes before streamId in this call, in the same order as the parameters.
                val response = meetingsAPIHandler.sendScreenShareAnswerSDP(meetingCode, userId, streamId, sdp, isHLS, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun sendScreenShareConnectionRequest(
        meetingCode: String?,
        userId: String?,
        streamId: String?,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // userId comes before streamId, matching the parameter order of this method.
                val response = meetingsAPIHandler.sendScreenShareConnectionRequest(meetingCode, userId, streamId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Unlike sendIceCandidate, this method takes no stream type or flags. Result handling matches
     * requestToJoinMeeting.
     */
    public suspend fun sendScreenShareIceCandidate(
        meetingCode: String?,
        userId: String?,
        candidates: List<String>?,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.sendScreenShareIceCandidate(meetingCode, userId, candidates, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * This runs on the caller's thread and does not switch dispatchers. It does not notify
     * ApiCallMonitor, and any exception from the handler propagates to the caller.
     */
    public fun setConfig(value: String?) {
        meetingsAPIHandler.setConfig(value)
    }

    /**
     * This method has the most parameters in the class, and several of them are adjacent Booleans.
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun startMeeting(
        meetingCode: String?,
        userId: String?,
        name: String?,
        isAudioOn: Boolean,
        isVideoOn: Boolean,
        audioSessionId: String?,
        iceServers: z_2?,
        videoSessionId: String?,
        timestamp: Long?,
        isAllowed: Boolean,
        isTurns: Boolean
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // The argument order is isAudioOn, isVideoOn, then audioSessionId, iceServers,
                // videoSessionId, timestamp, isAllowed, isTurns. Adjacent Booleans such as
                // isAllowed and isTurns would compile even if swapped.
                val response = meetingsAPIHandler.startMeeting(meetingCode, userId, name, isAudioOn, isVideoOn, audioSessionId, iceServers, videoSessionId, timestamp, isAllowed, isTurns)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * The parameter order here is streamId before userId. This differs from the screen share
     * methods above, which take userId first. Result handling matches requestToJoinMeeting.
     */
    public suspend fun startScreenShare(
        meetingCode: String?,
        streamId: String?,
        userId: String?,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // streamId is passed before userId here, following this method's own parameter
                // order.
                val response = meetingsAPIHandler.startScreenShare(meetingCode, streamId, userId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun stopScreenShare(meetingCode: String?, timestamp: Long?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.stopScreenShare(meetingCode, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * tokens is a nullable array and is forwarded as the same reference. This method takes no
     * meeting code. Result handling matches requestToJoinMeeting.
     */
    public suspend fun updateClientToken(tokens: Array<String>?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.updateClientToken(tokens)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * The whole userIds list goes in one request. A null or empty list is forwarded as given.
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun approveAllJoinRequest(meetingCode: String?, userIds: List<String>?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.approveAllJoinRequest(meetingCode, userIds)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * This approves a single user. Result handling matches requestToJoinMeeting.
     */
    public suspend fun approveRequestToJoin(meetingCode: String?, userId: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.approveRequestToJoin(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * role is a free string with no checks here. Its position between meetingCode and userId
     * carries into the handler call. Result handling matches requestToJoinMeeting.
     */
    public suspend fun assignHost(
        meetingCode: String?,
        role: String?,
        userId: String?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // role comes before userId. Both are Strings, so a swap would still compile.
                val response = meetingsAPIHandler.assignHost(meetingCode, role, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * isEnabled decides whether the listed users are added to or taken off the spotlight by the
     * handler. Result handling matches requestToJoinMeeting.
     */
    public suspend fun assignSpotlight(
        meetingCode: String?,
        userIds: List<String>?,
        isEnabled: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // This wrapper is named assignSpotlight, but the handler method it calls is
                // bringToSpotlight.
                val response = meetingsAPIHandler.bringToSpotlight(meetingCode, userIds, isEnabled, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun cancelAllRing(meetingCode: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.cancelAllRing(meetingCode)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun cancelRingUser(meetingCode: String?, userId: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.cancelRingUser(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun configureOtherSpeakersVisibilityInSpotlight(
        meetingCode: String?,
        isVisible: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.configureOtherSpeakersVisibilityInSpotlight(meetingCode, isVisible, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun disableSpotlight(meetingCode: String?, timestamp: Long?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.disableSpotlight(meetingCode, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun disableMeetingVideo(meetingCode: String?, timestamp: Long?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.disableMeetingVideo(meetingCode, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun enableMeetingVideo(meetingCode: String?, timestamp: Long?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.enableMeetingVideo(meetingCode, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun endMeeting(meetingCode: String?, timestamp: Long?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.endMeeting(meetingCode, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Unlike stopScreenShare, this takes a userId and no timestamp. Result handling matches
     * requestToJoinMeeting.
     */
    public suspend fun endScreenShare(meetingCode: String?, userId: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.endScreenShare(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * The credentials and the REST URL are passed straight to the handler. Nothing here stores or
     * checks them. The return type is ApiResponse<Unit>, so any token in the body is decoded as
     * Unit. Result handling matches requestToJoinMeeting.
     */
    public suspend fun getClientToken(
        identifier: String?,
        secret: String?,
        customerId: String?,
        meetingRestURL: String?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // The argument order is identifier, secret, customerId, meetingRestURL. All four
                // are Strings, so a reorder would still compile.
                val response = meetingsAPIHandler.getClientToken(identifier, secret, customerId, meetingRestURL)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * role is forwarded as a free string. Result handling matches requestToJoinMeeting.
     */
    public suspend fun getMeetingInfo(meetingCode: String?, role: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.getMeetingInfo(meetingCode, role)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun getParticipants(meetingCode: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.getParticipants(meetingCode)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun getUserIp(meetingCode: String?, userId: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.getUserIp(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * This takes a single sessionId, where startMeeting takes separate audio and video ids. It
     * also has no isAllowed flag. Result handling matches requestToJoinMeeting.
     */
    public suspend fun joinMeeting(
        meetingCode: String?,
        userId: String?,
        isAudioOn: Boolean,
        isVideoOn: Boolean,
        name: String?,
        isTurns: Boolean,
        iceServers: z_2?,
        sessionId: String?,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // name comes after the two media Booleans, and isTurns comes before iceServers.
                // This order differs from startMeeting.
                val response = meetingsAPIHandler.joinMeeting(meetingCode, userId, isAudioOn, isVideoOn, name, isTurns, iceServers, sessionId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * userName defaults to null, so callers may leave it out. Result handling matches
     * requestToJoinMeeting.
     */
    public suspend fun leaveMeeting(
        meetingCode: String?,
        userId: String?,
        timestamp: Long?,
        userName: String? = null
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // The handler takes userName before userId, which is not this method's parameter
                // order. Keep the two Strings in this order when editing the call.
                val response = meetingsAPIHandler.leaveMeeting(meetingCode, userName, userId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun makeCoHost(meetingCode: String?, userId: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.makeCoHost(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * isAllowed comes before userIds, and isMuted after them. The handler call keeps the same
     * order. Result handling matches requestToJoinMeeting.
     */
    public suspend fun muteAllOrAskToUnmuteAllAttendee(
        meetingCode: String?,
        isAllowed: Boolean,
        userIds: List<String>?,
        isMuted: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.muteAllOrAskToUnmuteAllAttendee(meetingCode, isAllowed, userIds, isMuted, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * isAudio and isMuted are adjacent Booleans. They are forwarded in parameter order. Result
     * handling matches requestToJoinMeeting.
     */
    public suspend fun muteOrAskToUnMute(
        meetingCode: String?,
        userId: String?,
        isAudio: Boolean,
        isMuted: Boolean,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.muteOrAskToUnMute(meetingCode, userId, isAudio, isMuted, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun rejectClientToJoin(meetingCode: String?, userId: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.rejectClientToJoin(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * Result handling matches requestToJoinMeeting.
     */
    public suspend fun removeCoHost(meetingCode: String?, userId: String?): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.removeCoHost(meetingCode, userId)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

    /**
     * This takes a single userId, where assignSpotlight takes a list of ids. Result handling
     * matches requestToJoinMeeting.
     */
    public suspend fun removeSpotlight(
        meetingCode: String?,
        userId: String?,
        timestamp: Long?
    ): ApiResponse<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = meetingsAPIHandler.removeSpotlight(meetingCode, userId, timestamp)
                try {
                    val bodyText = response.bodyAsText()
                    if (isSuccessful(response.status)) {
                        val data = if (bodyText.isNotEmpty()) apiJson.decodeFromString<Unit>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.success(data, response.status.value, F_2.f(response.headers))
                    } else {
                        val error = if (bodyText.isNotEmpty()) apiJson.decodeFromString<ErrorResponse>(bodyText) else null
                        ApiCallMonitor.onCallCompleted()
                        ApiResponse.failure(
                            ApiResponse.ErrorInfo(
                                response.status.value,
                                ApiResponse.ErrorInfo.Details(error?.message, error?.error, error?.code)
                            ),
                            response.status.value
                        )
                    }
                } catch (e: Throwable) {
                    ApiCallMonitor.onCallCompleted()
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
                ApiCallMonitor.onCallCompleted()
                ApiResponse.failure(ApiResponse.ErrorInfo(null, null, e))
            }
        }

}
