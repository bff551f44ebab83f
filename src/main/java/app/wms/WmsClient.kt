/*
 * Sends WMS registration and event-polling requests over HTTP and converts each reply into an
 * ApiResponse instead of throwing. Both public methods build the same kind of POST from a
 * parameter map, read the body as text, and decode it as a list of RtcpWmsResponse or as an
 * ErrorResponse, depending on isRetryableStatus. A failure while reading or decoding keeps the
 * HTTP status, and a failure before any response arrives yields an error with a null status. All
 * calls share one lazily built Ktor client that carries the credential header and writes masked
 * request logs.
 */
package app.wms

import app.fetch.MeetingClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.toMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import telviren.api.ApiResponse
import telviren.api.ErrorResponse
import telviren.api.isRetryableStatus
import telviren.api.json
import rtcp.logging.RtcpLog
import rtcp.logging.WmsClientRtcpLogger
import wms.entities.RtcpWmsResponse
import wms.entities.WMSCredentials

/**
 * The credentials are supplied as a function, so the token is read by calling getCredentials
 * rather than being fixed when the client is constructed.
 */
class WmsClient(
    private val wmsUrl: String,
    private val getCredentials: () -> WMSCredentials
) {

    /**
     * Built by lazy, so the first call to registerClient or startPolling creates the client and
     * every later call reuses it.
     */
    private val client by lazy {
        HttpClient {

            // The shared json instance from the api package decodes replies here and is also used
            // directly on the body text in both methods.
            install(ContentNegotiation) { json(json) }

            // Every timeout is set to Long.MAX_VALUE, so no request, connect or socket limit
            // applies.
            install(HttpTimeout) {
                requestTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = Long.MAX_VALUE
                socketTimeoutMillis = Long.MAX_VALUE
            }

            // These headers are added to every request made by this client, so neither method sets
            // them itself.
            install(DefaultRequest) {
                header(HttpHeaders.Accept, ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                // Ktor runs the DefaultRequest block for each request, so the token comes from
                // getCredentials at that point.
                header(HttpHeaders.Authorization, getCredentials().token)
            }

            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        // Masks the value of each query parameter in a logged line, keeping the
                        // name and the "=" sign. For example, "?a=1&b=2" is logged as
                        // "?a=***&b=***".
                        WmsClientRtcpLogger.INSTANCE.log(message.replace(Regex("([?&][^=&\\s]+=)[^&\\s]*"), "\$1***"))
                    }
                }
                level = LogLevel.ALL
                // LogLevel.ALL logs headers and bodies, so the Authorization value is masked in
                // the log. Query parameter values in logged URLs are masked as well.
                sanitizeHeader { it == HttpHeaders.Authorization }
            }

        }
    }

    private fun resolveSchemePrefix(): String =
        if (wmsUrl.startsWith("https")) "" else "https://"

    /**
     * POSTs params as query parameters to the register path and returns one of three results:
     * success with the decoded list, failure with the decoded error fields, or failure that
     * carries the thrown cause.
     */
    suspend fun registerClient(
        params: Map<String, Any?>
    ): ApiResponse<List<RtcpWmsResponse>?> {

        // The request and body reads run on the IO dispatcher, so callers can use this from any
        // coroutine context.
        return withContext(Dispatchers.IO) {
            try {
                val res = client.request {
                    url("${resolveSchemePrefix()}$wmsUrl/register")
                    // Each map entry becomes a query parameter, and Ktor's parameter helper skips
                    // entries whose value is null.
                    params.forEach { (key, value) -> parameter(key, value) }
                    method = HttpMethod.Post
                }

                // This inner try keeps access to res, so a decode failure can still report the
                // status code.
                try {
                    val bodyText = res.bodyAsText()

                    // The success branch is chosen only when isRetryableStatus accepts the status,
                    // and every other status takes the error branch.
                    if (isRetryableStatus(res.status)) {
                        // An empty body yields success with null data rather than a decoding
                        // error.
                        val list = if (bodyText.isNotEmpty()) json.decodeFromString<List<RtcpWmsResponse>?>(bodyText)
                        else null

                        MeetingClient.getDatabase()

                        ApiResponse.success(
                            data = list,
                            status = res.status.value,
                            headers = res.headers.toMap()
                        )
                    } else {
                        // If the body is empty, err is null and all three ErrorBody fields become
                        // null.
                        val err = if (bodyText.isNotEmpty()) json.decodeFromString<ErrorResponse>(bodyText) else null

                        MeetingClient.getDatabase()

                        ApiResponse.failure(
                            ApiResponse.ApiError(
                                status = res.status.value,
                                body = ApiResponse.ApiError.ErrorBody(
                                    error = err?.error,
                                    message = err?.message,
                                    code = err?.code
                                )
                            ),
                            status = res.status.value
                        )
                    }
                } catch (t: Throwable) {
                    MeetingClient.getDatabase()

                    // Reading or parsing the response failed: report the raw body with the status
                    ApiResponse.failure(
                        ApiResponse.ApiError(
                            status = res.status.value,
                            body = ApiResponse.ApiError.ErrorBody(
                                error = res.bodyAsText(),
                                message = null,
                                code = res.status.value
                            ),
                            cause = t
                        )
                    )
                }
            } catch (t: Throwable) {
                // Reached when no response was obtained, so status and body are null and only the
                // cause is kept.
                MeetingClient.getDatabase()

                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = null,
                        body = null,
                        cause = t
                    )
                )
            }
        }
    }

    /**
     * Works the same way as registerClient, but posts to the wmsevent path and writes a debug log
     * entry first.
     */
    suspend fun startPolling(
        params: Map<String, Any?>
    ): ApiResponse<List<RtcpWmsResponse>?> {

        RtcpLog.debug(message ="startWMSPolling called")

        return withContext(Dispatchers.IO) {
            try {
                val res = client.request {
                    url("${resolveSchemePrefix()}$wmsUrl/wmsevent")
                    params.forEach { (key, value) -> parameter(key, value) }
                    method = HttpMethod.Post
                }

                try {
                    val bodyText = res.bodyAsText()

                    // As in registerClient, only statuses accepted by isRetryableStatus are
                    // decoded as the event list.
                    if (isRetryableStatus(res.status)) {
                        val list = if (bodyText.isNotEmpty()) json.decodeFromString<List<RtcpWmsResponse>?>(bodyText) else null

                        MeetingClient.getDatabase()

                        ApiResponse.success(
                            data = list,
                            status = res.status.value,
                            headers = res.headers.toMap()
                        )
                    } else {
                        // A non-empty body that does not match ErrorResponse throws here and ends
                        // up in the catch below, which reports the raw text.
                        val err = if (bodyText.isNotEmpty()) json.decodeFromString<ErrorResponse>(bodyText) else null

                        MeetingClient.getDatabase()

                        ApiResponse.failure(
                            ApiResponse.ApiError(
                                status = res.status.value,
                                body = ApiResponse.ApiError.ErrorBody(
                                    error = err?.error,
                                    message = err?.message,
                                    code = err?.code
                                )
                            ),
                            status = res.status.value
                        )
                    }
                } catch (t: Throwable) {
                    MeetingClient.getDatabase()

                    // Reading or parsing the response failed: report the raw body with the status
                    ApiResponse.failure(
                        ApiResponse.ApiError(
                            status = res.status.value,
                            body = ApiResponse.ApiError.ErrorBody(
                                error = res.bodyAsText(),
                                message = null,
                                code = res.status.value
                            ),
                            cause = t
                        )
                    )
                }
            } catch (t: Throwable) {
                // Connection or request-building failures land here with a null status, which
                // tells them apart from HTTP error replies.
                MeetingClient.getDatabase()

                ApiResponse.failure(
                    ApiResponse.ApiError(
                        status = null,
                        body = null,
                        cause = t
                    )
                )
            }
        }
    }

}
