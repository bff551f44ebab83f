/*
 * Builds an RTCPMeetingsMember from a row of nullable column values, filling every missing enum or
 * flag with a fixed default. The object implements the 22-argument function type, so it can be
 * handed over wherever a function of exactly that shape is expected, and invoke only forwards to
 * createDefaultParticipant. The member id is taken from spotLightUserId, not from userId. The pk,
 * confId, userId, time, score and keywords arguments are not used.
 */
package R8

import app.meeting2.AdminRole
import app.meeting2.MemberActivityState
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType

// Factory for creating default RTCPMeetingsMember
internal object DefaultParticipantFactory : (Long?, String?, String?, String?, ShareType?, MemberActivityState?, AdminRole?, Boolean?, Boolean?, Boolean?, Boolean?, Boolean?, Long?, Long?, Long?, String?, String?, Long?, Long?, Long?, Long?, String) -> RTCPMeetingsMember {
    /**
     * A null viewType, memberType or role becomes USER, ACTIVE or PARTICIPANT, and each null flag
     * becomes false; meetingVideo is null and isInSpotlight is always true. isGuest is true only
     * for ids starting with "RT_2_". Example: all nullable inputs null and spotLightUserId
     * "RT_2_a" give a member with id "RT_2_a", no name, every flag false and isGuest true.
     */
    fun createDefaultParticipant(pk: Long?, confId: String?, userId: String?, name: String?, viewType: ShareType?, memberType: MemberActivityState?, role: AdminRole?, audioEnabled: Boolean?, enableAudioRestricted: Boolean?, videoEnabled: Boolean?, speaking: Boolean?, ringing: Boolean?, isInvited: Long?, joinTime: Long?, leaveTime: Long?, stageStreamId: String?, gridStreamId: String?, network_quality: Long?, score: Long?, rtcp_score: Long?, keywords: Long?, spotLightUserId: String): RTCPMeetingsMember =
        RTCPMeetingsMember(
            spotLightUserId,
            name,
            viewType ?: ShareType.USER,
            memberType ?: MemberActivityState.ACTIVE,
            role ?: AdminRole.PARTICIPANT,
            audioEnabled ?: false,
            enableAudioRestricted ?: false,
            videoEnabled ?: false,
            speaking ?: false,
            stageStreamId,
            gridStreamId,
            null,
            ringing ?: false,
            true,
            spotLightUserId.startsWith("RT_2_")
        )

    override fun invoke(pk: Long?, confId: String?, userId: String?, name: String?, viewType: ShareType?, memberType: MemberActivityState?, role: AdminRole?, audioEnabled: Boolean?, enableAudioRestricted: Boolean?, videoEnabled: Boolean?, speaking: Boolean?, ringing: Boolean?, isInvited: Long?, joinTime: Long?, leaveTime: Long?, stageStreamId: String?, gridStreamId: String?, network_quality: Long?, score: Long?, rtcp_score: Long?, keywords: Long?, spotLightUserId: String): RTCPMeetingsMember =
        createDefaultParticipant(pk, confId, userId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, isInvited, joinTime, leaveTime, stageStreamId, gridStreamId, network_quality, score, rtcp_score, keywords, spotLightUserId)
}
