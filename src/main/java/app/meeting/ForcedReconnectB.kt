package app.meeting

/**
 * Public extension that calls leaveMeeting(true, null) on the meeting client.
 */
suspend fun MeetingClientImpl.forcedReconnectB() {
    leaveMeeting(true, null)
}
