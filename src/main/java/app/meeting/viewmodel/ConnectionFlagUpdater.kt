package app.meeting.viewmodel

class ConnectionFlagUpdater(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(flag: Boolean) {
        // Set first, because the next statement reads this value back.
        viewModel.audioEnabledHint.value = !flag
        // Only off when the hint is off and remote control is allowed without recording
        viewModel.noiseSuppression.value = viewModel.audioEnabledHint.value ||
            viewModel.localParticipant?.isUserAclRemoteControl != true ||
            viewModel.localParticipant?.isCommonAclRecording == true
    }
}
