/*
 * Collects the getFavoritesCount flow and derives videoOn and backgroundBlurOn from each emission.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class FirstFlowCollector(
    private val viewModel: MeetingViewModel2
) {
    suspend fun invokeWith(scope: CoroutineScope) {
        MeetingClient.instanceOrCreate.getFavoritesCount().takeIf { it.isSuccess() }?.run {
            valueOrNull.apply {
                this.collect {
                    viewModel.videoOn.value = it.not()
                    // This must follow the videoOn write. With it = true, videoOn is false, so
                    // blur is on only if currentMeeting is null, isUserAclRemoteControl isn't
                    // true, or isCommonAclRecording is true.
                    viewModel.backgroundBlurOn.value =
                        viewModel.videoOn.value || viewModel.currentMeeting?.isUserAclRemoteControl() != true || viewModel.currentMeeting?.isCommonAclRecording() == true
                }
            }
        }
    }
}
