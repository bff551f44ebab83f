package app.media

/**
 * The state of a peer connection as a whole (ICE and DTLS together).
 */
enum class OtherState {
    New,
    Connecting,
    Connected,
    Disconnected,
    Failed,
    Closed
}
