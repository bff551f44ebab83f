/*
 * Converts the meeting library's MemberActivityState into the app's MemberActivity.
 */
package rtcp.meetings.model;

import androidx.annotation.NonNull;

import app.meeting2.MemberActivityState;

import kotlin.NoWhenBranchMatchedException;

public abstract class MemberActivityMappingKt {

    @NonNull
    public static final MemberActivity toMemberActivity(@NonNull MemberActivityState memberActivityState) {
        MemberActivity memberActivity;
        // ACTIVE and SILENT map by name; any other constant reaches the default branch and throws
        // NoWhenBranchMatchedException.
        switch (memberActivityState) {
            case ACTIVE:
                memberActivity = MemberActivity.ACTIVE;
                break;
            case SILENT:
                memberActivity = MemberActivity.SILENT;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return memberActivity;
    }
}
