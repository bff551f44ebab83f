/*
 * Builds the ordered list of members shown on stage and attaches each one's video source before
 * returning it. With spotlight off, every stage member is returned. With spotlight on, spotlight
 * members come first, and stage members then fill any remaining slots unless speakers are
 * restricted. Each chosen member is changed in place: the local participant gets the media
 * manager's devices, a user share with a stage stream id gets that stream's info, and any other
 * member gets no video. The video sink is then suspended whenever that member's video is disabled.
 */
package app.meeting

import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType
import rtcp.logging.RtcpLog

class StageMembersCoroutine(private val meetingClient: MeetingClientImpl) {

    /**
     * triggerFlow is only written to the log here and has no effect on the result.
     */
    suspend fun invokeWithState(
        spotLightEnabled: Boolean,
        speakersRestricted: Boolean,
        stageMembers: List<RTCPMeetingsMember>,
        spotLightMembers: List<RTCPMeetingsMember>,
        triggerFlow: Boolean
    ): List<RTCPMeetingsMember> {

        RtcpLog.debug(message = "getStageMembers called spotLightEnabled = $spotLightEnabled, speakersRestricted = $speakersRestricted, stageMembers = $stageMembers, spotLightMembers = $spotLightMembers, triggerFlow = $triggerFlow")

        return buildList {
            if (spotLightEnabled) {
                addAll(spotLightMembers.map { mm ->
                    mm.meetingVideo = when {
                        // The local participant's own tile takes its video from the device list
                        // rather than from a remote stream.
                        mm.rtcpUserId == meetingClient.store.participant?.userId -> meetingClient.mediaManager.fetchDevices()
                        mm.stageStreamId != null && mm.viewType == ShareType.USER -> meetingClient.mediaManager.getVideoStreamInfo(mm.stageStreamId)
                        else -> null.also { RtcpLog.debug(message = "getSpotLightMembers  mm $mm") }
                    }
                    // Keeps the sink attached but paused while the member's camera is off; when
                    // there is no video source, this does nothing.
                    mm.meetingVideo?.videoSink?.setSuspended(!mm.videoEnabled)
                    mm
                })
                // When speakers are restricted, or exactly seven spotlight members are present,
                // only the spotlight members are returned.
                if (!speakersRestricted && spotLightMembers.size != 7) {
                    // Stage slots left after the spotlight members, 7 when no limit is configured
                    val spotLightDifferentialCount =
                        ((meetingClient.store.spotlightLimit ?: 7) - spotLightMembers.size).coerceAtLeast(0)
                    // Example: a limit of 5 with 2 spotlight members leaves 3 slots, so with 4
                    // stage members only the first 3 are added; with 3 or fewer, all of them are
                    // added.
                    if (stageMembers.size > spotLightDifferentialCount) {
                        stageMembers.subList(0, spotLightDifferentialCount).let { stageList ->
                            addAll(stageList.map { mm ->
                                mm.meetingVideo = when {
                                    mm.rtcpUserId == meetingClient.store.participant?.userId -> meetingClient.mediaManager.fetchDevices()
                                    mm.stageStreamId != null && mm.viewType == ShareType.USER -> meetingClient.mediaManager.getVideoStreamInfo(mm.stageStreamId)
                                    else -> null.also { RtcpLog.debug(message = "getStageMembers  mm $mm") }
                                }
                                mm.meetingVideo?.videoSink?.setSuspended(!mm.videoEnabled)
                                mm
                            })
                        }
                    } else {
                        addAll(stageMembers.map { mm ->
                            mm.meetingVideo = when {
                                mm.rtcpUserId == meetingClient.store.participant?.userId -> meetingClient.mediaManager.fetchDevices()
                                mm.stageStreamId != null && mm.viewType == ShareType.USER -> meetingClient.mediaManager.getVideoStreamInfo(mm.stageStreamId)
                                else -> null.also { RtcpLog.debug(message = "getStageMembers  mm $mm") }
                            }
                            mm.meetingVideo?.videoSink?.setSuspended(!mm.videoEnabled)
                            mm
                        })
                    }
                }
            } else {
                addAll(stageMembers.map { mm ->
                    mm.meetingVideo = when {
                        mm.rtcpUserId == meetingClient.store.participant?.userId -> meetingClient.mediaManager.fetchDevices()
                        mm.stageStreamId != null && mm.viewType == ShareType.USER -> meetingClient.mediaManager.getVideoStreamInfo(mm.stageStreamId)
                        else -> null.also { RtcpLog.debug(message = "getStageMembers  mm $mm") }
                    }
                    mm.meetingVideo?.videoSink?.setSuspended(!mm.videoEnabled)
                    mm
                })
            }
        }.toList()
    }
}
