/*
 * Returns true when meetingSession has a session xa, else true only if pcSession's state flow is
 * currently Connected; a null pcSession gives false.
 */
package app.meeting

import pex.message.StreamConnection

class WaitingRoomCheck(
    private val client: MeetingClientImpl
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        client.callState
        val result: Boolean
        if (client.meetingSession?.session?.xa != null) {
            result = true
        } else if (client.pcSession?.getStateFlow()?.value !is StreamConnection.ConnectionState.Connected) {
            result = false
        } else {
            result = true
        }
        return result
    }
}
