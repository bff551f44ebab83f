/*
 * Mirrors the getUsers flow into waitingRoomEnabled and reacts to each change.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class ToggleFlowCollector(
    private val viewModel: MeetingViewModel2
) {
    suspend fun invokeWith(scope: CoroutineScope) {
        MeetingClient.instanceOrCreate.getUsers().takeIf { it.isSuccess() }?.run {
            valueOrNull.apply {
                collect {
                    viewModel.waitingRoomEnabled.value = it
                    // waitingRoomEnabled is already updated here. False turns audioOn on without a
                    // refresh; true refreshes meeting state and leaves audioOn unchanged.
                    if (it.not()) viewModel.audioOn.value = true
                    else viewModel.refreshMeetingState()
                }
            }
        }
    }
}
