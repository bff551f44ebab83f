/*
 * Stores the flag in autoJoin; false shows the controls, and true schedules polling.
 */
package app.meeting.viewmodel

class StateChangeHandler(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(flag: Boolean) {
        viewModel.autoJoin.value = flag
        if (!flag) viewModel.controlsVisible.value = true else viewModel.schedulePolling()
    }
}
