/*
 * Maps five flags to one CallState by precedence: participantLeft first, then the resume flags,
 * then the pause flags, else NONE. For example, camResume false with camPause and micPause true
 * gives AV_UP.
 */
package app.meeting.viewmodel

class CallStateResolver {
    suspend operator fun invoke(
        camResume: Boolean,
        camPause: Boolean,
        micResume: Boolean,
        micPause: Boolean,
        participantLeft: Boolean
    ): CallState = when {
        participantLeft -> CallState.DATA
        camResume && micResume -> CallState.AV_DOWN
        camResume -> CallState.AUDIO_DOWN
        micResume -> CallState.VIDEO_DOWN
        camPause && micPause -> CallState.AV_UP
        camPause -> CallState.AUDIO_UP
        micPause -> CallState.VIDEO_UP
        else -> CallState.NONE
    }
}
