/*
 * Calls fetchParticipants for the given meeting id and only logs a failure; a successful result is
 * discarded.
 */
package app.meeting.viewmodel

import android.util.Log
import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope

private class BringToSpotlightTask(private val meetingId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = MeetingClient.getInstance().fetchParticipants(meetingId)
        if (!result.isSuccess) {
            // A failed result must carry an error, or the !! throws NullPointerException.
            val error = result.error!!
            Log.e("RTCP", "bringToSpotlight: error ${error.message}", error.cause)
        }
    }
}
