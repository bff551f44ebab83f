/*
 * Wraps the conference REST API in suspend functions that each build one Ktor request against
 * baseUrl and return the unread HttpResponse, leaving status checks and parsing to the caller.
 * Every request goes through one lazily built HttpClient. Its default-request block adds the JSON,
 * user-agent and bundle headers, and its logging plugin masks the two credential headers. Most
 * calls also attach the client access token from getClientAccessToken, the optional
 * x-rtcp-session-id taken from state set through setRtcpSessionId, and an optional x-action-id.
 * Bodies are built with buildJsonObject, and list fields are embedded as JSON-encoded strings
 * rather than as arrays.
 */
package app.remote

import app.meeting2.MediaType2
import app.meeting2.MemberActivityState
import app.meeting2.StreamType
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import io.ktor.serialization.kotlinx.json.DefaultJson
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import rtcp.logging.HttpClientRtcpLogger

/**
 * REST client for the conference API.
 *
 * Each method builds and executes one HTTP request and returns the raw
 * [HttpResponse]. The Ktor client is created lazily on first use.
 */
internal class ConferenceClient(
    private val baseUrl: String,
    private val userAgent: String,
    private val packageName: String,
    private val getTimeMillis: () -> Long,
    private val getClientAccessToken: () -> String
) {
    /**
     * Copied into the x-rtcp-session-id header of each request that reads it; null leaves that
     * header out. Every method reads the field while its request is being built, so a value passed
     * to setRtcpSessionId applies only to requests started after that call.
     */
    private var rtcpSessionId: String? = null

    /**
     * Built on the first access to client from any method, so constructing ConferenceClient
     * creates no HTTP machinery. Kotlin's default lazy mode initializes it once, even if several
     * coroutines reach it at the same moment.
     */
    private val client: HttpClient by lazy {
        HttpClient {
            // Lets setBody accept the JsonObject or JsonElement values built below and write them
            // out as JSON text.
            install(ContentNegotiation) {
                // The same DefaultJson instance also encodes the list-valued fields below, so
                // both use one configuration.
                json(DefaultJson)
            }
            // With every limit at Long.MAX_VALUE, a request waits for connect, socket data and
            // completion with no practical time bound, so callers that need a deadline have to
            // impose it around the call themselves.
            install(HttpTimeout) {
                requestTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = Long.MAX_VALUE
                socketTimeoutMillis = Long.MAX_VALUE
            }
            install(DefaultRequest) {
                // These headers are added to every request the client sends, including the GET and
                // DELETE calls that carry no body.
                header(HttpHeaders.Accept, ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                // Asks the server to send response bodies uncompressed.
                header(HttpHeaders.AcceptEncoding, "identity")
                // The DefaultRequest block runs as each request is prepared, not when the client
                // is built. An empty user agent or package name therefore makes every call throw
                // RTCPTelviRenException, and the lazy client is still created.
                if (userAgent.isEmpty()) {
                    throw RTCPTelviRenException("User agent must not be empty")
                }
                // Reached only when userAgent is non-empty, because the check above throws first.
                header(HttpHeaders.UserAgent, userAgent)
                if (packageName.isEmpty()) {
                    throw RTCPTelviRenException("Package name must not be empty")
                }
                // Sent on every request once packageName passes the empty check above.
                header("x-bundle-id", packageName)
            }
            // LogLevel.ALL records the headers and bodies of each request and response through the
            // shared logger instance. The sanitizer and filter below decide what is masked and
            // what is skipped entirely.
            install(Logging) {
                logger = HttpClientRtcpLogger.INSTANCE
                level = LogLevel.ALL
                // Keep access credentials out of the request logs
                sanitizeHeader { header ->
                    header == "x-client-access-token" || header == "x-rtcp-access-key"
                }
                // Requests that carry a one-time code in the query string are not logged
                filter { request -> !request.url.parameters.contains("callkey") }
            }
        }
    }

    // ==================== Conference Lifecycle ====================

    // POST /conferences/{confId}/initiate
    suspend fun initiateConference(
        conferenceId: String,
        title: String,
        displayName: String?,
        isAudioEnabled: Boolean,
        isVideoEnabled: Boolean,
        sessionId: String,
        addressMap: JsonObject,
        ipVersion: String,
        actionId: Long?,
        isConfGridViewEnabled: Boolean,
        gridSubscriberEnable: Boolean
    ): HttpResponse {
        // conferenceId is concatenated into the path as given, with no escaping, so an id of
        // abc123 yields baseUrl followed by /_wmsrtc/v2/conferences/abc123/initiate. Every other
        // method builds its path the same way.
        val endpoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/initiate"

        return client.post {
            url(endpoint)
            // The token provider is invoked for each request rather than cached, so a refreshed
            // token is picked up by the next call.
            header("x-client-access-token", getClientAccessToken())
            // The caller-supplied session id travels in its own header, separate from the optional
            // x-rtcp-session-id added below.
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            // Added only when actionId is non-null; this holds in every method that takes an
            // action id.
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                put("title", title)
                displayName?.let { put("dname", it) }
                put("type", "video")
                put("conference_mode", "smart")
                put("connection_mode", "unified")
                put("enable_mixing", true)
                put("data_mode", "audiovideo")
                put("participant_count", 1000)
                // isConfGridViewEnabled true sends default_view "grid"; false sends "smart_conf".
                put("default_view", if (isConfGridViewEnabled) "grid" else "smart_conf")
                put("grid_subscriber_enable", gridSubscriberEnable)
                // The flags arrive as enabled and are sent as muted, so isAudioEnabled = true
                // becomes {"audio":{"muted":false}}.
                putJsonObject("audio") { put("muted", !isAudioEnabled) }
                putJsonObject("video") { put("muted", !isVideoEnabled) }
                // address_map and ipversion travel together. Both keys are added only when the map
                // has entries and ipVersion is non-empty. A set ipVersion with an empty map, or a
                // filled map with an empty ipVersion, sends neither key.
                addressMap.takeIf {
                    it.isNotEmpty() && ipVersion.isNotEmpty()
                }?.let {
                    put("ipversion", ipVersion)
                    put("address_map", it)
                }
            })
            contentType(ContentType.Application.Json)
        }
    }

    // PUT /conferences/{confId}/join
    suspend fun joinConference(
        conferenceId: String,
        displayName: String?,
        isAudioEnabled: Boolean,
        isVideoEnabled: Boolean,
        sessionId: String,
        isSilentJoin: Boolean,
        addressMap: JsonObject,
        ipVersion: String,
        actionId: Long?
    ): HttpResponse {
        // Unlike initiateConference, the join body has no title, mixing or participant_count
        // fields, and only member_type depends on isSilentJoin.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/join"

        return client.put {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                displayName?.let { put("dname", it) }
                put("connection_type", "video")
                put("conference_mode", "smart")
                put("data_mode", "audiovideo")
                // A silent join sends MemberActivityState.SILENT.code; any other join sends
                // ACTIVE.code.
                put("member_type", if (isSilentJoin) MemberActivityState.SILENT.code else MemberActivityState.ACTIVE.code)
                putJsonObject("audio") { put("muted", !isAudioEnabled) }
                putJsonObject("video") { put("muted", !isVideoEnabled) }
                // Same pairing rule as in initiateConference: both keys are sent only when the map
                // and ipVersion are both non-empty.
                addressMap.takeIf { it.isNotEmpty() && ipVersion.isNotEmpty() }?.let {
                    put("ipversion", ipVersion)
                    put("address_map", it)
                }
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /conferences/{confId}/leave
    suspend fun leaveConference(
        conferenceId: String,
        newHostId: String?,
        sessionId: String,
        actionId: Long?
    ): HttpResponse {
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/leave"

        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            // A body is set only when a new host is named, for example newHostId u2 sends
            // {"host_id":"u2"}. With null the POST carries no body, although the content type is
            // still declared.
            newHostId?.let {
                setBody(buildJsonObject { put("host_id", it) })
            }
            contentType(ContentType.Application.Json)
        }
    }

    // ==================== SDP Exchange ====================

    // POST /conferences/{confId}/ring (start ringing)
    suspend fun ringConference(conferenceId: String): HttpResponse {
        // Carries only the token and the optional session header, with no body, session_id or
        // action id.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/ring"

        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // POST /conferences/{confId}/reconnect
    suspend fun reconnectConference(
        conferenceId: String,
        streamType: StreamType,
        sessionId: String,
        actionId: Long?
    ): HttpResponse {
        // connection_type is the StreamType's value, and session_id is sent as it is in join and
        // leave.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/reconnect"

        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                put("connection_type", streamType.value)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // PUT /conferences/{confId}/offer
    suspend fun sendOffer(
        conferenceId: String,
        streamType: StreamType,
        description: String,
        iceCandidate: String,
        iceRestart: Boolean,
        isReconnect: Boolean,
        actionId: Long?
    ): HttpResponse {
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/offer"

        return client.put {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                // The branches are checked in order, so iceRestart wins: iceRestart true sends
                // "restart" whatever isReconnect is. iceRestart false with isReconnect true sends
                // "reinit" for any stream except DATA_CHANNEL. A reconnecting data channel, or a
                // call with neither flag set, sends "init".
                put("type", when {
                    iceRestart -> "restart"
                    // !== compares references, so this exclusion matches only the DATA_CHANNEL
                    // instance itself.
                    isReconnect && streamType !== StreamType.DATA_CHANNEL -> "reinit"
                    else -> "init"
                })
                put("description", description)
                put("ice_candidate", iceCandidate)
                put("connection_type", streamType.value)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // PUT /conferences/{confId}/answer
    suspend fun answerCall(
        conferenceId: String,
        streamType: StreamType,
        description: String,
        iceCandidate: String,
        isRenegotiation: Boolean,
        actionId: Long?
    ): HttpResponse {
        // Only two offer types are possible here: isRenegotiation sends "restart", otherwise
        // "init". There is no "reinit" case as there is in sendOffer.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/answer"

        return client.put {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                put("type", if (isRenegotiation) "restart" else "init")
                put("description", description)
                put("ice_candidate", iceCandidate)
                put("connection_type", streamType.value)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // PUT /conferences/{confId}/icecandidate
    suspend fun sendIceCandidates(
        conferenceId: String,
        streamType: StreamType,
        iceCandidates: List<String>,
        isUpstream: Boolean,
        isIceRestart: Boolean,
        actionId: Long?
    ): HttpResponse {
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/icecandidate"

        return client.put {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            // ice_candidates is a string holding JSON, not an array. listOf("c1","c2") encodes to
            // the text ["c1","c2"], which appears in the body as "[\"c1\",\"c2\"]".
            setBody(buildJsonObject {
                // "restart" needs both flags, so an ICE restart on the downstream side (isUpstream
                // false) is still sent as "init".
                put("type", if (isIceRestart && isUpstream) "restart" else "init")
                // The candidate list is sent as an encoded JSON string
                put("ice_candidates", DefaultJson.encodeToString(iceCandidates))
                put("connection_type", streamType.value)
                put("is_upstream", isUpstream)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /conferences/{confId}/clientlogs
    suspend fun sendClientLogs(
        conferenceId: String,
        clientLogs: JsonElement?
    ): HttpResponse {
        // The caller's JsonElement is passed through as the body unchanged, and this call sends no
        // action id.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/clientlogs"

        return client.post {
            url(endPoint)
            // Inside the request builder block the order of setBody and the header calls does not
            // change the request that is sent.
            setBody(clientLogs)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            contentType(ContentType.Application.Json)
        }
    }

    // PUT /conferences/{confId}/peers/{peerId}/answer (peer screen share)
    suspend fun answerPeerCall(
        conferenceId: String,
        peerId: String,
        description: String,
        iceCandidate: String,
        isRenegotiation: Boolean,
        actionId: Long?
    ): HttpResponse {
        // Targets a single peer's answer path. connection_type is fixed to the screen-share value
        // instead of being taken from a parameter.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/answer"

        return client.put {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                put("type", if (isRenegotiation) "restart" else "init")
                put("description", description)
                put("ice_candidate", iceCandidate)
                put("connection_type", StreamType.SCREEN_SHARE.value)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // PUT /conferences/{confId}/peers/{peerId}/icecandidate
    suspend fun sendPeerIceCandidates(
        conferenceId: String,
        peerId: String,
        iceCandidates: List<String>,
        actionId: Long?
    ): HttpResponse {
        // The type is always "init" here, with no restart case, and the candidates are encoded
        // into one string as in sendIceCandidates.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId +"/peers/" +
                peerId.toString() +"/icecandidate"

        return client.put {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                put("type", "init")
                put("ice_candidates",
                    DefaultJson.encodeToString(iceCandidates))
                put("connection_type", StreamType.SCREEN_SHARE.value)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /conferences/{confId}/peers/{peerId}/reconnect
    suspend fun reconnectPeer(
        conferenceId: String,
        peerId: String,
        sessionId: String,
        actionId: Long?
    ): HttpResponse {
        // Mirrors reconnectConference for a single peer, with connection_type fixed to the
        // screen-share value.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/reconnect"

        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                put("connection_type", StreamType.SCREEN_SHARE.value)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // ==================== Media Control ====================

    // POST /conferences/{confId}/screenshare
    suspend fun startScreenShare(
        conferenceId: String,
        description: String,
        iceCandidate: String,
        actionId: Long?
    ): HttpResponse {
        // Sends only the SDP description and the ICE candidate, with no type or connection_type
        // field, unlike sendOffer.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/screenshare"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("description", description)
                put("ice_candidate", iceCandidate)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // DELETE /conferences/{confId}/screenshare
    suspend fun stopScreenShare(conferenceId: String, actionId: Long?): HttpResponse {
        // Same path as startScreenShare; only the DELETE method tells the two apart, and no body
        // is sent.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/screenshare"
        return client.delete {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
        }
    }

    // POST /conferences/{confId}/mutevideo
    suspend fun muteVideo(
        conferenceId: String,
        actionId: Long?
    ): HttpResponse {
        // The body reports video as muted, together with a client timestamp.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/mutevideo"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                // The object key comes from MediaType2.VIDEO.value, so the body has the shape
                // {<that value>:{"muted":true},"time":...}.
                putJsonObject(MediaType2.VIDEO.value) {
                    put("muted", true)
                }
                // The injected clock is read once while the body is built, so each request carries
                // its own timestamp.
                put("time", getTimeMillis())
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /conferences/{confId}/unmutevideo
    suspend fun unmuteVideo(
        conferenceId: String,
        actionId: Long?
    ): HttpResponse {
        // Mirror of muteVideo with muted false; both stamp the body with the time from
        // getTimeMillis.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/unmutevideo"
        return client.post {
            url(endPoint)

            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                putJsonObject(MediaType2.VIDEO.value) {
                    put("muted", false)
                }
                put("time", getTimeMillis())
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /conferences/{confId}/mute
    suspend fun muteConference(
        conferenceId: String,
        isMuted: Boolean,
        unmuteExceptionalIds: List<String>,
        isBicChanged: Boolean,
        actionId: Long?
    ): HttpResponse {
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/mute"

        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                // isMuted is sent as given here, unlike initiate and join, where the enabled flag
                // is inverted.
                putJsonObject("audio") { put("muted", isMuted) }
                // An empty list omits excluded_ids entirely instead of sending "[]". The ids a and
                // b would be sent as the encoded string "[\"a\",\"b\"]".
                if (unmuteExceptionalIds.isNotEmpty()) {
                    put(
                        "excluded_ids",
                        DefaultJson.encodeToString(unmuteExceptionalIds)
                    )
                }
                put("time", getTimeMillis())
                // isBicChanged maps directly onto unmute_restricted.
                put("unmute_restricted", isBicChanged)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /conferences/{confId}/peers/{peerId}/mute
    suspend fun mutePeer(
        conferenceId: String,
        peerId: String,
        isMuted: Boolean,
        isBicChanged: Boolean,
        actionId: Long?
    ): HttpResponse {
        // Same body as muteConference without excluded_ids, sent to one peer's mute path.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/mute"

        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                putJsonObject("audio") { put("muted", isMuted) }
                put("time", getTimeMillis())
                put("unmute_restricted", isBicChanged)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /conferences/{confId}/updateconnectionstatus
    suspend fun updateConnectionStatus(
        conferenceId: String,
        mediaType: MediaType2,
        isMuted: Boolean,
        actionId: Long?
    ): HttpResponse {
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/updateconnectionstatus"

        return client.post {
            url(endPoint)

            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                // The object key is mediaType.value, so this one endpoint reports the mute state
                // for whichever media type the caller passes.
                putJsonObject(mediaType.value) {
                    put("muted", isMuted)
                }
                put("time", getTimeMillis())
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /conferences/{confId}/unmuterestriction
    suspend fun setUnmuteRestriction(
        conferenceId: String,
        restricted: Boolean,
        excludedIds: List<String>,
        actionId: Long?
    ): HttpResponse {
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/unmuterestriction"

        return client.post {
            url(endPoint)

            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }

            setBody(buildJsonObject {
                put("data_mode", "audio")
                put("unmute_restricted", restricted)
                // Follows the same empty-list rule as muteConference. This body carries no time
                // field.
                if (excludedIds.isNotEmpty()) {
                    put("excluded_ids", DefaultJson.encodeToString(excludedIds))
                }
            })
            contentType(ContentType.Application.Json)
        }
    }

    // ==================== Participant Management ====================

    // GET /conferences/{confId}/getparticipantsdetails
    suspend fun getParticipantsDetails(conferenceId: String): HttpResponse {
        // A plain GET with no body or action id; the caller parses the participant data from the
        // response.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/getparticipantsdetails"
        return client.get {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // POST /conferences/{confId}/ipdetails
    suspend fun getIpDetails(conferenceId: String, ipVersion: String): HttpResponse {
        // Sends ipVersion in the JSON body of a POST, whereas getConference passes it as a query
        // parameter.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/ipdetails"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(buildJsonObject {
                put("ipversion", ipVersion)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /conferences/{confId}/peers/{peerId}/approvejoin
    suspend fun approveJoin(conferenceId: String, peerId: String): HttpResponse {
        // A bodiless POST to one peer's path, with no action id.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/approvejoin"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // POST /conferences/{confId}/approveall
    suspend fun approveAllJoins(conferenceId: String, userIds: List<String>): HttpResponse {
        // userids is always present. An empty list is sent as the encoded string "[]".
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/approveall"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(buildJsonObject {
                put("userids", DefaultJson.encodeToString(userIds))
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /conferences/{confId}/peers/{peerId}/rejectjoin
    suspend fun rejectJoin(conferenceId: String, peerId: String): HttpResponse {
        // Same shape as approveJoin; only the last path segment differs.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/rejectjoin"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // ==================== Spotlight ====================

    // POST /peers/{peerId}/spotlight for one peer, PUT /spotlight for several
    suspend fun setSpotlight(
        conferenceId: String,
        peerIds: List<String>,
        mute: Boolean,
        actionId: Long?
    ): HttpResponse {
        // Exactly one id takes the per-peer POST, which carries the x-action-id header. Any other
        // count, including zero, takes the conference-wide PUT, which sends user_ids as an encoded
        // string and no action id. For example, ["p1"] posts to .../peers/p1/spotlight, while an
        // empty list puts user_ids "[]".
        if (peerIds.size == 1) {
            val peerId = peerIds.first()
            val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                    peerId.toString() + "/spotlight"
            return client.post {
                url(endPoint)
                header("x-client-access-token", getClientAccessToken())
                rtcpSessionId?.let { header("x-rtcp-session-id", it) }
                actionId?.let { header("x-action-id", it) }
                setBody(buildJsonObject {
                    // restrict_speakers_audio is false on both branches; only the mute argument
                    // changes the body.
                    put("restrict_speakers_audio", false)
                    put("restrict_speakers_video", mute)
                })
                contentType(ContentType.Application.Json)
            }
        } else {
            val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/spotlight"
            return client.put {
                url(endPoint)
                header("x-client-access-token", getClientAccessToken())
                rtcpSessionId?.let { header("x-rtcp-session-id", it) }
                setBody(buildJsonObject {
                    put("restrict_speakers_audio", false)
                    put("restrict_speakers_video", mute)
                    put("user_ids", DefaultJson.encodeToString(peerIds))
                })
                contentType(ContentType.Application.Json)
            }
        }
    }

    // ==================== Co-Host ====================

    // POST /peers/{peerId}/cohost
    suspend fun makeCohost(conferenceId: String, peerId: String): HttpResponse {
        // POST on this path grants co-host; revokeCohost sends DELETE to the same path.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/cohost"
        return client.post {
            url(endPoint)

            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // DELETE /peers/{peerId}/cohost
    suspend fun revokeCohost(conferenceId: String, peerId: String): HttpResponse {
        // No body; the peer is named only by the path.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/cohost"
        return client.delete {
            url(endPoint)

            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // POST /peers/{peerId}/host
    suspend fun assignHost(conferenceId: String, peerId: String, sessionId: String): HttpResponse {
        // The only peer-scoped call in this class that also sends the caller's session_id header.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/host"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // POST /peers/{peerId}/endscreenshare
    suspend fun endPeerScreenShare(
        conferenceId: String,
        peerId: String
    ): HttpResponse {
        // A bodiless POST to one peer's path.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/endscreenshare"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // ==================== Lifecycle ====================

    // POST /conferences/{confId}/retry
    suspend fun retryConference(
        conferenceId: String,
        audio: Boolean,
        video: Boolean
    ): HttpResponse {
        // audio and video are sent as top-level booleans, not as the nested {"muted":...} objects
        // the mute calls use.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/retry"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(buildJsonObject {
                put("audio", audio)
                put("video", video)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // POST /peers/{peerId}/ring
    suspend fun ringPeer(
        conferenceId: String,
        peerId: String
    ): HttpResponse {
        // Paired with stopPeerRinging, which sends DELETE to the same path.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/ring"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // DELETE /peers/{peerId}/ring
    suspend fun stopPeerRinging(
        conferenceId: String,
        peerId: String
    ): HttpResponse {
        // Neither ring call for a peer sends a body or an action id.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/ring"
        return client.delete {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // POST /conferences/{confId}/requesttojoin
    suspend fun requestToJoin(conferenceId: String, displayName: String?, sessionId: String): HttpResponse {
        // With displayName null the body is still sent, as the empty object {}.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/requesttojoin"
        return client.post {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(buildJsonObject {
                displayName?.let { put("dname", it) }
            })
            contentType(ContentType.Application.Json)
        }
    }

    // PUT /conferences/{confId}/spotlight
    suspend fun restrictSpeakerVideo(
        conferenceId: String,
        isRestricted: Boolean,
        actionId: Long?
    ): HttpResponse {
        // Shares the PUT path of setSpotlight's multi-peer branch but sends no user_ids or
        // restrict_speakers_audio.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/spotlight"
        return client.put {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("restrict_speakers_video", !isRestricted)
            })
            contentType(ContentType.Application.Json)
        }
    }

    // DELETE /conferences/{confId}/ring (stop conference ringing)
    suspend fun stopRinging(conferenceId: String): HttpResponse {
        // DELETE counterpart of ringConference on the same path.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/ring"
        return client.delete {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    // DELETE /conferences/{confId}/spotlight
    suspend fun removeSpotlight(
        conferenceId: String,
        actionId: Long?
    ): HttpResponse {
        // Clears the spotlight for the whole conference with no body; the optional action id is
        // the only extra header.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/spotlight"
        return client.delete {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
        }
    }

    // DELETE /conferences/{confId}/peers/{peerId}/spotlight
    suspend fun fetchPeerSpotlight(
        conferenceId: String,
        peerId: String,
        actionId: Long?
    ): HttpResponse {
        // Sends DELETE to the same per-peer spotlight path that setSpotlight posts to for a single
        // id.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId + "/peers/" +
                peerId.toString() + "/spotlight"
        return client.delete {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
        }
    }

    // GET /conferences/{confId}
    suspend fun getConference(
        conferenceId: String,
        ipVersion: String
    ): HttpResponse {
        // The path ends at the conference id, with no action suffix.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId
        return client.get {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            // The ipversion query parameter is added only for a non-empty ipVersion, so an empty
            // string requests the bare path.
            if (ipVersion.isNotEmpty()) {
                parameter("ipversion", ipVersion)
            }
        }
    }

    // DELETE /conferences/{confId}
    suspend fun endConference(conferenceId: String, actionId: Long?): HttpResponse {
        // Same path as getConference; the DELETE method alone selects ending the conference.
        val endPoint = baseUrl + "/_wmsrtc/v2/conferences/" + conferenceId
        return client.delete {
            url(endPoint)
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
        }
    }

    // GET /users/{userId}/validate
    suspend fun validateUser(
        userId: String,
        otp: String,
        userToken: String,
        session: String
    ): HttpResponse {
        val endPoint = baseUrl + "/_wmsrtc/v2/users/"+ userId + "/validate"
        return client.get {
            url(endPoint)
            // Authenticates with the session value in x-rtcp-access-key instead of the client
            // access token, and sends no x-rtcp-session-id header.
            header("x-rtcp-access-key", session)
            // Because callkey is present, the logging filter skips this request entirely.
            parameter("callkey", otp)
            parameter("clientotp", userToken)
        }
    }

    // GET /users/{userId}/updateclienttoken
    suspend fun updateClientToken(
        userId: String,
        userToken: String,
        otp: String
    ): HttpResponse {
        val endPoint = baseUrl + "/_wmsrtc/v2/users/"+ userId + "/updateclienttoken"
        return client.get {
            url(endPoint)
            // The token header comes from the userToken argument, not from getClientAccessToken,
            // so the caller chooses which token authorizes this call.
            header("x-client-access-token", userToken)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            // The callkey parameter also keeps this request out of the logs.
            parameter("callkey", otp)
        }
    }

    /**
     * Replaces the stored id for all later requests; null stops them from sending
     * x-rtcp-session-id.
     */
    fun setRtcpSessionId(sessionId: String?) {
        rtcpSessionId = sessionId
    }
}
