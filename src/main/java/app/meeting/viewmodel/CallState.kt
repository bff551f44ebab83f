package app.meeting.viewmodel

/**
 * Which part of the meeting connection is reconnecting, shown in the top bar: NONE when all is
 * connected, DATA for the data channel, and the audio / video / both (AV) up- or down-stream.
 */
enum class CallState {
    NONE,
    DATA,
    AUDIO_UP,
    AUDIO_DOWN,
    VIDEO_UP,
    VIDEO_DOWN,
    AV_UP,
    AV_DOWN,
}
