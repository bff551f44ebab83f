/*
 * Shows the view model's participants sheet, suspending the caller while show runs.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel5

suspend fun lookupPendingEntry(
    viewModel: MeetingViewModel5
)
{
    val pendingQueue =
        viewModel.participantsSheet

    pendingQueue.show()
}
