package app.video

/**
 * The state of the local camera video as the meeting client tracks it: idle (off, may be turned
 * on), blocked by a video restriction, or turned off by the user.
 */
sealed class VideoState {
    class Idle : VideoState()
    class Blocked : VideoState()
    class Off : VideoState()
}
