/*
 * Combines the local participant's common ACL flow with the hosts count flow and reacts to each
 * pair by updating unreadCount, blur, controls and polling. Nothing runs when hosts can't be
 * fetched or there is no local participant.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class CountLoadCoroutine(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val hostsResult = MeetingClient.getInstanceOrCreate().getHosts()
        if (!hostsResult.isSuccess) return
        val hosts = hostsResult.getOrThrow()
        val local = viewModel.localParticipant ?: return
        combine(
            local.commonAclFlow,
            hosts,
        ) { _, count ->
            val eligible = count != null &&
                viewModel.localParticipant?.let {
                    it.isUserAclAudio &&
                        local.isCommonAclPolling &&
                        count > 0
                } == true
            Pair(eligible, count)
        }.collectLatest { (visible, count) ->
            if (count != null) {
                viewModel.unreadCount.value = count
            }
            if (visible) {
                viewModel.backgroundBlur.value = true
                viewModel.controlsVisible.value = true
                viewModel.schedulePolling()
                if (!viewModel.anyPanelOpen.value) {
                    viewModel.refreshAnyPanelOpen()
                }
            } else {
                viewModel.backgroundBlur.value = false
                viewModel.refreshAnyPanelOpen()
            }
        }
    }
}
