package app.remote

import Fd.d1_2
import app.tracking.RequestTracker
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import meetings.remote.entities.UpdateClientTokenResponse
import telviren.api.ApiResponse
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import telviren.api.json
import app.util.attributes.F_2

/**
 * Each public method forwards its arguments to the matching MeetingClient call and wraps the
 * outcome in ApiResponse. None of these methods rethrow. Every error becomes ApiResponse.failure.
 */
actual class MeetingsApi {

    /**
     * Every request is made with this object as the MeetingClient receiver.
     */
    private val scope = MeetingClient.database

    /**
     * The lambda's receiver is MeetingClient and it must return HttpResponse, so this call goes to
     * the client's own updateClientToken and does not recurse into this function. The other three
     * public methods bind the same way.
     */
    actual suspend fun updateClientToken(
        clientId: String,
        clientToken: String,
        pushConversationId: String?,
    ): ApiResponse<UpdateClientTokenResponse> = fetchTriple(
        method = { partA, partB, partC -> updateClientToken(partA, partB, partC) },
        partA = clientId,
        partB = clientToken,
        partC = pushConversationId,
    )

    actual suspend fun approveAllJoins(
        roomId: String,
        reviewedUserIds: List<String>,
    ): ApiResponse<*> = fetchList(
        method = { first, second -> approveAllJoins(first, second) },
        first = roomId,
        second = reviewedUserIds
    )

    actual suspend fun approveJoin(
        roomId: String,
        reviewedUserId: String,
    ): ApiResponse<*> = fetchPair(
        method = { first, second -> approveJoin(first, second) },
        first = roomId,
        second = reviewedUserId
    )

    actual suspend fun assignHost(
        roomId: String,
        userId1: String,
        userId2: String?,
    ): ApiResponse<*> = fetchQuad(
        method = { first, second, third -> assignHost(first, second, third) },
        first = roomId, second = userId1, third = userId2
    )

    /**
     * This shared pipeline turns an HttpResponse into an ApiResponse. The steps are: send, read
     * the body, decode by status, and map any exception to a failure. fetchList, fetchPair and
     * fetchQuad repeat it step for step. They differ only in argument shape and success
     * serializer: this one uses UpdateClientTokenResponse, the others d1_2.b.
     */
    private suspend fun fetchTriple(
        method: suspend MeetingClient.(String, String, String?) -> HttpResponse,
        partA: String,
        partB: String,
        partC: String?,
    ): ApiResponse<UpdateClientTokenResponse> =
        runCatching {
            scope.method(partA, partB, partC)
        }.mapCatching { response ->
            runCatching {
                // The body is read once, before branching, so both branches decode the same text.
                // If decoding throws, the fold reads the body again and puts the raw text in
                // ErrorBody.error.
                val raw = response.bodyAsText()
                // Only statuses for which isRetryableStatus() is true are decoded as data. Every
                // other status goes to the ErrorResponse branch, even when the body is valid JSON
                // of the success type.
                if (response.status.isRetryableStatus()) {
                    // An empty body gives a success with null data, so callers cannot assume data
                    // is present when the call succeeds.
                    val data = if (raw.isNotEmpty()) json.decodeFromString(
                        UpdateClientTokenResponse.serializer(),
                        raw
                    ) else null
                    // RequestTracker.onRequestFinished is called on each exit path before the
                    // result is built. That covers both branches, the parse-failure fold and the
                    // outer getOrElse.
                    RequestTracker.onRequestFinished()
                    ApiResponse.success(
                        data = data,
                        code = response.status.value,
                        requestId = F_2.f(response.headers)
                    )
                } else {
                    // An empty error body still produces a failure with the HTTP status. Every
                    // field of ErrorBody is then null. For example, a status of 404 with an empty
                    // body gives status 404 and error, message and code all null.
                    val error = if (raw.isNotEmpty()) json.decodeFromString(
                        ErrorResponse.serializer(),
                        raw
                    ) else null
                    RequestTracker.onRequestFinished()
                    ApiResponse.failure(
                        ApiResponse.ApiError(
                            status = response.status.value,
                            message = ApiResponse.ApiError.ErrorBody(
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
                    RequestTracker.onRequestFinished()
                    val raw = response.bodyAsText()
                    ApiResponse.failure(
                        ApiResponse.ApiError(
                            status = response.status.value,
                            message = ApiResponse.ApiError.ErrorBody(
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
            // This catches a failed request. It also catches a second failure inside the fold's
            // onFailure, when re-reading the body throws, and that case reports status null.
            // runCatching also catches CancellationException, so a cancelled coroutine ends up
            // here as a failure instead of propagating.
            RequestTracker.onRequestFinished()
            ApiResponse.failure(ApiResponse.ApiError(status = null, message = null, cause = it))
        }

    /**
     * This helper is for calls whose second argument is a list of user ids. The list is passed to
     * the client unchanged, with no check for empty or duplicate entries.
     */
    private suspend fun fetchList(
        method: suspend MeetingClient.(String, List<String>) -> HttpResponse,
        first: String,
        second: List<String>,
    ): ApiResponse<*> = runCatching {
        scope.method(first, second)
    }.mapCatching { response ->
        runCatching {
            val raw = response.bodyAsText()
            if (response.status.isRetryableStatus()) {
                val data = if (raw.isNotEmpty()) json.decodeFromString(
                    d1_2.b,
                    raw
                ) else null
                RequestTracker.onRequestFinished()
                ApiResponse.success(
                    data = data,
                    code = response.status.value,
                    requestId = F_2.f(response.headers)
                )
            } else {
                val error = if (raw.isNotEmpty()) json.decodeFromString(
                    ErrorResponse.serializer(),
                    raw
                ) else null
                RequestTracker.onRequestFinished()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        message = ApiResponse.ApiError.ErrorBody(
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
                RequestTracker.onRequestFinished()
                val raw = response.bodyAsText()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        message = ApiResponse.ApiError.ErrorBody(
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
        RequestTracker.onRequestFinished()
        ApiResponse.failure(ApiResponse.ApiError(status = null, message = null, cause = it))
    }

    private suspend fun fetchPair(
        method: suspend MeetingClient.(String, String) -> HttpResponse,
        first: String,
        second: String,
    ): ApiResponse<*> = runCatching {
        scope.method(first, second)
    }.mapCatching { response ->
        runCatching {
            val raw = response.bodyAsText()
            if (response.status.isRetryableStatus()) {
                val data = if (raw.isNotEmpty()) json.decodeFromString(
                    d1_2.b,
                    raw
                ) else null
                RequestTracker.onRequestFinished()
                ApiResponse.success(
                    data = data,
                    code = response.status.value,
                    requestId = F_2.f(response.headers)
                )
            } else {
                val error = if (raw.isNotEmpty()) json.decodeFromString(
                    ErrorResponse.serializer(),
                    raw
                ) else null
                RequestTracker.onRequestFinished()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        message = ApiResponse.ApiError.ErrorBody(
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
                RequestTracker.onRequestFinished()
                val raw = response.bodyAsText()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        message = ApiResponse.ApiError.ErrorBody(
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
        RequestTracker.onRequestFinished()
        ApiResponse.failure(ApiResponse.ApiError(status = null, message = null, cause = it))
    }

    /**
     * The third argument may be null and is passed through as is.
     */
    private suspend fun fetchQuad(
        method: suspend MeetingClient.(String, String, String?) -> HttpResponse,
        first: String,
        second: String,
        third: String?,
    ): ApiResponse<*> = runCatching {
        scope.method(first, second, third)
    }.mapCatching { response ->
        runCatching {
            val raw = response.bodyAsText()
            if (response.status.isRetryableStatus()) {
                val data = if (raw.isNotEmpty()) json.decodeFromString(
                    d1_2.b,
                    raw
                ) else null
                RequestTracker.onRequestFinished()
                ApiResponse.success(
                    data = data,
                    code = response.status.value,
                    requestId = F_2.f(response.headers)
                )
            } else {
                val error = if (raw.isNotEmpty()) json.decodeFromString(
                    ErrorResponse.serializer(),
                    raw
                ) else null
                RequestTracker.onRequestFinished()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        message = ApiResponse.ApiError.ErrorBody(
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
                RequestTracker.onRequestFinished()
                val raw = response.bodyAsText()
                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = response.status.value,
                        message = ApiResponse.ApiError.ErrorBody(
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
        RequestTracker.onRequestFinished()
        ApiResponse.failure(ApiResponse.ApiError(status = null, message = null, cause = it))
    }
}
