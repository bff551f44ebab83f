/*
 * Wraps the outcome of an API call in one immutable object whose single value field holds either
 * the payload or a failure. Results are built through the Companion factory. success stores the
 * data as it is, error stores a given ApiError, and failure turns a Throwable into an ApiError.
 * Callers then read the result through isSuccess, getData and getError, which each classify the
 * same stored value by its runtime type.
 */
package rtcp.meetings.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ExceptionsKt;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiResult {

    @NonNull
    public static final Factory Companion = new Factory(null);

    public static final int $stable = 8;

    @Nullable
    private final Object value;

    /**
     * Returns null both for a failed result and for a success whose payload is null, so check
     * isSuccess to tell the two apart.
     */
    @Nullable
    public final Object getData() {
        Object data = this.value;
        if ((data instanceof ApiError) || (data instanceof Error) || data == null) {
            return null;
        }
        return data;
    }

    @Nullable
    public final ApiError getError() {
        Object error = this.value;
        if (error instanceof ApiError) {
            return (ApiError) error;
        }
        return null;
    }

    /**
     * A result holding null still counts as success; only an ApiError or a java.lang.Error value
     * marks failure.
     */
    public final boolean isSuccess() {
        return !(this.value instanceof ApiError) && !(this.value instanceof Error);
    }

    private ApiResult(Object value) {
        this.value = value;
    }

    /**
     * The factory passes null for the marker; the extra parameter only keeps this constructor
     * distinct from the private one.
     */
    public ApiResult(Object value, DefaultConstructorMarker defaultConstructorMarker) {
        this(value);
    }

    public static final class Factory {

        private Factory() {}

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NonNull
        public final ApiResult failure(@NonNull Throwable throwable) {
            // Trims surrounding whitespace from the throwable's message, leaving null when the
            // throwable has no message.
            String message = throwable.getMessage();
            String trim;
            if (message != null) {
                trim = kotlin.text.StringsKt.trim((CharSequence) message).toString();
            } else {
                trim = null;
            }
            // Mask 11 sets bits 1, 2 and 8, so responseCode, error and code become null, while the
            // trimmed message and the throwable itself are kept as message and cause.
            return new ApiResult(new ApiError(null, null, trim, null, throwable, 11, null), null);
        }

        @NonNull
        public final ApiResult error(@NonNull ApiError apiError) {
            return new ApiResult(apiError, null);
        }

        @NonNull
        public final ApiResult success(@Nullable Object data) {
            return new ApiResult(data, null);
        }

        /**
         * When bit 1 of the mask is set, the data defaults to Unit.INSTANCE, so a success with no
         * argument has getData return Unit rather than null.
         */
        public static ApiResult success$default(Factory factory, Object data, int mask, Object marker) {
            if ((mask & 1) != 0) {
                data = Unit.INSTANCE;
            }
            return factory.success(data);
        }
    }

    public static final class ApiError {

        @Nullable
        private final Integer code;

        @Nullable
        private final Throwable cause;

        @Nullable
        private final String error;

        @Nullable
        private final String message;

        @Nullable
        private final Integer responseCode;

        public ApiError(@Nullable Integer responseCode, @Nullable String error, @Nullable String message, @Nullable Integer code, @Nullable Throwable cause) {
            this.responseCode = responseCode;
            this.error = error;
            this.message = message;
            this.code = code;
            this.cause = cause;
        }

        @Nullable
        public final String getMessage() {
            return this.message;
        }

        @NonNull
        public String toString() {
            // The cause is rendered as its full stack trace, so this string can span many lines.
            return "{responseCode=" + this.responseCode + ", error=" + this.error + ", message=" + this.message + ", code=" + this.code + ", cause=" + (this.cause != null ? ExceptionsKt.stackTraceToString(this.cause) : null) + "}";
        }

        public ApiError(Integer responseCode, String error, String message, Integer code, Throwable cause, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Each mask bit replaces one argument with null: 1 for responseCode, 2 for error, 8
            // for code, 16 for cause; message has no bit and is always passed through.
            this((mask & 1) != 0 ? null : responseCode, (mask & 2) != 0 ? null : error, message, (mask & 8) != 0 ? null : code, (mask & 16) != 0 ? null : cause);
        }
    }
}
