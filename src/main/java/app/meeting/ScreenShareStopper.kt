package app.meeting

import app.remote.RTCPLog

/**
 * Stops screen sharing once the media manager accepts the video-off notice.
 */
private suspend fun MeetingClientImpl.stopScreenShare() {
    val result = mediaManager.notifyVideoStateChanged(false)
    // On failure, the stream state and the participants are left unchanged.
    if (result.isSuccess) {
        mediaManager.updateStreamState(RTCPLog.Action.STOP_SCREEN_SHARE)
        store.participants -= mediaManager.screenShareId
    }
}
