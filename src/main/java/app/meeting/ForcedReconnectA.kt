/*
 * Private extension that calls leaveMeeting(true, null) on the meeting client.
 */
package app.meeting

private suspend fun MeetingClientImpl.forcedReconnectA() {
    leaveMeeting(true, null)
}
