/*
 * Sets pinned whenever either element of the pair is true.
 */
package app.meeting.viewmodel

class EitherFlagUpdater(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(pair: Pair<Boolean, Boolean>) {
        viewModel.pinned.value = pair.first || pair.second
    }
}
