package telviren.api

import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.Json

/*
 * Kotlin form of ApiResultsKt.java (the same members): its Kotlin callers import json and
 * isRetryableStatus as top-level declarations, which the Java file cannot offer.
 */

/**
 * Built once at class load with JsonConfig and shared by every caller of json.
 */
val json: Json = Json(Json.Default) { JsonConfig.INSTANCE.configure(this) }

/**
 * Compared by equality against the eight 2xx HttpStatusCode.Companion entries (callers take
 * their success path on true). Any other status is not retryable.
 */
fun HttpStatusCode.isRetryableStatus(): Boolean =
    this == HttpStatusCode.OK || this == HttpStatusCode.Created || this == HttpStatusCode.Accepted ||
        this == HttpStatusCode.NonAuthoritativeInformation || this == HttpStatusCode.NoContent ||
        this == HttpStatusCode.ResetContent || this == HttpStatusCode.PartialContent ||
        this == HttpStatusCode.MultiStatus

@JvmName("isRetryableStatusOf")
fun isRetryableStatus(status: HttpStatusCode): Boolean = status.isRetryableStatus()

fun <T> ApiResponse<T>.toClientResult(): ClientResult<T> {
    // A success may carry null data. Only a non-success falls through to the error.
    if (isSuccess) return ClientResult.success(data)
    // When the response is neither a success nor carries an ApiError, a generic "error
    // occurred" failure is returned.
    return error?.toClientResultFromError()
        ?: ClientResult.failure(RTCPTelviRenException("error occurred"))
}

fun <T> ApiResponse.ApiError.toClientResultFromError(): ClientResult<T> =
    // statusCode becomes the ErrorInfo responseCode. A null data leaves error, message and
    // code null.
    ClientResult.failure(ClientResult.ErrorInfo(statusCode, data?.error, data?.message, data?.code, cause))
