/*
 * Converts a client-layer ClientResult into the app's ApiResult, copying any error details field
 * by field into an ApiError.
 */
package rtcp.meetings.model;

import androidx.annotation.NonNull;

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiException;

import telviren.api.ClientResult;

public abstract class ApiResultMappingKt {

    @NonNull
    public static final ApiResult toApiResult(@NonNull ClientResult clientResult) {
        Object valueOrNull;
        ApiResult apiResult;
        if (clientResult.isSuccess()) {
            apiResult = ApiResult.Companion.success(clientResult.getValueOrNull());
        } else {
            ClientResult.ErrorInfo error = clientResult.getError();
            // A failed result that carries no error info falls back to a generic failure built
            // from an RTCPMeetingsUiException, so callers still get a result whose isSuccess is
            // false.
            if (error == null || (valueOrNull = toApiError(error)) == null) {
                valueOrNull = ApiResult.Companion.failure(new RTCPMeetingsUiException("error occurred", null));
            } else {
                valueOrNull = ApiResult.Companion.error((ApiResult.ApiError) valueOrNull);
            }
            apiResult = (ApiResult) valueOrNull;
        }
        return apiResult;
    }

    @NonNull
    public static final ApiResult.ApiError toApiError(@NonNull ClientResult.ErrorInfo errorInfo) {
        // Every field of the error info, including its cause, is copied as given; nothing is
        // trimmed or defaulted here, unlike in ApiResult.Factory.failure.
        return new ApiResult.ApiError(errorInfo.getResponseCode(), errorInfo.getError(), errorInfo.getMessage(), errorInfo.getCode(), errorInfo.getCause());
    }
}
