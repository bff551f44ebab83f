/*
 * Attaches a video source to each grid member in place and returns the same members. The local
 * participant gets the local meeting video, and a user-type member with a grid stream id gets that
 * stream's info. Any other member gets null.
 */
package app.meeting

import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType
import rtcp.logging.RtcpLog

internal class GridMembersCoroutine(
    private val meeting: MeetingClientImpl
) {
    fun invokeTyped(gridMembers: List<RTCPMeetingsMember>, triggerFlow: Boolean): List<RTCPMeetingsMember> {
        RtcpLog.debug(message = "getGridMembers called gridMembers = $gridMembers, triggerFlow = $triggerFlow")
        return gridMembers.map { i ->
            val mm = when {
                i.rtcpUserId == meeting.store.participant?.userId -> {
                    meeting.mediaManager.meetingVideo
                }
                i.gridStreamId != null && i.viewType == ShareType.USER -> {
                    val videoView = meeting.mediaManager.getVideoStreamInfo(i.gridStreamId)
                    videoView
                }
                else -> {
                    RtcpLog.debug(message = "getGridMembers  mm $i")
                    null
                }
            }
            i.meetingVideo = mm
            // A member whose video is off has its sink suspended; a member with no video attached
            // is left untouched.
            i.meetingVideo?.videoSink?.setSuspended(!i.videoEnabled)
            i
        }
    }
}
