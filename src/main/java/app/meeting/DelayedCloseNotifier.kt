package app.meeting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * DelayedCloseNotifier waits one second and then, if its scope is still active,
 * closes the data channel of the given user through the repository.
 *
 * Called by:
 * - ChannelClosePruner(): When scheduling a delayed channel close
 *
 * Parameters:
 * - scope: The CoroutineScope running the delay
 * - client: The MeetingClientImpl instance
 * - userId: The user ID whose channel to close
 */
internal suspend fun DelayedCloseNotifier(
    scope: CoroutineScope,
    client: MeetingClientImpl,
    userId: String
) {
    // A newer job for the same user cancels this one; delay then throws and the close is skipped.
    delay(1000L)
    // scope belongs to this job, so the check also catches a cancel after the delay ended.
    if (scope.isActive) {
        client.repository.reset(client.store.meetingId!!, userId)
    }
}
