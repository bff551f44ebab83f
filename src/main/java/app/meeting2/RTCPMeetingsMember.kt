package app.meeting2

import app.call.connection.MeetingVideo

/**
 * A meeting member as the screens show it. Immutable apart from meetingVideo, which can be
 * replaced after construction (and then changes equals and hashCode).
 *
 * The Kotlin form of RTCPMeetingsMember.java (same members): its Kotlin callers construct and copy
 * it with named and default arguments, build it with no arguments, and destructure it. The defaults
 * are the Java mask constructor's: id "RT_", USER view, SILENT member, no role, audio and video on,
 * and guests are the ids starting with "RT_2_".
 */
data class RTCPMeetingsMember(
    val rtcpUserId: String = "RT_",
    val name: String? = null,
    val viewType: ShareType = ShareType.USER,
    val memberType: MemberActivityState = MemberActivityState.SILENT,
    val role: AdminRole = AdminRole.NONE,
    val audioEnabled: Boolean = true,
    val enableAudioRestricted: Boolean = false,
    val videoEnabled: Boolean = true,
    val speaking: Boolean = false,
    val stageStreamId: String? = null,
    val gridStreamId: String? = null,
    var meetingVideo: MeetingVideo? = null,
    val ringing: Boolean = false,
    val isInSpotlight: Boolean = false,
    val isGuest: Boolean = rtcpUserId.startsWith("RT_2_"),
)
