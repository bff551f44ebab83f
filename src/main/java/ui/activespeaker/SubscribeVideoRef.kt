/*
 * A one-argument function object that forwards a view id to refreshGridParticipants on the meeting
 * view model.
 */
package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel6 as MeetingViewModel

internal class SubscribeVideoRef(private val viewModel: MeetingViewModel): (String) -> Unit {

    override fun invoke(viewId: String) {
        viewModel.refreshGridParticipants(viewId)
    }

}
