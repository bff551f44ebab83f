/*
 * Parses a JSON reply string into a success flag, a Status and a data object, and offers factory
 * shortcuts for replies built without a body. The constructor reads the "result" field. A value of
 * "success" keeps the "data" object, "failure" maps "error_code" through getFailureStatus, and any
 * other value, a null string or a parse exception yields UNKNOWN_FAILURE. The Factory methods
 * construct from null and then overwrite success and status with the setters, so their final state
 * comes from those setter calls.
 */
package app.network2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ApiResponse {
    /**
     * Shared instance through which callers reach the failure, success and unknownHost shortcuts.
     */
    public static final Factory factory = new Factory(null);

    /**
     * Never null: it starts as an empty object and is replaced only by a non-null "data" object on
     * success, so getData callers need no null check.
     */
    private JSONObject data;
    private final String rawResponse;
    private Status status;
    private boolean success;
    public ApiResponse(String rawResponse) {
        this.rawResponse = rawResponse;
        this.status = Status.NONE;
        this.data = new JSONObject();

        try {
            if (rawResponse != null) {
                // Malformed JSON throws here and lands in the catch, giving UNKNOWN_FAILURE with
                // the empty data object.
                JSONObject jsonResponse = new JSONObject(rawResponse);
                String result = jsonResponse.optString("result");
                if (Intrinsics.areEqual(result, "success")) {
                    this.success = true;
                    this.status = Status.SUCCESS;
                    JSONObject dataObject = jsonResponse.optJSONObject("data");
                    // A success reply without a "data" object still counts as success, and data
                    // stays an empty object.
                    this.data = dataObject != null ? dataObject : new JSONObject();
                } else if (Intrinsics.areEqual(result, "failure")) {
                    this.success = false;
                    String errorCode = jsonResponse.optString("error_code");
                    // For example "error_code":"SESSION_TOKEN_EXPIRED" gives
                    // SESSION_TOKEN_EXPIRED, while an absent or unlisted code reaches the default
                    // branch of getFailureStatus.
                    this.status = errorCode != null ? getFailureStatus(errorCode) : Status.UNKNOWN_FAILURE;
                } else {
                    this.success = false;
                    this.status = Status.UNKNOWN_FAILURE;
                }
            } else {
                this.success = false;
                this.status = Status.UNKNOWN_FAILURE;
            }
        } catch (Exception e) {
            this.success = false;
            this.status = Status.UNKNOWN_FAILURE;
        }
    }

    // Default-argument constructor: bit 1 of mask replaces rawResponse with null
    public ApiResponse(String rawResponse, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : rawResponse);
    }

    /**
     * Maps the server error code to a Status by exact, case-sensitive match; INVALID_TOKEN yields
     * REFRESH_TOKEN_EXPIRED, and any code not listed yields UNKNOWN_FAILURE.
     */
    private Status getFailureStatus(String errorCode) {
        switch (errorCode) {
            case "INVALID_DATA":
                return Status.INVALID_DATA;
            case "INVALID_UUID":
                return Status.INVALID_UUID;
            case "INVALID_TOKEN":
                return Status.REFRESH_TOKEN_EXPIRED;
            case "URL_ROLLING_THROTTLES_LIMIT_EXCEEDED":
                return Status.URL_THROTTLING_ERROR;
            case "SESSION_TOKEN_EXPIRED":
                return Status.SESSION_TOKEN_EXPIRED;
            default:
                return Status.UNKNOWN_FAILURE;
        }
    }

    public enum Status {
        /**
         * Every constructor branch replaces NONE, and UNKNOWN_HOST is set only by
         * Factory.unknownHost, never by parsing.
         */
        NONE, SUCCESS, UNKNOWN_HOST, UNKNOWN_FAILURE, URL_THROTTLING_ERROR, SESSION_TOKEN_EXPIRED, REFRESH_TOKEN_EXPIRED, INVALID_UUID, INVALID_DATA
    }

    public static final class Factory {
        private Factory() {

        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }


        public final ApiResponse failure() {
            ApiResponse response = new ApiResponse(null);
            response.setSuccess(false);
            response.setStatus(ApiResponse.Status.UNKNOWN_FAILURE);
            return response;
        }

        public final ApiResponse success() {
            // From null the constructor sets success false and UNKNOWN_FAILURE, so both setter
            // calls are needed to turn this into a success.
            ApiResponse response = new ApiResponse(null);
            response.setSuccess(true);
            response.setStatus(ApiResponse.Status.SUCCESS);
            return response;
        }

        public final ApiResponse unknownHost() {
            ApiResponse response = new ApiResponse(null);
            response.setSuccess(false);
            response.setStatus(ApiResponse.Status.UNKNOWN_HOST);
            return response;
        }
    }

    public final JSONObject getData() {
        return data;
    }

    public final Status getStatus() {
        return status;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final void setStatus(Status status) {
        // Rejects null, so status stays non-null after construction.
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
