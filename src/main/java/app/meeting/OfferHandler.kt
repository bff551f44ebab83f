package app.meeting

import app.remote.RTCPLog
import app.remote.SessionLogger.getDurationMillis
import app.meeting2.StreamType
import app.call.connection.MeetingMediaData

/**
 * OfferHandler sends the offer SDP of an event to the meeting server as an AUDIO stream.
 *
 * Called by:
 * - EventSink: After receiving an OFFER operation and launching it in the scope
 *
 * Contacts:
 * - Actions (client.actions): sendOfferSDP()
 * - Store (client.store): Gets meeting ID
 * - MeetingMediaData: SDP, ice candidate, reconnection and retry flags
 *
 * Parameters:
 * - client: MeetingClientImpl instance
 * - event: The MeetingMediaData containing the SDP
 * - action: The RTCPLog action used for the duration value
 */
internal suspend fun OfferHandler(
    client: MeetingClientImpl,
    event: MeetingMediaData,
    action: RTCPLog.Action
) {

    // Each !! is a precondition: a missing meeting ID, SDP, ICE candidate or candidate SDP throws
    // NullPointerException and nothing is sent. The duration is read from action at send time.
    client.actions.sendOfferSDP(
        client.store.meetingId!!,
        StreamType.AUDIO,
        event.sdp!!,
        event.iceCandidate?.sdp!!,
        event.reconnection,
        event.retry,
        getDurationMillis(action)
    )

}
