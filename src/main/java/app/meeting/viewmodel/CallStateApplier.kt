/*
 * Stores each resolved call state in the view model. NONE schedules polling, and any other state
 * shows the controls.
 */
package app.meeting.viewmodel

class CallStateApplier(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(state: CallState) {
        viewModel.callState.value = state
        if (state == CallState.NONE) {
            viewModel.schedulePolling()
        } else {
            viewModel.controlsVisible.value = true
        }
    }
}
