/*
 * Provides the shared Json instance and the conversions from ApiResponse and ApiError to
 * ClientResult. toClientResult tries three outcomes in order: a success carrying the data, a
 * failure built from the response's ApiError, and a generic failure when neither applies.
 * isRetryableStatus tests a ktor HttpStatusCode against the 2xx codes.
 */
package telviren.api;

import kotlinx.serialization.json.Json;

import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException;

import io.ktor.http.HttpStatusCode;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResultsKt {
    /**
     * Built once at class load from Json.Default, with the builder settings in JsonConfig.
     */
    private static final Json json = kotlinx.serialization.json.JsonKt.Json(Json.Default, JsonConfig.INSTANCE);

    public static final Json getJson() {
        return json;
    }

    public static final boolean isRetryableStatus(HttpStatusCode $this$isRetryableStatus) {
        Intrinsics.checkNotNullParameter($this$isRetryableStatus, "<this>");
        // Compared by equality against the eight 2xx HttpStatusCode.Companion entries (callers take
        // their success path on true). Any other status is not retryable.
        HttpStatusCode.Companion f = HttpStatusCode.Companion;
        return Intrinsics.areEqual($this$isRetryableStatus, f.getOK()) || Intrinsics.areEqual($this$isRetryableStatus, f.getCreated()) || Intrinsics.areEqual($this$isRetryableStatus, f.getAccepted()) || Intrinsics.areEqual($this$isRetryableStatus, f.getNonAuthoritativeInformation()) || Intrinsics.areEqual($this$isRetryableStatus, f.getNoContent()) || Intrinsics.areEqual($this$isRetryableStatus, f.getResetContent()) || Intrinsics.areEqual($this$isRetryableStatus, f.getPartialContent()) || Intrinsics.areEqual($this$isRetryableStatus, f.getMultiStatus());
    }

    public static final ClientResult toClientResult(ApiResponse<?> $this$toClientResult) {
        Intrinsics.checkNotNullParameter($this$toClientResult, "<this>");
        // ClientResult.success does not return null, so the fallbacks below run only when
        // isSuccess is false.
        ClientResult clientResultFailure = $this$toClientResult.isSuccess() ? ClientResult.Companion.success($this$toClientResult.getData()) : null;
        if (clientResultFailure == null) {
            ApiResponse.ApiError error = $this$toClientResult.getError();
            // A non-2xx response that has an ApiError becomes a failure carrying that error's
            // fields. A response with no error falls through to the generic failure, for example a
            // success built with the default status of -1.
            clientResultFailure = error != null ? toClientResultFromError(error) : null;
            if (clientResultFailure == null) {
                clientResultFailure = ClientResult.Companion
                        .failureFromThrowable(new RTCPTelviRenException("error occurred", null, 2, null));
            }
        }
        return clientResultFailure;
    }

    public static final ClientResult toClientResultFromError(ApiResponse.ApiError $this$toClientResultFromError) {
        Intrinsics.checkNotNullParameter($this$toClientResultFromError, "<this>");
        ClientResult.ClientResultCompanion companion = ClientResult.Companion;
        Integer statusCode = $this$toClientResultFromError.getStatusCode();
        ApiResponse.ApiError.Data data = $this$toClientResultFromError.getData();
        // Each Data field is read on its own. A missing Data leaves error, message and code null,
        // while the status code and cause are still copied.
        String message = data != null ? data.getMessage() : null;
        ApiResponse.ApiError.Data data2 = $this$toClientResultFromError.getData();
        Integer code = data2 != null ? data2.getCode() : null;
        ApiResponse.ApiError.Data data3 = $this$toClientResultFromError.getData();
        String error = data3 != null ? data3.getError() : null;
        Throwable cause = $this$toClientResultFromError.getCause();
        // ErrorInfo takes its arguments in a different order from ApiError: the status code first,
        // then error, message and code.
        return companion.failure(new ClientResult.ErrorInfo(statusCode, error, message, code, cause));
    }
}
