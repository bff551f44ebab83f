/*
 * Suspendable task: when muted, it copies isSharing into isHandRaised and sends that value to
 * MeetingClient; otherwise it only clears the client cache.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope

internal class AudioMuteSync(
    private val muted: Boolean,
    private val viewModel: MeetingViewModel5
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (muted) {
            viewModel.isHandRaised.value = viewModel.isSharing.value
            // Reads back the value just written above.
            MeetingClient.getInstance().setHandRaised(viewModel.isHandRaised.value)
        } else {
            MeetingClient.getInstance().clearCache()
        }
    }
}
