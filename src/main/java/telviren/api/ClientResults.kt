package telviren.api

import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException

/**
 * Kotlin side of ResultKt: a kotlin.Result becomes a ClientResult (success value, or the failure's
 * throwable as ErrorInfo), and an ErrorInfo becomes an RTCPTelviRenException.
 */
fun <T> Result<T>.toClientResult(): ClientResult<T> =
    fold(onSuccess = { ClientResult.success(it) }, onFailure = { ClientResult.failure(it) })

@JvmName("toClientResultOf")
fun <T> toClientResult(result: Result<T>): ClientResult<T> = result.toClientResult()

fun ClientResult.ErrorInfo.toException(): RTCPTelviRenException = ResultKt.toException(this)

/**
 * Runs action with the success value (a failure skips it) and returns this result.
 */
inline fun <T> ClientResult<T>.onSuccess(action: (T) -> Unit): ClientResult<T> {
    if (isSuccess) action(valueOrNull as T)
    return this
}
