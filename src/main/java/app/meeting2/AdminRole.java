/*
 * Maps call-role code strings to four roles, and gives each role display details from one static
 * UserRoles provider shared by all constants. Companion.setDetailsProvider converts a
 * UserRolesResponse through ChapterMapperKt.toChapters and stores the result. getDetails then
 * reads the matching entry for the first three roles, or builds fixed details for NONE. Until a
 * provider is set, or after it is cleared with null, every role but NONE resolves to null details.
 */
package app.meeting2;

import app.mapping.ChapterMapperKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import meetings.remote.entities.UserRolesResponse;

public enum AdminRole {
    PRIMARY_ADMIN("CALL_PRIMARY_ADMIN"),
    SECONDARY_ADMIN("CALL_SECONDARY_ADMIN"),
    PARTICIPANT("CALL_PARTICIPANT"),
    NONE("NONE"),
    ;

    /**
     * The exact string fromCode compares against. NONE's code is never matched directly and is
     * reached only through the fallback.
     */
    private final String code;

    AdminRole(final String code) {
        this.code = code;
    }


    /**
     * Replaces the one provider shared by every constant. Passing null makes the three non-NONE
     * roles resolve to null details.
     */
    public static final void setDetailsProvider(final UserRoles value) {
        detailsProvider = value;
    }

    /**
     * Branches on ordinal, so the cases depend on declaration order. Moving a constant would pair
     * it with another role's details.
     */
    private final UserRoles.UserRoleDetails resolveDetails() {
        switch (this.ordinal()) {
            case 0: {
                final UserRoles detailsProvider = AdminRole.detailsProvider;
                return (detailsProvider == null) ? null : detailsProvider.getPrimaryAdmin();
            }
            case 1: {
                final UserRoles detailsProvider2 = AdminRole.detailsProvider;
                return (detailsProvider2 == null) ? null : detailsProvider2.getSecondaryAdmin();
            }
            case 2: {
                final UserRoles detailsProvider3 = AdminRole.detailsProvider;
                return (detailsProvider3 == null) ? null : detailsProvider3.getParticipant();
            }
            case 3: {
                // A new object on each call with a null first argument, so two calls return
                // distinct instances.
                return new UserRoles.UserRoleDetails(null, "Yet to join", "Yet to join");
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public final UserRoles.UserRoleDetails getDetails() {
        return this.resolveDetails();
    }

    public final String getCode() {
        return this.code;
    }

    private static final EnumEntries<AdminRole> entries = EnumEntriesKt.enumEntries(values());

    private static UserRoles detailsProvider;


    public static final AdminRole.Companion Companion = new AdminRole.Companion(null);

    /** Kotlin callers write AdminRole.fromCode(...); same as Companion.fromCode. */
    public static AdminRole fromCode(final String value) {
        return Companion.fromCode(value);
    }

    public static final class Companion{
        private Companion() {
        }

        /**
         * Matches case-sensitively and falls back to NONE for anything else, so
         * "call_primary_admin" or an empty string yields NONE. A null value is rejected by the
         * parameter check.
         */
        public final AdminRole fromCode(final String value) {
            Intrinsics.checkNotNullParameter((Object)value, "value");
            AdminRole adminRole;
            if (Intrinsics.areEqual((Object)value, (Object)AdminRole.PRIMARY_ADMIN.getCode())) {
                adminRole = AdminRole.PRIMARY_ADMIN;
            }
            else if (Intrinsics.areEqual((Object)value, (Object)AdminRole.SECONDARY_ADMIN.getCode())) {
                adminRole = AdminRole.SECONDARY_ADMIN;
            }
            else if (Intrinsics.areEqual((Object)value, (Object)AdminRole.PARTICIPANT.getCode())) {
                adminRole = AdminRole.PARTICIPANT;
            }
            else {
                adminRole = AdminRole.NONE;
            }
            return adminRole;
        }

        public final void setDetailsProvider(final UserRolesResponse userRolesResponse) {
            // A null response clears the shared provider instead of mapping anything.
            AdminRole.setDetailsProvider((userRolesResponse != null) ? ChapterMapperKt.toChapters(userRolesResponse) : null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
