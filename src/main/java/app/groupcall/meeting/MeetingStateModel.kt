package app.groupcall.meeting

import app.meeting2.LayoutMode

/**
 * The meeting's state as MeetingRepository follows it: idle, active and waiting flags behind its two
 * two-minute resets, the lock that holds them off, the silent and video modes it switches off once
 * the meeting is active, whether the meeting has ended, the name and start time the ongoing
 * notification shows, and the layout mode.
 */
class MeetingStateModel {
    var isIdle = false
    var isActive = false
    var isCombinedActive = false
    var isWaiting = false
    var isLocked = false
    var isSilentModeOn = false
    var isVideoModeOn = false
    var isEnded = false
    var meetingId = ""
    var elapsedMillis = 0L
    var layoutMode: LayoutMode? = null
}
