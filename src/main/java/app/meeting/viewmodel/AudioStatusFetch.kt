/*
 * Mirrors each value from the meeting client's getJoinedMeetings flow into the view model's micOn
 * state and logs it under the RTCP tag; if the result reports failure, it logs the error instead.
 */
package app.meeting.viewmodel

import android.util.Log
import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AudioStatusFetch(private val viewModel: MeetingViewModel) {
    suspend fun runWith(scope: CoroutineScope) {
            val result = MeetingClient.getInstance().getJoinedMeetings()
            if (result.isSuccess) {
                result.data.collectLatest { status ->
                    Log.d(
                        "RTCP", "getAudioStatus " + status
                    )
                    // micOn becomes true only when the value equals false; true or null turn it
                    // off.
                    viewModel.micOn.value = status==false
                }
            }
            if (!result.isSuccess) {
                Log.d("RTCP", " getAudioStatus" + "onFailure " + result.error)
            }

        }
}
