/*
 * Keeps the meeting title, elapsed-time text and ongoing notification in step with the client's
 * join and host states. Both requests must succeed, or the call returns without collecting. Their
 * flows are paired, and each pair updates statusText and the device title. When a start time is
 * present, it may restart the elapsed-time job and then posts the notification on the main thread.
 */
package app.meeting.viewmodel

import androidx.lifecycle.viewModelScope
import app.fetch.MeetingClient
import app.groupcall.meeting.TitleFormatter
import app.meeting.notification.MeetingNotificationManager
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScreenFlowCollector(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = MeetingClient.getInstanceOrCreate().getJoinState()
        if (!state.isSuccess) return

        val host = MeetingClient.getInstanceOrCreate().getHostState()
        if (!host.isSuccess) return

        // combine emits only after both flows have emitted once, then re-emits the latest pair
        // whenever either one changes.
        val combined = state.getOrNull()!!.combine(host.getOrNull()!!) { a, b -> a to b }
        combined.collect { pair ->
            val rawStatus = pair.first
            val startTime = pair.second
            if (rawStatus != null) {
                viewModel.statusText.value = TitleFormatter.format(rawStatus)
                viewModel.deviceController.setTitle(viewModel.statusText.value)
            } else {
                // Fall back to the last saved status text
                run {
                    viewModel.statusText.value = viewModel.pollController.getId()
                }
            }
            if (startTime != null) {
                // The timer restarts only when networkController's timestamp differs from the
                // stored start; otherwise the running job keeps going.
                if (viewModel.networkController.getTimestamp() != viewModel.startedAtMillis) {
                    // Cancelling first stops two jobs from both writing elapsedText.
                    viewModel.collectJob?.cancel()
                    // This job runs in viewModelScope rather than this collect loop, so it keeps
                    // ticking until it is cancelled here or the view model is cleared.
                    viewModel.collectJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        TimeUtils.elapsedFlow(startTime).collect { time ->
                            viewModel.elapsedText.value = time
                        }
                    }
                    viewModel.startedAtMillis = startTime
                    viewModel.speakerController.setTime(startTime)
                }
                withContext(Dispatchers.Main) {
                    // An empty title skips the notification, for example when the fallback status
                    // is empty.
                    if (viewModel.statusText.value.isNotEmpty()) {
                        val svc = MeetingService.getInstance()
                        if (svc != null) {
                            val muted = viewModel.localParticipant?.isUserAclPolling == true
                            // A null from getPosition falls back to the default notification
                            // colour resource.
                            val accent = viewModel.videoControllerSource.getPosition()
                                ?: androidx.core.content.ContextCompat.getColor(svc,
                                    app.priralor.ColorResIds.defaultNotificationColor)
                            MeetingNotificationManager.showOngoingNotification(
                                svc, viewModel.statusText.value, startTime, muted, accent, true)
                        }
                    }
                }
            }
        }
    }
}
