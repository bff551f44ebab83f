package app.call.connection

import app.media.IceCandidateWrapper

/**
 * One event of a meeting media connection, as MeetingStreams' connections and the data channel
 * listener send it to the meeting client: the operation, and the values that operation carries.
 * An OFFER or ANSWER carries the SDP, its first ICE candidate, and whether it belongs to a
 * reconnection, a renegotiation or a retry on another TURN server; CONNECTED tells whether it is a
 * reconnection; REMOTE_VIDEO names the stream; the data channel messages carry the user and
 * stream ids, the stream-to-user map, the streams' timestamps and the grid page details.
 */
data class MeetingMediaData(
    val mediaOperation: MediaOperation,
    val sdp: String? = null,
    val reconnection: Boolean = false,
    val isRenegotiation: Boolean = false,
    val iceCandidate: IceCandidateWrapper? = null,
    val retry: Boolean = false,
    val userIds: List<String>? = null,
    val streamIds: List<String>? = null,
    val streamIdUserId: Map<String, String>? = null,
    val streamIdTimestamp: Map<String, Long>? = null,
    val gridPageNumber: Int? = null,
    val gridPageDetails: Map<Int, Map<String, String>>? = null,
    val streamId: String? = null
)
