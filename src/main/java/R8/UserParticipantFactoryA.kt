/*
 * Converts the 21 column values of a member row that has no shareId column into an
 * RTCPMeetingsMember; the object keeps no state between calls.
 */
package R8

import app.meeting2.AdminRole
import app.meeting2.MemberActivityState
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType

/**
 * Function21 rather than Function22: the type list ends at removedAt with no trailing String?, and
 * it must match the invoke parameters one for one.
 */
internal object UserParticipantFactoryA : Function21<Long, String, String, String?, ShareType, MemberActivityState, AdminRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, RTCPMeetingsMember> {
    /**
     * name, avatarUrl and status pass through unchecked; the fourteenth constructor argument is
     * the constant false where the 22-column factories pass shareId != null, and the last is true
     * only when userId starts with "RT_2_", so "RT_2_u1" gives true and "u1" false.
     */
    override fun invoke(
        rowId: Long,
        confId: String,
        userId: String,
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
        removedAt: Long?
    ): RTCPMeetingsMember {
        // isSharing is not passed, so RTCPMeetingsMember's default applies. The four positional
        // Booleans must stay in constructor order, because a swap still compiles.
        return RTCPMeetingsMember(
            userId,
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
            false,
            userId.startsWith("RT_2_"),
        )
    }
}
