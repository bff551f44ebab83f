/*
 * Starts a meeting by logging the audio and video input state, the start event and any stored IP
 * versions, then fetching the meeting state. Only after a successful fetch does it start meeting
 * updates and replace the result with the loaded meeting details. A failed result cancels the job
 * stored for the meeting and logs the failure.
 */
package app.meeting

import app.remote.RTCPLog
import app.remote.SessionLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import telviren.api.ClientResult
import telviren.api.withDefaultError

internal class StartMeetingCoroutine(
    private val meeting: MeetingClientImpl,
    private val sessionId: String,
    private val meetingKey: String
) {
    suspend fun invokeTyped(scope: CoroutineScope): ClientResult<Unit> {
        
        SessionLogger.logEvent(
            RTCPLog.Action.START_MEETING, 
            RTCPLog.Status.INTERMEDIATE, 
            if(meeting.mediaManager.isAudioEnabled) RTCPLog.AdditionalInfo2.AudioInputUnmute() else RTCPLog.AdditionalInfo2.AudioInputMute()
        )
        SessionLogger.logEvent(RTCPLog.Action.START_MEETING, RTCPLog.Status.INTERMEDIATE,  if(meeting.mediaManager.isVideoEnabled) RTCPLog.AdditionalInfo2.VideoInputUnmute() else RTCPLog.AdditionalInfo2.VideoInputMute())
        SessionLogger.logEvent(RTCPLog.Action.START_MEETING, RTCPLog.Status.INITIATED)
        if (meeting.store.ipVersions.isNotEmpty()) {
            SessionLogger.logEvent(RTCPLog.Action.IP_VERSION_INFO, RTCPLog.Status.INTERMEDIATE, additionalInfo3 = RTCPLog.AdditionalInfo3.OtherInfo3(meeting.store.ipVersions.toString()))
        }
        // Kept as var because a successful result is swapped for the meeting-details result below.
        var meetingResult = meeting.fetchMeetingState()
        if (meetingResult.isSuccess) {
            // Throws if no meeting id is stored at this point.
            meeting.startMeetingUpdate(meeting.store.meetingId!!)
            val durationMillis = SessionLogger.getDurationMillis(RTCPLog.Action.START_MEETING)
            meetingResult = meetingResult.replaceValue(meeting.loadMeetingDetailsOf(sessionId, meetingKey, durationMillis))
        }
        val result = meetingResult.withDefaultError()
        // on failure, cancel the pending job of this meeting, if any
        if (!result.isSuccess) {
            (meeting.store.metadataMap.get(meeting.store.meetingId) as Job?)?.cancel()
            SessionLogger.logFailure(RTCPLog.Action.START_MEETING, result.error)
        }
        // Generic types are erased, so this cast checks nothing at runtime about the value's type.
        @Suppress("UNCHECKED_CAST")
        return result as ClientResult<Unit>
    }
}
