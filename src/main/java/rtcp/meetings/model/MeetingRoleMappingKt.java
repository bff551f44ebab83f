/*
 * Converts the meeting library's AdminRole into the app's MeetingRole, one constant at a time.
 */
package rtcp.meetings.model;

import androidx.annotation.NonNull;

import app.meeting2.AdminRole;

import kotlin.NoWhenBranchMatchedException;

public abstract class MeetingRoleMappingKt {

    @NonNull
    public static final MeetingRole toMeetingRole(@NonNull AdminRole adminRole) {
        MeetingRole memberRole;
        // Each constant maps to the one of the same name; the default branch throws
        // NoWhenBranchMatchedException if AdminRole gains a constant that is not handled here.
        switch (adminRole) {
            case PRIMARY_ADMIN:
                memberRole = MeetingRole.PRIMARY_ADMIN;
                break;
            case SECONDARY_ADMIN:
                memberRole = MeetingRole.SECONDARY_ADMIN;
                break;
            case PARTICIPANT:
                memberRole = MeetingRole.PARTICIPANT;
                break;
            case NONE:
                memberRole = MeetingRole.NONE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return memberRole;
    }
}
