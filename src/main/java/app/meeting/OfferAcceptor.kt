package app.meeting

import app.remote.RTCPLog
import app.remote.SessionLogger.getDurationMillis
import app.meeting2.StreamType
import app.call.connection.MeetingMediaData

/**
 * OfferAcceptor sends the offer SDP of an event to the meeting server as a DATA_CHANNEL stream.
 *
 * Called by:
 * - DataChannelEventHandler: After receiving an OFFER operation and launching it in the scope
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
internal suspend fun OfferAcceptor(
    client: MeetingClientImpl,
    event: MeetingMediaData,
    action: RTCPLog.Action
) {

    // Same call as OfferHandler except for StreamType.DATA_CHANNEL. A missing meeting ID, SDP, ICE
    // candidate or candidate SDP throws NullPointerException before anything is sent.
    client.actions.sendOfferSDP(
        client.store.meetingId!!,
        StreamType.DATA_CHANNEL,
        event.sdp!!,
        event.iceCandidate?.sdp!!,
        event.reconnection,
        event.retry,
        getDurationMillis(action)
    )

}
