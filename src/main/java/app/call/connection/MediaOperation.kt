package app.call.connection

/**
 * What a [MeetingMediaData] event reports: a connection's state (FAILED, CONNECTED, RECONNECTION),
 * an SDP to send (OFFER from an upstream, ANSWER from a downstream), a new remote video track
 * (REMOTE_VIDEO), or a data channel message (VIDEO_MESSAGE, AUDIO_MESSAGE, GRID_TIMESTAMP,
 * GRID_DETAILS).
 */
enum class MediaOperation {
    FAILED,
    CONNECTED,
    OFFER,
    RECONNECTION,
    ANSWER,
    VIDEO_MESSAGE,
    AUDIO_MESSAGE,
    REMOTE_VIDEO,
    GRID_TIMESTAMP,
    GRID_DETAILS
}
