/*
 * Holds the outcome of one API call: a payload or an ApiError, a status code and a header map.
 * Instances are built through the Companion factories success and failure, or through their
 * $default bridges, which fill in omitted arguments. The bridges and the masked constructor read
 * bits of an int mask to choose which arguments get defaults, so callers that pass a mask must
 * keep the same bit positions. isSuccess decides from the status code and the payload type, and
 * toString picks its Success or Failure form from that answer. ApiError carries an optional status
 * code, a parsed Data body and a cause.
 */
package telviren.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ApiResponse<T> {
    /**
     * Single shared factory holder; the null argument only selects the public marker constructor,
     * which delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private final T data;
    private final ApiError error;
    private final int statusCode;
    private final Map headers;

    /**
     * The DefaultConstructorMarker is ignored, so this does the same as the private constructor
     * and gives Companion.success a way to reach it.
     */
    public ApiResponse(T data, ApiError error, int statusCode, Map headers, DefaultConstructorMarker marker) {
        this(data, error, statusCode, headers);
    }

    /**
     * Each argument whose bit is set in i2 is taken from apiResponse instead: 1 is data, 2 is
     * error, 4 is statusCode and 8 is headers. Example: i2 = 6 keeps the given data and headers
     * but copies error and statusCode from apiResponse. obj2 is not read.
     */
    public static ApiResponse copy$default(ApiResponse apiResponse, Object obj, ApiError apiError, int i, Map map, int i2, Object obj2) {
        if ((i2 & 1) != 0) {
            obj = apiResponse.data;
        }
        if ((i2 & 2) != 0) {
            apiError = apiResponse.error;
        }
        if ((i2 & 4) != 0) {
            i = apiResponse.statusCode;
        }
        if ((i2 & 8) != 0) {
            map = apiResponse.headers;
        }
        return apiResponse.copy(obj, apiError, i, map);
    }

    /**
     * Builds a new instance and leaves this one unchanged.
     */
    public final ApiResponse<T> copy(T data, ApiError error, int statusCode, Map headers) {
        return new ApiResponse<>(data, error, statusCode, headers);
    }

    public final T getData() {
        return this.data;
    }

    public final ApiError getError() {
        return this.error;
    }

    public final boolean isSuccess() {
        int i = this.statusCode;
        // The range is 200 to 299 inclusive, so the default status code of -1 set by the $default
        // bridges gives false even when data is present. A 2xx response also gives false if its
        // payload is itself an ApiError. Example: statusCode 204 with data "ok" gives true, and
        // statusCode 300 gives false.
        return 200 <= i && i < 300 && !(this.data instanceof ApiError);
    }

    /**
     * Prints the data when isSuccess is true and the error otherwise, for example Success(200): x
     * or Failure(404): {responseCode=...}.
     */
    public String toString() {
        if (isSuccess()) {
            return "Success(" + this.statusCode + "): " + this.data;
        }
        return "Failure(" + this.statusCode + "): " + this.error;
    }

    private ApiResponse(T data, ApiError error, int statusCode, Map headers) {
        this.data = data;
        this.error = error;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    // Default-argument constructor: statusCode defaults to -1, headers to null.
    ApiResponse(T data, ApiError error, int statusCode, Map headers, int mask, DefaultConstructorMarker marker) {
        this(data, error, (mask & 4) != 0 ? -1 : statusCode, (mask & 8) != 0 ? null : headers);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public static ApiResponse failure$default(Companion companion, ApiError apiError, int i, int i2, Object obj) {
            if ((i2 & 2) != 0) {
                i = -1;
            }
            return companion.failure(apiError, i);
        }

        public static ApiResponse success$default(Companion companion, Object obj, int i, Map map, int i2, Object obj2) {
            if ((i2 & 2) != 0) {
                i = -1;
            }
            if ((i2 & 4) != 0) {
                map = null;
            }
            return companion.success(obj, i, map);
        }

        public final <T> ApiResponse<T> failure(ApiError error, int statusCode) {
            Intrinsics.checkNotNullParameter(error, "error");
            // Mask 8 forces headers to null and keeps the given status code. Data is null, so a
            // failure built with a 2xx code still reports isSuccess as true. The error must not be
            // null.
            return new ApiResponse<>(null, error, statusCode, null, 8, null);
        }

        public final <T> ApiResponse<T> success(T data, int statusCode, Map headers) {
            // Nothing is checked here: data and headers may be null, and the error is left null.
            return new ApiResponse<>(data, null, statusCode, headers, null);
        }
    }

    /**
     * Error details of a failed call; statusCode is boxed so that it can be absent.
     */
    public static final class ApiError {
        private final Integer statusCode;
        private final Data data;
        private final Throwable cause;

        public ApiError(Integer statusCode, Data data, Throwable cause) {
            this.statusCode = statusCode;
            this.data = data;
            this.cause = cause;
        }

        public final Throwable getCause() {
            return this.cause;
        }

        public final Data getData() {
            return this.data;
        }

        public final Integer getStatusCode() {
            return this.statusCode;
        }

        public String toString() {
            // The cause is written as its full stack trace text, so this string can span many
            // lines.
            StringBuilder sbAppend = new StringBuilder().append("{responseCode=").append(this.statusCode).append(", data=").append(this.data).append(", cause=");
            Throwable th = this.cause;
            return sbAppend.append(th != null ? kotlin.ExceptionsKt.stackTraceToString(th) : null).append('}').toString();
        }

        public ApiError(Integer statusCode, Data data, Throwable cause, int mask, DefaultConstructorMarker marker) {
            // Mask bits 1 and 4 replace statusCode and cause with null; data is used as given
            // whatever the mask.
            this((mask & 1) != 0 ? null : statusCode, data, (mask & 4) != 0 ? null : cause);
        }

        public static final class Data {
            private final String error;
            private final String message;
            private final Integer code;

            public Data(String error, String message, Integer code) {
                this.error = error;
                this.message = message;
                this.code = code;
            }

            public final Integer getCode() {
                return this.code;
            }

            public final String getError() {
                return this.error;
            }

            public final String getMessage() {
                return this.message;
            }

            /**
             * Two Data objects are equal when all three fields match, and null matches null.
             * ApiError itself does not override equals.
             */
            public boolean equals(Object other) {
                if (other instanceof Data) {
                    String errorVal = getError();
                    Data typedOther = (Data) other;
                    if (Intrinsics.areEqual(errorVal, typedOther.getError()) && Intrinsics.areEqual(getMessage(), typedOther.getMessage()) && Intrinsics.areEqual(getCode(), typedOther.getCode())) {
                        return true;
                    }
                }
                return false;
            }

            public int hashCode() {
                String errorVal = getError();
                // Computes ((h(error) * 31) + h(message)) * 31 + h(code), where a null field
                // counts as 0, so equal Data objects hash alike. All three fields null gives 0.
                int hash = (errorVal != null ? errorVal.hashCode() : 0) * 31;
                String messageVal = getMessage();
                int hash2 = (hash + (messageVal != null ? messageVal.hashCode() : 0)) * 31;
                Integer codeVal = getCode();
                return hash2 + (codeVal != null ? codeVal.hashCode() : 0);
            }

            public String toString() {
                return "{error=" + getError() + ", message=" + getMessage() + ", code=" + getCode() + "}";
            }
        }
    }
}
