/*
 * Collects the getVideos flow into pipVisible, but only when that fetch reports success.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class EnabledFlowCollector(
    private val viewModel: MeetingViewModel2
) {
    suspend fun invokeWith(scope: CoroutineScope) {
        MeetingClient.instanceOrCreate.getVideos().takeIf { it.isSuccess() }?.run {
            valueOrNull.apply {
                // Suspends until the flow completes, so invokeWith does not return while it is
                // live.
                collect {
                    viewModel.pipVisible.value = it
                }
            }
        }
    }
}
