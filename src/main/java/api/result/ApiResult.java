/*
 * Models the outcome of one API call as one of four immutable variants. Success carries the parsed
 * body, ApiError carries the server's failure fields or the HTTP status, NetworkError carries an
 * IOException, and UnknownError carries any other throwable or a message. ApiResultCall builds
 * these and delivers them inside a successful Retrofit response, so callers branch on the variant
 * instead of on Retrofit's failure path. Each variant gives value equality, hashing and a readable
 * toString over its fields.
 */
package api.result;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base interface representing API response results
 */
public interface  ApiResult<T> {

 /**
  * Implicitly public and static as a member of an interface, it implements the raw ApiResult, so
  * data holds any object, including null, with no link to the type parameter.
  */
 final  class Success implements ApiResult {
        private final Object data;
        public Success(Object data) {

            this.data = data;
        }

        public final Object getData() {
            return this.data;
        }
     public boolean equals(Object other) {
         if (this == other) {
             return true;
         } else if (!(other instanceof ApiResult.Success)) {
             return false;
         } else {
             ApiResult.Success that = (ApiResult.Success) other;
             // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so
             // two Success values with null data compare equal.
             if (!Intrinsics.areEqual(this.data, that.data)) {
                 return false;
             } else {
                 return true;
             }
         }
     }

        public int hashCode() {
            // Null data hashes to 0, which matches equals treating two nulls as equal.
            return this.data == null ? 0 : this.data.hashCode();
        }

     @Override
     public String toString() {
         return "Success(data=" + this.data + ")";
     }

    }
    /**
     * All four fields may be null. ApiResultCall fills them from a failure body with empty-string
     * defaults, or from the HTTP status message and code with msg and devReason left null.
     */
    final  class ApiError implements ApiResult {
        private final String reason;
        private final String errorCode;
        private final String msg;
        private final String devReason;

        public ApiError(String reason, String errorCode, String msg, String devReason) {
            super();
            this.reason = reason;
            this.errorCode = errorCode;
            this.msg = msg;
            this.devReason = devReason;
        }

        public final String getDevReason() {
            return this.devReason;
        }

        public final String getErrorCode() {
            return this.errorCode;
        }

        public final String getMsg() {
            return this.msg;
        }

        public final String getReason() {
            return this.reason;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ApiResult.ApiError)) {
                return false;
            } else {
                ApiResult.ApiError that = (ApiResult.ApiError) other;
                if (!Intrinsics.areEqual(this.reason, that.reason)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.errorCode, that.errorCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.msg, that.msg)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.devReason, that.devReason)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Fields are folded in declaration order with multiplier 31, null counting as 0, giving
         * ((reason*31 + errorCode)*31 + msg)*31 + devReason with silent int overflow. For example,
         * only devReason "a" set gives 97.
         */
        public int hashCode() {
            int reasonHash = this.reason == null ? 0 : this.reason.hashCode();
            int result = reasonHash * 31;
            int fieldHash = this.errorCode == null ? 0 : this.errorCode.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.msg == null ? 0 : this.msg.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.devReason != null ? this.devReason.hashCode() : 0;
            return result + fieldHash;
        }

        @Override
        public String toString() {
            String reason = this.reason;
            String errorCode = this.errorCode;
            String msg = this.msg;
            String devReason = this.devReason;
            return "ApiError(reason="
                    + reason
                    + ", errorCode="
                    + errorCode
                    + ", msg="
                    + msg
                    + ", devReason="
                    + devReason
                    + ")";
        }
    }

     /**
      * Only this variant rejects a null payload in its constructor, which is what lets hashCode
      * call error.hashCode() without a null check.
      */
     final  class NetworkError implements ApiResult {
        private final IOException error;

        public NetworkError(IOException error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NetworkError)) {
                return false;
            } else {
                NetworkError that = (NetworkError) other;
                // Throwable does not override equals, so unless the exception's class does, two
                // NetworkErrors are equal only when they wrap the same exception instance.
                if (!Intrinsics.areEqual(this.error, that.error)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public  String toString() {
            IOException error = this.error;
            return "NetworkError(error=" + error + ")";
        }
    }

     /**
      * Either field may be null. ApiResultCall passes a throwable with a null code for non-IO
      * failures, and a null throwable with a localized error text for a successful response that
      * has no body.
      */
     final  class UnknownError implements ApiResult {
        private final Throwable error;
        private final String errorCode;

        public UnknownError(Throwable error, String errorCode) {
            super();
            this.error = error;
            this.errorCode = errorCode;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ApiResult.UnknownError)) {
                return false;
            } else {
                ApiResult.UnknownError that = (ApiResult.UnknownError) other;
                if (!Intrinsics.areEqual(this.error, that.error)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.errorCode, that.errorCode)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Uses the same scheme as ApiError over two fields, error hash times 31 plus code hash,
         * with null counting as 0. Both null gives 0.
         */
        public int hashCode() {
            int codeHash;
            int result;
            if (this.error == null) {
                result = 0;
            } else {
                result = this.error.hashCode();
            }
            result *= 31;
            if (this.errorCode == null) {
                codeHash = 0;
            } else {
                codeHash = this.errorCode.hashCode();
            }
            return result + codeHash;
        }

        @Override
        public String toString() {
            Throwable error = this.error;
            String errorCode = this.errorCode;
            return "UnknownError(error=" + error + ", errorCode=" + errorCode + ")";
        }
    }
}
