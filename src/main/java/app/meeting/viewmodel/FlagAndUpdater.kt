/*
 * Sets handRaised only for true; null and false clear it.
 */
package app.meeting.viewmodel

class FlagAndUpdater(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(flag: Boolean?) {
        viewModel.handRaised.value = flag == true
    }
}
