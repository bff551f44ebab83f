/*
 * Maps a row that carries a nullable peer_connection_quality column to an RTCPMeetingsMember,
 * passing the id, name, enums, flags and stream ids through unchanged. invoke forwards to
 * createParticipant, which drops pk, confId and the time and score values.
 */
package R8

import app.meeting2.AdminRole
import app.meeting2.MemberActivityState
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType

// Factory for creating RTCPMeetingsMember with ID
internal object ParticipantWithIdFactory : (Long, String, String, String?, ShareType, MemberActivityState, AdminRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?) -> RTCPMeetingsMember {
    /**
     * isInSpotlight depends only on whether peer_connection_quality is present: any non-null
     * string gives true and null gives false. isGuest is true when id starts with "RT_2_".
     * Example: id "u1" with peer_connection_quality "x" yields isInSpotlight true and isGuest
     * false.
     */
    fun createParticipant(pk: Long, confId: String, id: String, name: String?, viewType: ShareType, memberType: MemberActivityState, role: AdminRole, audioEnabled: Boolean, enableAudioRestricted: Boolean, videoEnabled: Boolean, speaking: Boolean, ringing: Boolean, isInvited: Long, joinTime: Long, leaveTime: Long, stageStreamId: String?, gridStreamId: String?, network_quality: Long?, score: Long?, rtcp_score: Long?, keywords: Long?, peer_connection_quality: String?): RTCPMeetingsMember =
        RTCPMeetingsMember(
            id,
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
            peer_connection_quality != null,
            id.startsWith("RT_2_")
        )

    override fun invoke(pk: Long, confId: String, id: String, name: String?, viewType: ShareType, memberType: MemberActivityState, role: AdminRole, audioEnabled: Boolean, enableAudioRestricted: Boolean, videoEnabled: Boolean, speaking: Boolean, ringing: Boolean, isInvited: Long, joinTime: Long, leaveTime: Long, stageStreamId: String?, gridStreamId: String?, network_quality: Long?, score: Long?, rtcp_score: Long?, keywords: Long?, peer_connection_quality: String?): RTCPMeetingsMember =
        createParticipant(pk, confId, id, name, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, isInvited, joinTime, leaveTime, stageStreamId, gridStreamId, network_quality, score, rtcp_score, keywords, peer_connection_quality)
}
