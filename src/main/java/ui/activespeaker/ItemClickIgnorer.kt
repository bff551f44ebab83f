/*
 * Member callback that accepts any member and does nothing with it.
 */
package ui.activespeaker

import app.meeting2.RTCPMeetingsMember

internal object ItemClickIgnorer : (RTCPMeetingsMember) -> Unit {
    override fun invoke(it: RTCPMeetingsMember) {}

}
