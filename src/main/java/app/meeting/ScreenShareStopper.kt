package app.meeting

import app.remote.RTCPLog

private suspend fun MeetingClientImpl.stopScreenShare() {
    // On failure, the action is not sent and the share participant stays in the store.
    val result = getMediaManager().notifyVideoStateChanged(false)
    if (result.isSuccess) {
        getMediaManager().sendAction(RTCPLog.Action.STOP_SCREEN_SHARE)
        getStore().removeParticipant(getMediaManager().getShareStreamId())
    }
}
