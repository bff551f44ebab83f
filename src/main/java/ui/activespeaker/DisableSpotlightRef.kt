/*
 * Adapts disableSpotlight on the view model into a plain () -> Unit function value.
 */
package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel5

internal class DisableSpotlightRef(private val viewModel: MeetingViewModel5) : () -> Unit {
    override fun invoke() {
        viewModel.disableSpotlight()
    }
}
