package app.meeting

import app.fetch.MeetingClient
import rtcp.logging.LoggingDatabase

/**
 * The meeting SDK's hook that DataChannelConnection calls around its TURN server checks (on
 * connect, on each candidate, in the reconnect loop, when connected and when closed); like the
 * client's after-request hooks it reads MeetingClient's database.
 */
object RTCPMeeting {
    fun removeTurnServer(): LoggingDatabase? = MeetingClient.database
}
