/*
 * Exposes the meeting view model as a no-argument function that returns its getLoggedInUser
 * result, typed as nullable configurations.
 */
package ui.activespeaker

import app.meeting2.RTCPMeetingsConfigurations
import app.meeting.viewmodel.MeetingViewModel6 as MeetingViewModel

internal class MeetingsConfigurationsRef(private val viewModel: MeetingViewModel): Function0<RTCPMeetingsConfigurations?> {

    override fun invoke(): RTCPMeetingsConfigurations? {

        return viewModel.getLoggedInUser()
    }
}
