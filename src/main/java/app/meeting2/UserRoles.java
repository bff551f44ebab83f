/*
 * Holds the display details of three call roles, primary admin, secondary admin and participant,
 * each a nullable UserRoleDetails with a resource key, a name and a collective name. Both classes
 * are immutable values whose equals treats null fields as equal to null and whose hashCode counts
 * them as 0. The outer class's equality and hash therefore follow from the nested class's, field
 * by field.
 */
package app.meeting2;

import kotlin.jvm.internal.Intrinsics;

public final class UserRoles {
    /**
     * Any of the three roles may be null; equals, hashCode and toString all tolerate that.
     */
    private final UserRoleDetails primaryAdmin;
    private final UserRoleDetails secondaryAdmin;
    private final UserRoleDetails participant;

    public UserRoles(final UserRoleDetails primaryAdmin, final UserRoleDetails secondaryAdmin, final UserRoleDetails participant) {

        this.primaryAdmin = primaryAdmin;
        this.secondaryAdmin = secondaryAdmin;
        this.participant = participant;
    }

    public final UserRoleDetails getPrimaryAdmin() {
        return this.primaryAdmin;
    }

    public final UserRoleDetails getSecondaryAdmin() {
        return this.secondaryAdmin;
    }

    public final UserRoleDetails getParticipant() {
        return this.participant;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserRoles)) {
            return false;
        }
        final UserRoles userRoles = (UserRoles) obj;
        // Each role is compared through UserRoleDetails.equals via null-safe Intrinsics.areEqual,
        // so two absent roles count as equal.
        if (!Intrinsics.areEqual(this.primaryAdmin, userRoles.primaryAdmin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondaryAdmin, userRoles.secondaryAdmin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.participant, userRoles.participant)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        // With role hashes p, s and q the result is (p * 31 + s) * 31 + q, that is 961p + 31s + q.
        // A null role adds 0, so three null roles hash to 0.
        int iHashCode = (this.primaryAdmin == null ? 0 : this.primaryAdmin.hashCode()) * 31;
        final UserRoleDetails userRoleDetails = this.secondaryAdmin;
        int iHashCode2 = (iHashCode + (userRoleDetails == null ? 0 : userRoleDetails.hashCode())) * 31;
        final UserRoleDetails userRoleDetails2 = this.participant;
        if (userRoleDetails2 != null) {
            i = userRoleDetails2.hashCode();
        }
        return iHashCode2 + i;
    }

    public String toString() {
        // The labels here are callPrimaryAdmin, callSecondaryAdmin and callParticipant, not the
        // field names.
        return "UserRoles(callPrimaryAdmin=" + this.primaryAdmin + ", callSecondaryAdmin=" + this.secondaryAdmin + ", callParticipant=" + this.participant + ')';
    }

    public static final class UserRoleDetails {
        /**
         * No getter exposes resourceKey, yet it takes part in equals, hashCode and toString, so
         * two details with the same names but different keys are unequal.
         */
        private final String resourceKey;
        private final String name;
        private final String collectiveName;

        public UserRoleDetails(final String resourceKey, final String name, final String collectiveName) {

            this.resourceKey = resourceKey;
            this.name = name;
            this.collectiveName = collectiveName;
        }

        public final String getName() {
            return this.name;
        }

        public final String getCollectiveName() {
            return this.collectiveName;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserRoleDetails)) {
                return false;
            }
            final UserRoleDetails userRoleDetails = (UserRoleDetails) obj;
            if (!Intrinsics.areEqual(this.resourceKey, userRoleDetails.resourceKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, userRoleDetails.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.collectiveName, userRoleDetails.collectiveName)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = 0;
            // Same fold as the outer class: resourceKey, name, then collectiveName, with nulls
            // counted as 0. For example, if only the collective name is set, the result is that
            // name's hash alone.
            final int iHashCode = (this.resourceKey == null ? 0 : this.resourceKey.hashCode()) * 31;
            final String name = this.name;
            int iHashCode2 = (iHashCode + (name == null ? 0 : name.hashCode())) * 31;
            final String collectiveName = this.collectiveName;
            if (collectiveName != null) {
                i = collectiveName.hashCode();
            }
            return iHashCode2 + i;
        }

        public String toString() {
            return "UserRoleDetails(resourceKey=" + this.resourceKey + ", name=" + this.name + ", collectiveName=" + this.collectiveName + ')';
        }
    }
}
