package ui.activespeaker

import app.meeting2.RtcpMeetingsMember

/**
 * Accepts any member and ignores it; invoking it has no effect.
 */
internal object ItemClickIgnorer : (RtcpMeetingsMember) -> Unit {
    override fun invoke(it: RtcpMeetingsMember) {}

}
