package telviren.api

/**
 * Holds one call's outcome: data on success, ApiError on failure, plus the status code and
 * headers.
 *
 * Kotlin form of ApiResponse.java (the same members): its callers build it through the companion
 * with named and default arguments, which the Java file cannot offer.
 */
class ApiResponse<T> private constructor(
    val data: T?,
    val error: ApiError?,
    val statusCode: Int = -1,
    val headers: Map<String, List<String>>? = null,
) {

    fun copy(
        data: T? = this.data,
        error: ApiError? = this.error,
        statusCode: Int = this.statusCode,
        headers: Map<String, List<String>>? = this.headers,
    ): ApiResponse<T> = ApiResponse(data, error, statusCode, headers)

    /**
     * Success needs a 2xx status and data that is not an ApiError. Status 204 with data passes,
     * but the default -1 never does.
     */
    val isSuccess: Boolean
        get() = statusCode in 200..299 && data !is ApiError

    override fun toString(): String =
        // A response from success() with a non-2xx status has a null error, which prints as null.
        if (isSuccess) "Success($statusCode): $data" else "Failure($statusCode): $error"

    companion object {
        /**
         * Omitting status gives -1, and such a response reports isSuccess false.
         */
        fun <T> success(data: T?, status: Int = -1, headers: Map<String, List<String>>? = null): ApiResponse<T> =
            ApiResponse(data, null, status, headers)

        // Headers are dropped. data is always null for a failure.
        fun <T> failure(error: ApiError, status: Int = -1): ApiResponse<T> =
            ApiResponse(null, error, status)
    }

    /**
     * status and cause default to null; body is always taken as passed.
     */
    open class ApiError(status: Int? = null, body: Data?, val cause: Throwable? = null) {
        val statusCode: Int? = status
        val data: Data? = body

        override fun toString(): String =
            "{responseCode=$statusCode, data=$data, cause=${cause?.stackTraceToString()}}"

        /** The error body the server sends: error, message and code. */
        typealias ErrorBody = Data

        open class Data(val error: String?, val message: String?, val code: Int?) {

            // Equal only when error, message and code are all equal, with null matching null.
            override fun equals(other: Any?): Boolean =
                other is Data && error == other.error && message == other.message && code == other.code

            override fun hashCode(): Int {
                val hash = (error?.hashCode() ?: 0) * 31
                val hash2 = (hash + (message?.hashCode() ?: 0)) * 31
                return hash2 + (code?.hashCode() ?: 0)
            }

            override fun toString(): String = "{error=$error, message=$message, code=$code}"
        }
    }

    /**
     * An ApiError written as (status, details, cause), where details takes the message first.
     */
    class ErrorInfo(responseCode: Int?, details: Details?, cause: Throwable? = null) :
        ApiError(responseCode, details, cause) {

        /** An error body written as (message, error, code). */
        class Details(message: String?, error: String?, code: Int?) : ApiError.Data(error, message, code)
    }
}
