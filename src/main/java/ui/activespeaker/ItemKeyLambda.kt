/*
 * Yields the rtcpUserId of the member at the given index in a role's group; an out-of-range index
 * throws.
 */
package ui.activespeaker

import app.meeting2.AdminRole
import app.meeting2.RTCPMeetingsMember

private fun ItemKeyLambda(
    entry: Map.Entry<AdminRole, List<RTCPMeetingsMember>>,
    parseInputBlock: Int
): Any
{
    return entry.value[parseInputBlock].rtcpUserId
}
