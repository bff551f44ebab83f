package app.meeting

import app.call.connection.MeetingMediaData

/**
 * ChannelPropertiesUpdater updates channel properties in the repository.
 *
 * Called by:
 * - DataChannelEventHandler: After receiving a VIDEO_MESSAGE operation with user and stream IDs
 *
 * Contacts:
 * - MeetingRepository (repository): updateChannelProperties()
 * - Store (store): Gets meeting ID
 * - MeetingMediaData: Access to user IDs and stream IDs
 *
 * Parameters:
 * - client: MeetingClientImpl instance
 * - mediaData: The MeetingMediaData containing channel properties
 */
internal suspend fun ChannelPropertiesUpdater(
    client: MeetingClientImpl,
    mediaData: MeetingMediaData
) {

    // Throws NullPointerException if no meeting ID is stored. The ID lists are passed as they are;
    // DataChannelEventHandler calls this only when both are non-null.
    client.repository.replaceList(
        client.store.meetingId!!,
        mediaData.userIds!!,
        mediaData.streamIds!!
    )

}
