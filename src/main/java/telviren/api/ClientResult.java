/*
 * Wraps either a success value or an ErrorInfo in one field. Every query tells the two apart by
 * testing that field with instanceof ErrorInfo. Results come from the static success and failure
 * methods, which forward to ClientResultCompanion; failureFromThrowable turns any throwable into
 * an ErrorInfo with a trimmed message. getValueOrNull, getError, isSuccess and getOrThrow all
 * derive from the same type test. Because the test is by type, a success created with an ErrorInfo
 * as its value behaves as a failure.
 */
package telviren.api;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Generic result type returned by SDK APIs to signal success or failure.
 */
public final class ClientResult<T> {
    /**
     * Holds the success value, which may be null, or the failure's ErrorInfo; no separate flag
     * records which.
     */
    private final Object value;
    public static final ClientResultCompanion Companion = new ClientResultCompanion(null);

    /**
     * The marker is ignored; this public path lets the companion build instances.
     */
    public ClientResult(Object value, DefaultConstructorMarker marker) {
        this(value);
    }

    private ClientResult(Object value) {
        this.value = value;
    }

    /**
     * Error details carried by a failed result.
     */
    public static final class ErrorInfo {
        private final Integer responseCode;
        private final String error;
        private final String message;
        private final Integer code;
        private final Throwable cause;

        public ErrorInfo(Integer responseCode, String error, String message, Integer code, Throwable cause) {
            this.responseCode = responseCode;
            this.error = error;
            this.message = message;
            this.code = code;
            this.cause = cause;
        }

        /**
         * Bits 1, 2, 8 and 16 replace responseCode, error, code and cause with null. The message
         * is passed through for every mask, since bit 4 is not checked.
         */
        public ErrorInfo(Integer responseCode, String error, String message, Integer code, Throwable cause, int mask, DefaultConstructorMarker marker) {
            this(
                    (mask & 1) != 0 ? null : responseCode,
                    (mask & 2) != 0 ? null : error,
                    message,
                    (mask & 8) != 0 ? null : code,
                    (mask & 16) != 0 ? null : cause);
        }

        public final Integer getResponseCode() {
            return this.responseCode;
        }

        public final String getError() {
            return this.error;
        }

        public final String getMessage() {
            return this.message;
        }

        public final Integer getCode() {
            return this.code;
        }

        public final Throwable getCause() {
            return this.cause;
        }

        /**
         * Kotlin callers read the cause as error.throwable and error.exception.
         */
        public final Throwable getThrowable() {
            return this.cause;
        }

        public final Throwable getException() {
            return this.cause;
        }

        public String toString() {
            // The cause appears as its whole stack trace text.
            StringBuilder sbAppend = new StringBuilder().append("{responseCode=").append(this.responseCode).append(", error=").append(this.error).append(", message=").append(this.message).append(", code=").append(this.code).append(", cause=");
            Throwable th = this.cause;
            return sbAppend.append(th != null ? kotlin.ExceptionsKt.stackTraceToString(th) : null).append('}').toString();
        }
    }

    @SuppressWarnings("unchecked")
    public final T getValueOrNull() {
        Object obj = this.value;
        // A failure returns null, and so does a success holding null, so null alone cannot tell
        // the two apart; isSuccess can.
        if (obj instanceof ErrorInfo) {
            return null;
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // uses the value, not here.
        return (T) obj;
    }

    /**
     * Kotlin callers read the success value as result.data, result.value, result.valueOrNull() and
     * result.getOrNull(); each is getValueOrNull.
     */
    public final T getData() {
        return getValueOrNull();
    }

    public final T getValue() {
        return getValueOrNull();
    }

    public final T valueOrNull() {
        return getValueOrNull();
    }

    public final T getOrNull() {
        return getValueOrNull();
    }

    /**
     * The success value; a failure throws its ErrorInfo as an RTCPTelviRenException.
     */
    public final T getOrThrow() {
        // The error is checked first, so a failure never returns a value. The exception keeps only
        // the message and cause, not the response code or the error code.
        ErrorInfo error = getError();
        if (error != null) {
            throw ResultKt.toException(error);
        }
        return getValueOrNull();
    }

    /**
     * Kotlin callers read the failure as result.errorOrNull.
     */
    public final ErrorInfo getErrorOrNull() {
        return getError();
    }

    public final ErrorInfo getError() {
        Object obj = this.value;
        if (obj instanceof ErrorInfo) {
            return (ErrorInfo) obj;
        }
        return null;
    }

    public final boolean isSuccess() {
        return !(this.value instanceof ErrorInfo);
    }

    /**
     * A success gets the new value. A failure is copied into a new result with the same ErrorInfo,
     * and newValue is dropped.
     */
    public final ClientResult replaceValue(Object newValue) {
        if (isSuccess()) {
            return new ClientResult(newValue);
        }
        return new ClientResult(this.value);
    }

    /**
     * Kotlin callers write ClientResult.success(...) / ClientResult.failure(...); these go to the
     * companion's factories.
     */
    @SuppressWarnings("unchecked")
    public static <T> ClientResult<T> success(T value) {
        return Companion.success(value);
    }

    /**
     * ClientResult.success() with no value is a success carrying Unit.
     */
    @SuppressWarnings("unchecked")
    public static ClientResult<Unit> success() {
        // Mask 1 makes successWithDefaults put Unit.INSTANCE in place of the null value.
        return ClientResultCompanion.successWithDefaults(Companion, null, 1, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> ClientResult<T> failure(ErrorInfo error) {
        return Companion.failure(error);
    }

    @SuppressWarnings("unchecked")
    public static <T> ClientResult<T> failure(Throwable throwable) {
        return Companion.failureFromThrowable(throwable);
    }

    public static final class ClientResultCompanion {
        private ClientResultCompanion() {
        }

        public ClientResultCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final ClientResult success(Object value) {
            return new ClientResult(value, null);
        }

        public static ClientResult successWithDefaults(ClientResultCompanion companion, Object value, int i,
                Object marker) {
            // Only bit 1 is read; when it is clear, the given value is used even if it is null.
            if ((i & 1) != 0) {
                value = Unit.INSTANCE;
            }
            return companion.success(value);
        }

        public final ClientResult failure(ErrorInfo error) {
            Intrinsics.checkNotNullParameter(error, "error");
            return new ClientResult(error, null);
        }

        public final ClientResult failureFromThrowable(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            String message = throwable.getMessage();
            // Leading and trailing whitespace is removed, and a null message stays null. Example:
            // "  timeout \n" becomes "timeout".
            String trimmedMessage = message != null ? StringsKt.trim((CharSequence) message).toString() : null;
            // Mask 11 sets bits 1, 2 and 8, so responseCode, error and code become null, while the
            // trimmed message and the throwable are kept.
            ErrorInfo errorInfo = new ErrorInfo(null, null, trimmedMessage, null,
                    throwable, 11, null);
            return new ClientResult(errorInfo, null);
        }
    }

}
