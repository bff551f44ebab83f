package app.meeting

import app.call.connection.MeetingMediaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ChannelClosePruner schedules a delayed data channel close for each user ID of the event.
 * Cancels a still active pending job for the user before scheduling a new one,
 * then releases the channels in the repository and stores the user IDs.
 * Returns immediately if the event has no user IDs.
 *
 * Called by:
 * - DataChannelEventHandler: After receiving AUDIO_MESSAGE operation
 *
 * Contacts:
 * - Store: Gets meeting ID, keeps the pending jobs map and the user IDs
 * - MeetingRepository: releaseChannels()
 * - CoroutineScope (client.scope): launch()
 *
 * Parameters:
 * - client: MeetingClientImpl instance
 * - mediaData: The MeetingMediaData containing the user IDs
 */
internal suspend fun ChannelClosePruner(
    client: MeetingClientImpl,
    mediaData: MeetingMediaData
) {

    // A null list returns with no changes; an empty list still reaches releaseChannels and
    // setUserIds.
    val closeChannels = mediaData.userIds ?: return
    closeChannels.forEach { userId ->
        // Cancel existing close job if it exists
        val existingJob: Job? = client.store.raisedHandsMap[userId] as Job?
        // A finished job is left in the map; the put below replaces it.
        if (existingJob?.isActive == true) {
            existingJob.cancel()
            client.store.raisedHandsMap.remove(userId)
        }
        // Schedule new delayed close
        val closeJob = client.scope.launch(Dispatchers.Main) {
            DelayedCloseNotifier(this, client, userId)
        }
        // Keeps at most one job per user ID, the latest.
        client.store.raisedHandsMap.put(userId, closeJob)
    }

    // Update repository with channel closures
    client.repository.addUserEntries(
        client.store.meetingId!!,
        closeChannels
    )
    // Stored only after releaseChannels returns.
    client.store.setUserIds(closeChannels)
}
