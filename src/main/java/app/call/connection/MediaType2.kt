package app.call.connection

/**
 * Which of a meeting's media connections a downstream serves: the participants' audio, their
 * video, or a screen share.
 */
enum class MediaType2 {
    AUDIO,
    VIDEO,
    SCREEN_SHARE;

    /**
     * The media kind the stats collector reports this connection under.
     */
    internal fun toStreamType(): PeerStatsCollector.MediaKind = when (this) {
        AUDIO -> PeerStatsCollector.MediaKind.AUDIO
        VIDEO -> PeerStatsCollector.MediaKind.VIDEO
        SCREEN_SHARE -> PeerStatsCollector.MediaKind.SCREEN
    }
}
