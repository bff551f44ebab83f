/*
 * Adapts toggleOtherSpeakersVisibilityInSpotlight on the view model into a plain () -> Unit
 * function value.
 */
package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel5

internal class ToggleSpeakersSpotlightRef(private val viewModel: MeetingViewModel5) : () -> Unit {
    override fun invoke() {
        viewModel.toggleOtherSpeakersVisibilityInSpotlight()
    }
}
