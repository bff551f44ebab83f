/*
 * Turns the 22 column values of one member row into an RTCPMeetingsMember; being a stateless
 * object, it can be reused for every row.
 */
package R8

import app.meeting2.AdminRole
import app.meeting2.MemberActivityState
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType

/**
 * Maps one member row, in column order, to RTCPMeetingsMember. rowId, confId and every timestamp
 * column are accepted but never reach the result.
 */
internal object IdParticipantFactoryB : Function22<Long, String, String, String?, ShareType, MemberActivityState, AdminRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, RTCPMeetingsMember> {
    /**
     * Nothing is validated here: nullable name, avatarUrl and status flow straight into the
     * result, and only id and shareId are examined.
     */
    override fun invoke(
        rowId: Long,
        confId: String,
        id: String,
        name: String?,
        viewType: ShareType,
        memberType: MemberActivityState,
        role: AdminRole,
        audioEnabled: Boolean,
        videoEnabled: Boolean,
        speaking: Boolean,
        pinned: Boolean,
        handRaised: Boolean,
        createdAt: Long,
        updatedAt: Long,
        joinedAt: Long,
        avatarUrl: String?,
        status: String?,
        startedAt: Long?,
        endedAt: Long?,
        leftAt: Long?,
        removedAt: Long?,
        shareId: String?
    ): RTCPMeetingsMember {
        // Positional order must match the constructor: the twelfth argument is fixed at null, the
        // fourteenth is true exactly when shareId is non-null, and the last is true only when id
        // begins with "RT_2_", so "RT_2_b3" yields true and "b3" false.
        return RTCPMeetingsMember(
            id,
            name,
            viewType,
            memberType,
            role,
            audioEnabled,
            videoEnabled,
            speaking,
            pinned,
            avatarUrl,
            status,
            null,
            handRaised,
            shareId != null,
            id.startsWith("RT_2_"),
        )
    }
}
