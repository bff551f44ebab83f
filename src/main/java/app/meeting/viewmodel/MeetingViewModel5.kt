package app.meeting.viewmodel

import androidx.core.content.ContextCompat
import app.fetch.MeetingClient
import app.groupcall.meeting.ParticipantState
import app.meeting.notification.MeetingNotificationManager
import app.priralor.ColorResIds
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

private class SetupCoroutine {
        suspend fun runSuspend(scope: CoroutineScope) {
        MeetingClient.getInstanceOrCreate().leaveRoom()
        }
}

        /**
         * combine emits only after both join and expiry have emitted once, then pairs the latest
         * of each on every change; a failed Result for either skips collection.
         */
        private  class ObserveFlowsCoroutine(private val viewModel: MeetingViewModel) {
        suspend fun runSuspend(scope: CoroutineScope) {
        val meetingClient = MeetingClient.getInstanceOrCreate()

        // Pairs the latest join value with the latest expected end time
        meetingClient.join.onSuccess { joinFlow ->
        meetingClient.expiry.onSuccess { expectedEndFlow ->
        combine(
        joinFlow,
        expectedEndFlow
        ) { participantName, expectedEnd ->
        Pair(participantName, expectedEnd)
        }.collect { (participantName, expectedEnd) ->
        participantName?.let { name ->
        val econd = ParticipantState.fromName(name)
                // The sheet state is written first because muteUseCase is given the value read
                // back from the state, not econd directly.
                viewModel.participantsSheetState.value = econd
                viewModel.muteUseCase.invoke(viewModel.participantsSheetState.value)
        } ?: run {
                // With no join value, the sheet state falls back to the recording use case result.
                viewModel.participantsSheetState.value = viewModel.getRecordingUseCase.invoke()
        }

        expectedEnd?.let { end ->
        viewModel.leaveMeetingUseCase.invoke(end)
            // The notification is posted on the main thread, and only when the recording use case
            // returns a non-empty value.
            withContext(Dispatchers.Main) {
                if (viewModel.getRecordingUseCase.invoke().isNotEmpty()) {
                    MeetingNotificationManager.showOngoingNotification(
                        MeetingService.getInstance()!!,
                        viewModel.getRecordingUseCase.invoke(),
                        end,
                        viewModel.preferences?.isUserAclPolling() ?: false, viewModel.getClockUseCase.invoke() ?: ContextCompat.getColor(
                            MeetingService.getInstance()!!,
                            ColorResIds.colorA
                        ),
                        true
                    )
                }
            }
        }


        }
        }
        }
        }
        }

        private class CollectAudioStateCoroutine(private val viewModel: MeetingViewModel) {
        suspend fun runSuspend(scope: CoroutineScope) {
        val meetingClient = MeetingClient.getInstanceOrCreate()
        // A failed Result returns at once; otherwise collect suspends here until the flow
        // completes.
        meetingClient.members.onSuccess { isAudioOnFlow ->
        isAudioOnFlow.collect { isOn ->
                viewModel.isHandRaised.value = isOn
                // Runs after isHandRaised and before isSharing take the same value.
                viewModel.shareScreenUseCase(isOn)
                viewModel.isSharing.value = isOn

        }
        }
        }
        }

        private class CollectVideoStateCoroutine(private val viewModel: MeetingViewModel) {
        suspend fun runSuspend(scope: CoroutineScope) {
        val meetingClient = MeetingClient.getInstanceOrCreate()
        meetingClient.favorites.onSuccess { isVideoOnFlow ->
        isVideoOnFlow.collect { isOn ->
                viewModel.isRecordingState.value = isOn

        }
        }
        }
        }

        private class CollectHostStateCoroutine(private val viewModel: MeetingViewModel) {
        suspend fun runSuspend(scope: CoroutineScope) {
        val meetingClient = MeetingClient.getInstanceOrCreate()
        meetingClient.expiryState.onSuccess { isHostFlow ->
        isHostFlow.collect { isHost ->
                viewModel.isCameraOn.value = isHost && viewModel.preferences?.isUserAclRaiseHand() ?: false

        }
        }
        }
        }

        private class CollectCountCoroutine(private val viewModel: MeetingViewModel) {
        suspend fun runSuspend(scope: CoroutineScope) {
        val meetingClient = MeetingClient.getInstanceOrCreate()
        meetingClient.config.onSuccess { countFlow ->
        countFlow.collect { count ->
                viewModel.batteryLevel.value = count ?: 0

        }
        }
        }
        }
        private class UpdateFlagCoroutine(private val viewModel: MeetingViewModel) {
        suspend fun runSuspend(value: Boolean) {
        viewModel.isAudioOn.value = value
        }
       }
