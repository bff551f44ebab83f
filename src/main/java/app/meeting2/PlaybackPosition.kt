package app.meeting2

/**
 * The meeting's expiry countdown: how long it runs (duration, ms) and the time it counts from
 * (startTime, ms). MeetingViewModel.setCountdown builds it; the timer shows
 * duration - (now - startTime).
 */
data class PlaybackPosition(
    val duration: Long,
    val startTime: Long,
)
