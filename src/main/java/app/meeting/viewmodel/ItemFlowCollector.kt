/*
 * Tracks the getTimerState flow into micDeviceId. A non-null emission also forces audioOn on and
 * refreshes meeting state.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class ItemFlowCollector(
    private val viewModel: MeetingViewModel2
) {
    suspend fun invokeWith(scope: CoroutineScope) {
        MeetingClient.instanceOrCreate.getTimerState().takeIf { it.isSuccess() }?.run {
            valueOrNull.apply {
                collect {
                    if (it != null) {
                        viewModel.audioOn.value = true
                        // Runs before micDeviceId is written, so the refresh still sees the
                        // previous value. Null emissions skip this and only clear micDeviceId.
                        viewModel.refreshMeetingState()
                    }
                    viewModel.micDeviceId.value = it
                }
            }
        }
    }
}
