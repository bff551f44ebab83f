package telviren.api;


import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Utility conversions between SDK responses and result helpers.
 */
public abstract class ResultKt {
    /**
     * Convert an ErrorInfo into a typed RTCPTelviRenException.
     */
    public static final RTCPTelviRenException toException(ClientResult.ErrorInfo errorInfo) {
        // Only message and cause carry over. responseCode, error and code are dropped.
        Intrinsics.checkNotNullParameter(errorInfo, "<this>");
        return new RTCPTelviRenException(errorInfo.getMessage(), errorInfo.getCause());
    }

    /**
     * Convert kotlin.Result<T> into ClientResult.
     */
    public static final ClientResult toClientResult(Object result) {
        ClientResult clientResult;
        if (!(result instanceof kotlin.Result.Failure)) {
            ClientResult.ClientResultCompanion companion = ClientResult.Companion;
            // When Result.isFailure reports true, the success carries null instead of the receiver.
            boolean isFailure = result instanceof kotlin.Result.Failure;
            Object value = result;
            if (isFailure) {
                value = null;
            }
            clientResult = companion.success(value);
        } else {
            ClientResult.ClientResultCompanion companion2 = ClientResult.Companion;
            Throwable exception = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
            // A null from Result.exceptionOrNull is replaced by a generic exception, so failureFromThrowable always
            // gets a non-null throwable.
            if (exception == null) {
                exception = new RTCPTelviRenException("error occurred", null, 2, null);
            }
            clientResult = companion2.failureFromThrowable(exception);
        }
        return clientResult;
    }

    /**
     * Unwraps a successful result whose value is itself a ClientResult; a failure without
     * error details gets a default error.
     */
    public static final ClientResult withDefaultError(ClientResult result) {
        ClientResult clientResultFailure;
        Intrinsics.checkNotNullParameter(result, "<this>");
        if (result.isSuccess()) {
            // The success value must be a ClientResult or null, and any other type throws
            // ClassCastException here. Null becomes a Unit success.
            clientResultFailure = (ClientResult) result.getValueOrNull();
            if (clientResultFailure == null) {
                clientResultFailure = ClientResult.ClientResultCompanion.successWithDefaults(ClientResult.Companion,
                        null, 1, null);
            }
        } else {
            ClientResult.ErrorInfo errorInfo = result.getError();
            if (errorInfo != null) {
                // The original ErrorInfo is reused as is, keeping its status code and cause.
                clientResultFailure = ClientResult.Companion.failure(errorInfo);
                if (clientResultFailure != null) {
                    return clientResultFailure;
                }
            }
            clientResultFailure = ClientResult.Companion
                    .failureFromThrowable(new RTCPTelviRenException("error occurred", null, 2, null));
        }
        return clientResultFailure;
    }
}
