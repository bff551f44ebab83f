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

/**
 * Runs action with the failure's ErrorInfo (a success skips it) and returns this result.
 */
inline fun <T> ClientResult<T>.onFailure(action: (ClientResult.ErrorInfo?) -> Unit): ClientResult<T> {
    if (!isSuccess) action(error)
    return this
}

/**
 * A success carries transform's result; a failure keeps its ErrorInfo.
 */
inline fun <T, R> ClientResult<T>.map(transform: (T) -> R): ClientResult<R> =
    if (isSuccess) ClientResult.success(transform(valueOrNull as T)) else ClientResult.failure(error!!)

/**
 * Kotlin form of ResultKt.withDefaultError: a success whose value is a ClientResult becomes that
 * result (a null value a Unit success); a failure keeps its ErrorInfo.
 */
fun ClientResult<*>.withDefaultError(): ClientResult<*> = ResultKt.withDefaultError(this)
