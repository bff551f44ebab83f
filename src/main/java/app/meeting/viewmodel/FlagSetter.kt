/*
 * Copies each flag unchanged into the view model's recordingOn state.
 */
package app.meeting.viewmodel

class FlagSetter(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(flag: Boolean) {
        viewModel.recordingOn.value = flag
    }
}
