/*
 * Maps a row of non-null column values to an RTCPMeetingsMember by passing the id, name, enums,
 * flags and stream ids straight through, with none of the null defaults that
 * DefaultParticipantFactory applies. invoke forwards every argument to createGuestParticipant, so
 * both entry points give the same member.
 */
package R8

import app.meeting2.AdminRole
import app.meeting2.MemberActivityState
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType

// Factory for creating RTCPMeetingsMember
internal object GuestParticipantFactory : (Long, String, String, String?, ShareType, MemberActivityState, AdminRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?) -> RTCPMeetingsMember {
    /**
     * isInSpotlight is not passed, so the member takes the RTCPMeetingsMember constructor default.
     * pk, confId, isInvited, joinTime, leaveTime and the four score arguments are accepted only to
     * fit the implemented function type and are dropped.
     */
    fun createGuestParticipant(pk: Long, confId: String, userId: String, name: String?, viewType: ShareType, memberType: MemberActivityState, role: AdminRole, audioEnabled: Boolean, enableAudioRestricted: Boolean, videoEnabled: Boolean, speaking: Boolean, ringing: Boolean, isInvited: Long, joinTime: Long, leaveTime: Long, stageStreamId: String?, gridStreamId: String?, network_quality: Long?, score: Long?, rtcp_score: Long?, keywords: Long?): RTCPMeetingsMember =
        RTCPMeetingsMember(
            userId,
            name,
            viewType,
            memberType,
            role,
            audioEnabled,
            enableAudioRestricted,
            videoEnabled,
            speaking,
            stageStreamId,
            gridStreamId,
            null,
            ringing,
            false,
            userId.startsWith("RT_2_")
        )

    /**
     * The member's id comes from userId. The isInSpotlight argument is passed as false and
     * meetingVideo as null, and isGuest is true only when userId starts with "RT_2_". Example:
     * userId "RT_2_7" with ringing true gives a ringing member that is not in the spotlight and is
     * a guest.
     */
    override fun invoke(pk: Long, confId: String, userId: String, name: String?, viewType: ShareType, memberType: MemberActivityState, role: AdminRole, audioEnabled: Boolean, enableAudioRestricted: Boolean, videoEnabled: Boolean, speaking: Boolean, ringing: Boolean, isInvited: Long, joinTime: Long, leaveTime: Long, stageStreamId: String?, gridStreamId: String?, network_quality: Long?, score: Long?, rtcp_score: Long?, keywords: Long?): RTCPMeetingsMember =
        createGuestParticipant(pk, confId, userId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, isInvited, joinTime, leaveTime, stageStreamId, gridStreamId, network_quality, score, rtcp_score, keywords)
}
